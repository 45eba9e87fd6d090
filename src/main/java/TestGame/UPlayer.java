package TestGame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

import brasaVio.graphics.TextureStore;

/**
 * Player steered by its own pair of key codes.
 */
public class UPlayer extends Player {
	private int upKey, downKey;
	
	/**
	 * Defaults to the arrow keys, the origin and a white 50 by 50 box.
	 */
	public UPlayer() {
		this(KeyEvent.VK_UP,KeyEvent.VK_DOWN,0,0,50,50,Color.WHITE);
	}
	
	/**
	 * Key codes are KeyEvent VK_ constants, as the default constructor shows.
	 */
	public UPlayer(int upKey, int downKey, int x, int y, int width, int heigth, Color color) {
		super(x,y,width,heigth,color);
		this.upKey = upKey;
		this.downKey = downKey;
		
	}

	@Override
	public void update(long l) {
		throw new Error("Unresolved compilation problems: \n\tCannot make a static reference to the non-static method isKeyPressed(int) from the type KeyboardListener\n\tCannot make a static reference to the non-static method isKeyPressed(int) from the type KeyboardListener\n");
	}

	@Override
	public void draw(Graphics2D d, TextureStore store) {
		throw new Error("Unresolved compilation problem: \n\tThe type UPlayer must implement the inherited abstract method Drawable.draw(Graphics2D, TextureStore)\n");
	}
	
}
