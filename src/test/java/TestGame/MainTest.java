/*
 * Drives the test game end to end and checks one Ball on its own. The first test starts Main and
 * adds an engine task that queues ball x and both paddle y values on each step. It then reads
 * fresh snapshots to see that the ball moves, that a held S key moves only the left paddle and
 * stops it on release, and that the screen shows black, blue and red. The second test steps a Ball
 * placed above an 800 by 600 map and checks that it does not drift further out.
 */
package TestGame;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

import brasaVio.core.Engine;
import brasaVio.core.GameObject;
import brasaVio.core.Map;
import brasaVio.graphics.Camera;
import brasaVio.graphics.Window;

/**
 * Runs the test game; needs a display (xvfb-run).
 */
class MainTest {

	/** Ball x, left paddle y and right paddle y, read on the engine thread. */
	private final BlockingQueue<double[]> states = new LinkedBlockingQueue<>();

	/**
	 * Clearing first drops snapshots queued before this call, so the state returned was recorded
	 * afterwards; the poll waits up to five seconds, and a null fails the test.
	 */
	private double[] next() throws InterruptedException {
		states.clear();
		double[] state = states.poll(5, SECONDS);
		assertNotNull(state);
		return state;
	}

	@Test
	void gameRunsAndPaddlesFollowKeys() throws Exception {
		Main.main(new String[0]);
		// The task records nothing until a Ball and two UPlayer objects exist; sorting the paddles
		// by x puts the left paddle's y at index 1 and the right paddle's y at index 2.
		Engine.getLastCreatedEngine().add(state -> {
			GameObject ball = state.objects.stream().filter(o -> o instanceof Ball).findFirst().orElse(null);
			Object[] paddles = state.objects.stream().filter(o -> o instanceof UPlayer)
					.sorted(Comparator.comparingDouble(GameObject::getX)).toArray();
			if (ball != null && paddles.length == 2)
				states.add(new double[] {ball.getX(), ((GameObject) paddles[0]).getY(), ((GameObject) paddles[1]).getY()});
		});
		double[] first = next();
		Thread.sleep(200);
		// Two snapshots taken at least 200 ms apart must differ in ball x, which shows that the
		// game loop is stepping the ball.
		assertNotEquals(first[0], next()[0]);

		// The camera comes from the last Window among the open frames.
		Camera camera = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof Window)
				camera = ((Window) f).getCurrentCamera();
		double[] before = next();
		// The press is dispatched straight to the camera component, so its key listeners see it
		// without the window needing focus.
		camera.dispatchEvent(new KeyEvent(camera, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_S, 's'));
		Thread.sleep(300);
		double[] held = next();
		// After 300 ms with S held, the left paddle's y must have grown by more than 30, while the
		// right paddle's y stays exactly the same.
		assertTrue(held[1] > before[1] + 30, before[1] + " to " + held[1]);
		assertEquals(before[2], held[2]);
		camera.dispatchEvent(new KeyEvent(camera, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_S, 's'));
		// The y read just after the release must still hold 200 ms later, so the paddle stops as
		// soon as the key is let go.
		double released = next()[1];
		Thread.sleep(200);
		assertEquals(released, next()[1]);

		BufferedImage shot = new Robot().createScreenCapture(new Rectangle(camera.getLocationOnScreen(), camera.getSize()));
		Set<Integer> colours = new HashSet<>();
		for (int x = 0; x < shot.getWidth(); x++)
			for (int y = 0; y < shot.getHeight(); y++)
				colours.add(shot.getRGB(x, y));
		// The pixel at (400, 5) near the top must be black, and blue and red must each appear
		// somewhere in the capture.
		assertEquals(Color.BLACK.getRGB(), shot.getRGB(400, 5));
		assertTrue(colours.contains(Color.BLUE.getRGB()) && colours.contains(Color.RED.getRGB()));
	}

	@Test
	void ballBeyondAnEdgeHeadsBackIn() {
		// A 20 by 20 ball sits at y -50, above the map's top edge. Two 10 ms updates must leave
		// its y above -50, so the ball turns back rather than running further out.
		Ball ball = new Ball(new Engine(new Map(new Dimension(800, 600))), 390, -50, 20, 20);
		ball.update(10);
		ball.update(10);
		assertTrue(ball.getY() > -50, "y " + ball.getY());
	}
}
