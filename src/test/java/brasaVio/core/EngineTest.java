/*
 * Runs an Engine with one updatable object and one task. It checks that the task sees the object
 * both in the object list and under its key, that the update deltas add up to roughly the elapsed
 * wall time, and that removing the object ends both its updates and its presence in the state.
 */
package brasaVio.core;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

class EngineTest {

	static class Counter extends GameObject implements Updateable {
		volatile long total;

		@Override
		public void update(long deltaT) {
			// 12 ms of work a step, which the next delta must count too.
			for (long end = System.currentTimeMillis() + 12; System.currentTimeMillis() < end;)
				;
			total += deltaT;
		}
	}

	@Test
	void runsAddedObjectsAndTasksUntilRemoved() throws InterruptedException {
		Engine engine = new Engine(new Map(new Dimension(100, 100)));
		Counter counter = new Counter();
		BlockingQueue<Boolean> held = new LinkedBlockingQueue<>();
		engine.add(state -> held.add(state.objects.contains(counter) && state.indexedObjects.get("counter") == counter));
		engine.add("counter", counter);
		long start = System.currentTimeMillis();
		engine.startGame();
		assertEquals(true, held.poll(5, SECONDS));

		Thread.sleep(500);
		long total = counter.total;
		long wall = System.currentTimeMillis() - start;
		// The summed deltas must be above half the wall time and no more than all of it; for
		// example, 520 ms elapsed allows totals from 261 to 520.
		assertTrue(wall / 2 < total && total <= wall, total + " ms updated in " + wall + " ms");

		engine.remove(counter);
		Boolean stillHeld;
		// True reports from steps before the removal may still be queued, so they are drained
		// until a false arrives; a null after five seconds fails the following assert.
		do {
			stillHeld = held.poll(5, SECONDS);
		} while (Boolean.TRUE.equals(stillHeld));
		assertEquals(false, stillHeld);
		total = counter.total;
		Thread.sleep(100);
		// An unchanged total 100 ms later shows that the removed object is no longer updated.
		assertEquals(total, counter.total);
	}
}
