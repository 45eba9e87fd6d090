/*
 * Checks that a CollisionTask run on a GameState tells each Collideable about every other
 * Collideable whose hitbox meets its own.
 */
package brasaVio.collison;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import brasaVio.core.GameObject;
import brasaVio.core.GameState;

class CollisionTaskTest {

	static class Box extends GameObject implements Collideable {
		List<Collideable> told = new ArrayList<>();

		Box(double x, double y) {
			super(x, y, 10, 10);
		}

		@Override
		public void collidedWith(Collideable otherObj) {
			told.add(otherObj);
		}
	}

	@Test
	void tellsBothSidesOfEachMeetingPair() {
		Box a = new Box(0, 0), b = new Box(5, 5), apart = new Box(50, 50);
		// Boxes a at (0,0) and b at (5,5) are both 10 by 10 and overlap, while apart at (50,50)
		// meets nothing. The anonymous GameObject overlaps a but is not Collideable, so it must
		// appear in no list.
		ArrayList<GameObject> objects = new ArrayList<>(List.of(a, new GameObject(0, 0, 10, 10) {}, b, apart));

		new CollisionTask().run(new GameState(objects, null, null));

		assertEquals(List.of(b), a.told);
		assertEquals(List.of(a), b.told);
		assertEquals(List.of(), apart.told);
	}
}
