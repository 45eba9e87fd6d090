/*
 * Checks a TileMap built at 100 by 100 with 10 by 10 tiles from a file of serialized tiles. Solid
 * tiles must block their positions, and a missing file, a null file or a file of another class
 * must give the default map. The missing file must also log how it was solved, and draw must paint
 * each tile in its type's colour. Files are written with Java serialization into a temporary
 * directory that JUnit supplies.
 */
package brasaVio.standardObjects.tileMap;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

class TileMapTest {

	@TempDir
	Path dir;

	private File save(Object content) throws IOException {
		File file = dir.resolve("map.sav").toFile();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(content);
		}
		return file;
	}

	private TileMap map(File file) {
		return new TileMap(new Dimension(100, 100), new Dimension(10, 10), file);
	}

	/** A 2 by 1 map: a wall at tile (0,0), floor at (1,0). */
	private File smallMap() throws IOException {
		return save(new TileType[][] {{new TileType.DefaultSolidTile()}, {new TileType.DefaultTile()}});
	}

	private static void assertDefaultMap(TileMap map) {
		// These positions are fixed points of the default map. Pairs such as (45,75) and (55,75),
		// or (695,125) and (705,125), lie on either side of a wall edge.
		assertTrue(map.isPosBlocked(45, 35));
		assertTrue(map.isPosBlocked(695, 125));
		assertTrue(map.isPosBlocked(45, 75));
		assertFalse(map.isPosBlocked(55, 75));
		assertFalse(map.isPosBlocked(705, 125));
	}

	@Test
	void savedMapIsBlockedByItsSolidTiles() throws IOException {
		TileMap map = map(smallMap());
		assertTrue(map.isPosBlocked(5, 5));
		// With 10-pixel tiles, x 5 falls in the wall tile and x 15 in the floor tile. x 25 lies
		// beyond both tiles of the map and must still read as not blocked.
		assertFalse(map.isPosBlocked(15, 5));
		assertFalse(map.isPosBlocked(25, 5));
	}

	@Test
	void missingFileLogsAndGivesDefaultMap() throws InterruptedException {
		Logger logger = new Logger();
		BlockingQueue<String> logged = new LinkedBlockingQueue<>();
		logger.addNewLogEntryListener(e -> logged.add(e.entry.toString()));
		Logger.setStaticLogger(logger);
		try {
			assertDefaultMap(map(dir.resolve("missing.sav").toFile()));
		} finally {
			Logger.setStaticLogger(null);
		}
		String first = logged.poll(5, SECONDS), second = logged.poll(5, SECONDS);
		// The fallback message may be either of the first two entries logged, so both are joined
		// before the search.
		assertTrue((first + second).contains("[" + LogPriority.SOLVED_ERROR + "] Solved by loading default map."));
		// A null file must lead to the same default map.
		assertDefaultMap(map(null));
	}

	@Test
	void classOutsideFilterGivesDefaultMap() throws IOException {
		// An ArrayList is saved in place of a tile array, so reading the file must not produce a
		// map, and the default map must be used instead.
		assertDefaultMap(map(save(new ArrayList<String>())));
	}

	@Test
	void drawPaintsEachTileInItsColour() throws IOException {
		BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		// Tile (0,0) covers pixels 0 to 9 and tile (1,0) covers 10 to 19, so the sampled pixels
		// must be light grey for the wall and dark grey for the floor.
		map(smallMap()).draw(image.createGraphics(), null);
		assertEquals(Color.LIGHT_GRAY.getRGB(), image.getRGB(5, 5));
		assertEquals(Color.DARK_GRAY.getRGB(), image.getRGB(15, 5));
	}
}
