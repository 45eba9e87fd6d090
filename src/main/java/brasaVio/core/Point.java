package brasaVio.core;

/**
 * A point in the plane, used for the corners of hitboxes.
 */
public class Point {
	private double x, y;

	/**
	 * Creates a point at x,y.
	 * 
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @return the x coordinate
	 */
	public double getX() {
		return x;
	}

	/**
	 * @return the y coordinate
	 */
	public double getY() {
		return y;
	}
}
