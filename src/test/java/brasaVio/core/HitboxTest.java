package brasaVio.core;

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
	}

	@Test
	void boundsIntersectIsTheOverlap() {
		Hitbox overlap = Hitbox.boundsIntersect(new Hitbox(0, 0, 10, 10, 0), new Hitbox(5, 5, 10, 10, 0));
		assertEquals(5, overlap.getX());
		assertEquals(5, overlap.getY());
		assertEquals(5, overlap.getWidth());
		assertEquals(5, overlap.getHeight());
	}

	@Test
	void roundKeepsSixDecimalsHalfAwayFromZero() {
		assertEquals(0.555556, Hitbox.round(1000.0 / 1800));
		assertEquals(-2.0, Hitbox.round(-2.0000004));
	}
}
