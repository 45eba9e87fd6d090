/*
 * Base for everything the engine holds. Position, size and rotation live in a Hitbox the object
 * owns, and each getter and setter reads or writes that hitbox, so moving an object moves the area
 * that collision tests use.
 */
package brasaVio.core;

public abstract class GameObject
{
	private Hitbox hitbox;
	
	/**
	 * By default the object is a 50x50 box at the origin with no rotation.
	 */
	public GameObject() {
		this(0,0,50,50);
	}
	
	public Hitbox getHitbox() {
		return hitbox;
	}
	
	public GameObject(double x, double y, double width, double height) {
		hitbox = new Hitbox(x, y, width, height, 0);
	}

	public double getX()
	{
		return hitbox.getX();
	}

	public void setX(double x)
	{
		hitbox.setX(x);
	}

	public double getY()
	{
		return hitbox.getY();
	}

	public void setY(double y)
	{
		hitbox.setY(y);
	}

	public double getWidth()
	{
		return hitbox.getWidth();
	}

	public void setWidth(double width)
	{
		hitbox.setWidth(width);
	}

	public double getHeight()
	{
		return hitbox.getHeight();
	}

	public void setHeight(double height)
	{
		hitbox.setHeight(height);
	}

	public double getRotation() {
		return hitbox.getRotation();
	}
	
	public void setRotation(double rotation) {
		hitbox.setRotation(rotation);
	}
}
