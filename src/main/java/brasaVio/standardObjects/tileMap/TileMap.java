package brasaVio.standardObjects.tileMap;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

import brasaVio.core.Map;
import brasaVio.graphics.Drawable;
import brasaVio.graphics.TextureStore;
import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

public class TileMap extends Map implements Drawable{

	private TileType[][] tiles;
	private Dimension tileSize;

	public TileMap(){}

	/**
	 * Creates a tile map.
	 *
	 * @param mapSize size of the tile map
	 * @param tileSize size of each tile on the map
	 * @param saveFile the save file the tiles should be loaded from. If <code>null</code> or invalid, the
	 * default map will be loaded.
	 */
	public TileMap(Dimension mapSize, Dimension tileSize, File saveFile) {
		super(mapSize);
		this.tileSize = tileSize;

		try {
			loadTiles(saveFile);

		} catch (IOException | ClassNotFoundException | NullPointerException | ClassCastException e) {
			Logger.logToStaticLogger("Error when loading map from save file.", e);
			Logger.logToStaticLogger(LogPriority.SOLVED_ERROR, "Solved by loading default map.");
			defaultMap();
		}
	}
	/**
	 * Loads the tiles of this map from a serialized save file.
	 *
	 * @param file the save file to load the data from
	 */
	private void loadTiles(File file) throws FileNotFoundException, IOException, ClassNotFoundException,
                                                                                            NullPointerException {
		try (FileInputStream fileIn = new FileInputStream(file);
				ObjectInputStream in = new ObjectInputStream(fileIn)) {
			// The filter must be set before readObject so that every class in the stream is
			// checked, and a rejected class aborts loading with an IOException.
			in.setObjectInputFilter(TileMap::filterTileClasses);
			tiles = (TileType[][]) in.readObject();
		}
	}

	/**
	 * Restricts the classes read from a save file to tile types, the engine's own classes and
	 * basic value types.
	 */
	private static ObjectInputFilter.Status filterTileClasses(ObjectInputFilter.FilterInfo info) {
		Class<?> c = info.serialClass();
		// No class means a check on limits only, which is left to other filters.
		if (c == null) return ObjectInputFilter.Status.UNDECIDED;
		while (c.isArray()) c = c.getComponentType();
		String pkg = c.getPackageName();
		if (c.isPrimitive() || TileType.class.isAssignableFrom(c) || pkg.startsWith("brasaVio")
				|| pkg.equals("java.lang") || pkg.equals("java.awt")) {
			return ObjectInputFilter.Status.ALLOWED;
		}
		return ObjectInputFilter.Status.REJECTED;
	}

	/**
	 * Fills the map with default tiles and a few solid walls.
	 */
	private void defaultMap() {
		tiles = new TileType[75][25];
		for(int x = 0; x < tiles.length; x++) {
			for(int y = 0; y < tiles[x].length; y++) {
				tiles[x][y] = new TileType.DefaultTile();
			}
		}

		for(int x = 4; x < tiles.length - 5; x++) {
			// Middle row is 25/2 = 12, and the walls span x = 4 to 69.
			tiles[x][tiles[x].length/2] = new TileType.DefaultSolidTile();
		}

		for(int x = 4; x < tiles.length - 5; x++) {
			tiles[x][3] = new TileType.DefaultSolidTile();
		}
		// Rows 3 to 11 at x = 4 join the top wall to the middle wall.
		for(int y = 3; y < tiles[4].length/2; y++) {
			tiles[4][y] = new TileType.DefaultSolidTile();
		}
	}

	@Override
	public void draw(Graphics2D g, TextureStore textures) {
		for(int x = 0; x < tiles.length; x++) {
			for(int y = 0; y < tiles[x].length; y++) {
				// With 32x32 tiles, tile (2,3) covers pixels from (64,96).
				Rectangle area = new Rectangle(tileSize.width*x, tileSize.height*y, tileSize.width, tileSize.height);
				tiles[x][y].draw(g, area);
			}
		}
	}

	public boolean isPosBlocked(int x, int y) {
		// Floor division, so x from -31 to -1 with width 32 maps to tile -1, outside the map.
		int xTile = Math.floorDiv(x, tileSize.width);
		int yTile = Math.floorDiv(y, tileSize.height);

		try {
			if(tiles[xTile][yTile] == null) return false;
		} catch(ArrayIndexOutOfBoundsException e) {
			return false;
		}

		return tiles[xTile][yTile].isSolid();
	}

}
