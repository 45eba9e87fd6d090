/*
 * Paddle that moves vertically at 0.3 pixels per millisecond while its keys are held, reading key
 * state from KeyboardListener on each update.
 */
package TestGame;

import java.awt.Color;
import java.awt.event.KeyEvent;

import brasaVio.input.KeyboardListener;

public class UPlayer extends Player {
	private int upKey, downKey;
	
	public UPlayer() {
		this(KeyEvent.VK_UP,KeyEvent.VK_DOWN,0,0,50,50,Color.WHITE);
	}
	
	public UPlayer(int upKey, int downKey, int x, int y, int width, int heigth, Color color) {
		super(x,y,width,heigth,color);
		this.upKey = upKey;
		this.downKey = downKey;
		
	}

	@Override
	public void update(long deltaT) {
		// Holding both keys applies both moves, which cancel out.
		if(KeyboardListener.isKeyPressed(upKey)) {
			move(0, -.3*deltaT);
		}
		if(KeyboardListener.isKeyPressed(downKey)) {
			move(0, .3*deltaT);
		}
	}
	
}
