/*
 * Abstract paddle base that draws itself as a filled rectangle in its color over its position and
 * size, ignores collisions, and leaves movement to a subclass's update.
 */
package TestGame;

import java.awt.Color;
import java.awt.Graphics2D;

import brasaVio.collison.Collideable;
import brasaVio.graphics.TextureStore;
import brasaVio.standardObjects.Entity;

public abstract class Player extends Entity{
	private Color color;
	
	public Player(){
		
	}
	
	public Player(int x, int y, int width, int heigth, Color color) {
		super(x,y,width,heigth);
		this.color = color;
	}

	@Override
	public void draw(Graphics2D d, TextureStore textures){
		d.setColor(color);
		d.fillRect((int)getX(), (int)getY(), (int)getWidth(), (int)getHeight());
	}
	
	@Override
	public void collidedWith(Collideable otherObj) {
		
	}
}
