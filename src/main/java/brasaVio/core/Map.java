package brasaVio.core;

import java.awt.Dimension;

/**
 * The area a game plays in; objects bounce or leave by its size.
 */
public class Map {
	private Dimension size;

	/**
	 * Creates a map without a size.
	 */
	public Map() {
	}

	/**
	 * Creates a map of the given size.
	 * 
	 * @param size the width and height of the map
	 */
	public Map(Dimension size) {
		this.size = size;
	}

	/**
	 * @return the width and height of the map
	 */
	public Dimension getSize() {
		return size;
	}
}
