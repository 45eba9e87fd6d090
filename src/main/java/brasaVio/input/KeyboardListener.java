package brasaVio.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which keys are held. Add an instance to a component with addKeyListener;
 * the held keys are shared, so isKeyPressed can be asked statically from any thread.
 */
public class KeyboardListener implements KeyListener {

	private static Set<Integer> pressedKeys = ConcurrentHashMap.newKeySet();

	/**
	 * Tells if a key is held.
	 * 
	 * @param keyCode the key code (example: KeyEvent.VK_UP)
	 * @return true while the key is held
	 */
	public static boolean isKeyPressed(int keyCode) {
		return pressedKeys.contains(keyCode);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		pressedKeys.add(e.getKeyCode());
	}

	@Override
	public void keyReleased(KeyEvent e) {
		pressedKeys.remove(e.getKeyCode());
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
