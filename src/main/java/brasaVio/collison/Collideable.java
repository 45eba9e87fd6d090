package brasaVio.collison;

import brasaVio.core.Hitbox;

/**
 * Objects that CollisionTask checks against each other and tells of every hit.
 */
public interface Collideable {

	/**
	 * @return the hitbox this object collides with
	 */
	public Hitbox getHitbox();

	/**
	 * Called when this object's hitbox meets the other's.
	 * 
	 * @param otherObj the object this one collided with
	 */
	public void collidedWith(Collideable otherObj);
}
