/*
 * Rectangle given by its top-left x and y, its size, and a rotation in radians about its centre,
 * plus a grid of cells that all start filled. Points convert between world coordinates and local
 * ones, whose origin is the centre and whose axes turn with the rotation. Overlap is found in two
 * steps. First boundsIntersect builds an unrotated box around the corners lying inside the other
 * box and the crossings of the two outlines. Then intersects walks that box in whole-pixel steps,
 * asking the first hitbox whether each point is filled.
 */
package brasaVio.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Hitbox {
	private double x, y, width, height, rotation;
	/**
	 * Indexed [column][row] with truncated sizes, so a 5.0 by 3.0 box gets 5 by 3 cells and a
	 * width of 2.9 gets 2 columns.
	 */
	private boolean bitmap[][];

	public Hitbox() {

	}

	public Hitbox(double x, double y, double width, double height, double rotation) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.rotation = rotation;
		bitmap = new boolean[(int) width][(int) height];
		for (int col = 0; col < bitmap.length; col++) {
			for (int row = 0; row < bitmap[col].length; row++) {
				bitmap[col][row] = true;
			}
		}
	}

	/**
	 * Takes the bounding box of the points: (1,2), (4,0) and (3,5) give x 1, y 0, width 3 and
	 * height 5. An empty list gives a zero-sized box at the origin.
	 */
	public Hitbox(List<Point> points) {
		double minX = 0, maxX = 0, minY = 0, maxY = 0;
		double x,y;
		Point p;
		Iterator<Point> i = points.iterator();
		if(i.hasNext()) {
			p = i.next();
			minX=maxX=p.getX();
			minY=maxY=p.getY();
			while(i.hasNext()) {
				p = i.next();
				x = p.getX();
				y = p.getY();
				if(x < minX) {
					minX = x;
				}
				else if(maxX < x) {
					maxX = x;
				}
				if(y < minY) {
					minY = y;
				}
				else if(maxY < y) {
					maxY = y;
				}
			}
		}
		
		this.x = minX;
		this.y = minY;
		this.width = maxX - minX;
		this.height = maxY - minY;
		this.rotation = 0;
		bitmap = new boolean[(int) width][(int) height];
		for (int col = 0; col < bitmap.length; col++) {
			for (int row = 0; row < bitmap[col].length; row++) {
				bitmap[col][row] = true;
			}
		}
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	public double getRotation() {
		return rotation;
	}

	public void setRotation(double rotation) {
		this.rotation = rotation;
	}

	public boolean isPointFilled(double x, double y) {
		Point p = worldPointToLocalPoint(new Point(x, y));
		int xLoc = (int) p.getX(), yLoc = (int) p.getY();

		try {
			// Local coordinates are centred, so adding half the size gives the cell. With width
			// 20, local -10 maps to index 0 and 9.5 to 19, while 10 reaches 20, and that
			// out-of-range index counts as not filled.
			return bitmap[xLoc + (int) width / 2][yLoc + (int) height / 2];
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	public boolean isPointInsideBounds(Point p) {
		p = worldPointToLocalPoint(p);
		int xLoc = (int) p.getX(), yLoc = (int) p.getY();

		// The comparisons are strict and made after truncation, so a point exactly on an edge
		// counts as outside.
		boolean insideX = -width / 2.0 < xLoc && xLoc < width / 2.0;
		boolean insideY = -height / 2.0 < yLoc && yLoc < height / 2.0;
		if (insideX && insideY) {
			return true;
		}
		return false;
	}

	/**
	 * Moves the origin to the centre, takes the distance and angle, subtracts the rotation and
	 * converts back, rounding to six decimals. For a 4 by 2 box at the origin turned by PI/2,
	 * world (2,3) gives offset (0,2) and angle PI/2, so the local point is (2,0).
	 */
	private Point worldPointToLocalPoint(Point p) {
		double x = p.getX();
		double y = p.getY();

		double xo = x - (this.x + width / 2);
		double yo = y - (this.y + height / 2);

		double d = Math.sqrt(Math.pow(xo, 2) + Math.pow(yo, 2));
		double ratio;
		// Equal offsets, including both being 0, use ratio 1 instead of dividing. An xo of 0 alone
		// divides to an infinity whose arctangent is PI/2.
		if (yo == xo) {
			ratio = 1;
		} else {
			ratio = yo / xo;
		}
		// Reference angle in [0, PI/2], then moved into the quadrant of (xo, yo).
		double vTot = Math.abs(Math.atan(ratio));

		if (yo > 0 && xo <= 0) {
			vTot = Math.PI - vTot;
		} else if (yo <= 0 && xo < 0) {
			vTot = Math.PI + vTot;
		} else if (yo < 0 && xo >= 0) {
			vTot = Math.PI * 2 - vTot;
		}
		double v = vTot - rotation;

		double xLoc = Hitbox.round(d * Math.cos(v));
		double yLoc = Hitbox.round(d * Math.sin(v));
		return new Point(xLoc, yLoc);
	}
	
	/**
	 * Inverse of worldPointToLocalPoint: it adds the rotation to the local angle and moves the
	 * origin from the centre back to world space.
	 */
	private Point localPointToWorldPoint(Point p) {
		double x = p.getX();
		double y = p.getY();
		double d = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		double ratio;
		if (x == y) {
			ratio = 1;
		} else {
			ratio = y/x ;
		}
		double vo = Math.abs(Math.atan(ratio));

		if (y > 0 && x <= 0) {
			 vo = Math.PI-vo;
		} else if (y <= 0 && x < 0) {
			vo = Math.PI + vo;
		} else if (y < 0 && x >= 0) {
			vo = Math.PI*2 - vo;
		}
		
		double vTot = vo + rotation;
		
		double xRot = d * Math.cos(vTot);
		double yRot = d * Math.sin(vTot);

		double xw = round(xRot + (this.x + width / 2));
		double yw = round(yRot + (this.y + height / 2));
		
		return new Point(xw,yw);
	}
	
	public static boolean intersects(Hitbox box1, Hitbox box2) {
		Hitbox intersectionBounds = boundsIntersect(box1, box2);
		// When no points were found the bounds are 0 by 0, so the loop does not run and the result
		// is false.
		for (int col = 0; col < (int) intersectionBounds.width; col++) {
			for (int row = 0; row < (int) intersectionBounds.height; row++) {
				double x = (col + intersectionBounds.getX());
				double y = (row + intersectionBounds.getY());
				if (box1.isPointFilled(x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	public static Hitbox boundsIntersect(Hitbox box1, Hitbox box2) {
		List<Point> intersectPoints = new LinkedList<Point>();
		// The four local corners, in the order (-w/2,-h/2), (-w/2,h/2), (w/2,-h/2), (w/2,h/2),
		// turned into world points.
		Point[] pointsForBox1 = {box1.localPointToWorldPoint(new Point(-box1.getWidth()/2,-box1.getHeight()/2)),
								box1.localPointToWorldPoint(new Point(-box1.getWidth()/2,-box1.getHeight()/2.0+box1.height)),
								box1.localPointToWorldPoint(new Point(box1.width+-box1.getWidth()/2.0,-box1.getHeight()/2.0)),
								box1.localPointToWorldPoint(new Point(box1.width+-box1.getWidth()/2.0,-box1.getHeight()/2.0+box1.height))};
		Point[] pointsForBox2 = {box2.localPointToWorldPoint(new Point(-box2.getWidth()/2,-box2.getHeight()/2)),
				box2.localPointToWorldPoint(new Point(-box2.getWidth()/2,-box2.getHeight()/2.0+box2.height)),
				box2.localPointToWorldPoint(new Point(box2.width+-box2.getWidth()/2.0,-box2.getHeight()/2.0)),
				box2.localPointToWorldPoint(new Point(box2.width+-box2.getWidth()/2.0,-box2.getHeight()/2.0+box2.height))};
		
		
		for(Point p : pointsForBox1) {
			if(box2.isPointInsideBounds(p)) {
				intersectPoints.add(p);
			}
		}
		for(Point p : pointsForBox2) {
			if(box1.isPointInsideBounds(p)) {
				intersectPoints.add(p);
			}
		}
		
		// Edges 0-1, 1-3, 3-2 and 2-0 follow the corners around the outline without crossing a
		// diagonal.
		Line[] linesForBox1 = {new Line(pointsForBox1[0],pointsForBox1[1],true),
							   new Line(pointsForBox1[1],pointsForBox1[3],true),
							   new Line(pointsForBox1[3],pointsForBox1[2],true),
							   new Line(pointsForBox1[2],pointsForBox1[0],true)};
		
		Line[] linesForBox2 = {new Line(pointsForBox2[0],pointsForBox2[1],true),
				   new Line(pointsForBox2[1],pointsForBox2[3],true),
				   new Line(pointsForBox2[3],pointsForBox2[2],true),
				   new Line(pointsForBox2[2],pointsForBox2[0],true)};
		
		Point p;
		for(int i = 0; i < linesForBox1.length; i++) {
			for(int j = 0; j < linesForBox2.length; j++) {
				p = Line.intersects(linesForBox1[i], linesForBox2[j]);
				if(p != null) {
					intersectPoints.add(p);
				}
			}
		}
		
		
		// The result has rotation 0 whatever the rotations of the inputs.
		return new Hitbox(intersectPoints);
	}

	/**
	 * Rounds half away from zero to six decimals by working on the magnitude. For example,
	 * 0.5555555... times 1000000 plus 0.5 is 555556.05..., which truncates and divides back to
	 * 0.555556.
	 */
	public static double round(double d) {
		boolean neg = d < 0;
		d = neg ? -d : d;
		d = d * 1000000;
		d = d + .5;
		d = (long) d;
		d = d / 1000000;
		d = neg ? -d : d;
		return d;
	}
}
