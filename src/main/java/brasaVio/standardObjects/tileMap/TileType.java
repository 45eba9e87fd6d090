package brasaVio.standardObjects.tileMap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * The type of one tile of a TileMap: whether it blocks and how it is drawn.
 */
public abstract class TileType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * @return true if the tile blocks its position
	 */
	public abstract boolean isSolid();

	/**
	 * Draws the tile.
	 * 
	 * @param g the Graphics2D object used for drawing
	 * @param area the tile's area in pixels
	 */
	public abstract void draw(Graphics2D g, Rectangle area);

	/**
	 * The floor of the default map.
	 */
	public static class DefaultTile extends TileType {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isSolid() {
			return false;
		}

		@Override
		public void draw(Graphics2D g, Rectangle area) {
			g.setColor(Color.DARK_GRAY);
			g.fill(area);
		}
	}

	/**
	 * The walls of the default map.
	 */
	public static class DefaultSolidTile extends TileType {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isSolid() {
			return true;
		}

		@Override
		public void draw(Graphics2D g, Rectangle area) {
			g.setColor(Color.LIGHT_GRAY);
			g.fill(area);
		}
	}
}
