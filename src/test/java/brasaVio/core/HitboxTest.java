package brasaVio.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HitboxTest {

	@Test
	void intersectsOnlyBoxesThatMeet() {
		assertTrue(Hitbox.intersects(new Hitbox(0, 0, 10, 10, 0), new Hitbox(5, 5, 10, 10, 0)));
		assertFalse(Hitbox.intersects(new Hitbox(0, 0, 10, 10, 0), new Hitbox(20, 20, 10, 10, 0)));
		assertFalse(Hitbox.intersects(new Hitbox(0, 0, 5.0, 3.0, Math.PI / 2), new Hitbox(4.0, 2.0, 3.0, 2.0, Math.PI / 2)));
		// Below and left of a wide box's centre: local coordinates must keep their quadrant.
		assertTrue(Hitbox.intersects(new Hitbox(0, 0, 10, 4, 0), new Hitbox(1, 2.5, 2, 2, 0)));
	}

	private static double[] overlap(Hitbox box1, Hitbox box2) {
		Hitbox overlap = Hitbox.boundsIntersect(box1, box2);
		return new double[] {overlap.getX(), overlap.getY(), overlap.getWidth(), overlap.getHeight()};
	}

	@Test
	void boundsIntersectIsTheOverlap() {
		assertArrayEquals(new double[] {5, 5, 5, 5}, overlap(new Hitbox(0, 0, 10, 10, 0), new Hitbox(5, 5, 10, 10, 0)));
		// A cross: no corner lies inside the other box, so only the edge crossings bound it.
		assertArrayEquals(new double[] {4, 4, 2, 2}, overlap(new Hitbox(0, 4, 10, 2, 0), new Hitbox(4, 0, 2, 10, 0)));
	}

	@Test
	void roundKeepsSixDecimalsHalfAwayFromZero() {
		assertEquals(0.555556, Hitbox.round(1000.0 / 1800));
		assertEquals(-2.0, Hitbox.round(-2.0000004));
	}
}
