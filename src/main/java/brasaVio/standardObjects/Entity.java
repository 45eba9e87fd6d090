package brasaVio.standardObjects;

import brasaVio.collison.Collideable;
import brasaVio.core.GameObject;
import brasaVio.core.Updateable;
import brasaVio.graphics.Drawable;

/**
 * A game object that is updated, collides and is drawn.
 */
public abstract class Entity extends GameObject implements Updateable, Collideable, Drawable {

	/**
	 * Creates an entity with the default box of GameObject.
	 */
	public Entity() {
	}

	/**
	 * Creates an entity at x,y of the given size.
	 * 
	 * @param x the x position
	 * @param y the y position
	 * @param width the width
	 * @param height the height
	 */
	public Entity(double x, double y, double width, double height) {
		super(x, y, width, height);
	}

	/**
	 * Shifts the position by dx,dy.
	 * 
	 * @param dx the distance along x
	 * @param dy the distance along y
	 */
	public void move(double dx, double dy) {
		setX(getX() + dx);
		setY(getY() + dy);
	}
}
