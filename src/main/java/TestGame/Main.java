/*
 * Wires up a two-paddle game and starts the engine thread. It builds an 800x600 map and engine, a
 * camera that paints a black background inside a window, keyboard input, paddles on W/S and the
 * arrow keys, a centred ball and collision checks.
 */
package TestGame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

import brasaVio.collison.CollisionTask;
import brasaVio.core.Engine;
import brasaVio.core.GameState;
import brasaVio.core.Map;
import brasaVio.graphics.Camera;
import brasaVio.graphics.TextureStore;
import brasaVio.graphics.Window;
import brasaVio.input.KeyboardListener;

public class Main
{
	public static void main(String[] args)
	{
		Dimension size = new Dimension(800, 600);
		Engine engine = new Engine(new Map(size));
		Camera camera = new Camera(size, new TextureStore()) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void draw(Graphics2D g, GameState state) {
				g.setColor(Color.BLACK);
				g.fillRect(0, 0, getWidth(), getHeight());
			}
		};
		camera.addKeyListener(new KeyboardListener());
		new Window(camera);

		engine.add(new UPlayer(KeyEvent.VK_W, KeyEvent.VK_S, 20, 250, 20, 100, Color.BLUE));
		// At x 760 with width 20 this paddle leaves the same 20-pixel margin as the left one, and
		// y 250 with height 100 centres both paddles on 300.
		engine.add(new UPlayer(KeyEvent.VK_UP, KeyEvent.VK_DOWN, 760, 250, 20, 100, Color.RED));
		// 390 plus half of 20 is 400, and 290 plus 10 is 300, the middle of the map.
		engine.add(new Ball(engine, 390, 290, 20, 20));
		engine.add(new CollisionTask());
		engine.add(camera);
		engine.startGame();
	}
}
