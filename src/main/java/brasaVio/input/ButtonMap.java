package brasaVio.input;

import java.util.HashMap;

/**
 * STILL IN DEVELOPMENT
 */
public class ButtonMap {

	private HashMap<String, Integer> buttonToKeyMap;
	private KeyboardListener listener;
	
	/**
	 * 
	 * Constructor for ButtonMap.
	 * 
	 * @param listener the listener the map works on.
	 */
	public ButtonMap(KeyboardListener listener)
	{
		this.buttonToKeyMap = new HashMap<String, Integer>();
		this.listener = listener;
	}
	
	/**
	 * Adds a button map.
	 * 
	 * @param button the button/action (example: "crouch")
	 * @param key the key (example: KeyEvent.VK_CONTROL)
	 */
	public void addMapping(String button, int key)
	{
		// A button maps to one key; adding the same button again replaces its key, while several
		// buttons may share a key.
		buttonToKeyMap.put(button, key);
	}
}
