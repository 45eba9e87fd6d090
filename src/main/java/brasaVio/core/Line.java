package brasaVio.core;

/**
 * A line through two points; as a segment it ends at those points, otherwise it runs on past them.
 */
public class Line {
	private Point start, end;
	private boolean segment;

	/**
	 * Creates a line from start to end.
	 * 
	 * @param start the first point
	 * @param end the second point
	 * @param segment true if the line ends at its points
	 */
	public Line(Point start, Point end, boolean segment) {
		this.start = start;
		this.end = end;
		this.segment = segment;
	}

	/**
	 * Finds where two lines cross.
	 * 
	 * @param a the first line
	 * @param b the second line
	 * @return the crossing point, or null when the lines are parallel or the crossing lies outside a segment
	 */
	public static Point intersects(Line a, Line b) {
		double ax = a.end.getX() - a.start.getX(), ay = a.end.getY() - a.start.getY();
		double bx = b.end.getX() - b.start.getX(), by = b.end.getY() - b.start.getY();
		double denom = ax * by - ay * bx;
		if (denom == 0) {
			return null;
		}
		double dx = b.start.getX() - a.start.getX(), dy = b.start.getY() - a.start.getY();
		// Fractions along each line from its start to its end.
		double t = (dx * by - dy * bx) / denom;
		double u = (dx * ay - dy * ax) / denom;
		if ((a.segment && (t < 0 || t > 1)) || (b.segment && (u < 0 || u > 1))) {
			return null;
		}
		return new Point(a.start.getX() + t * ax, a.start.getY() + t * ay);
	}
}
