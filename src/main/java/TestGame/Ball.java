/*
 * Pong-style ball that moves at a fixed speed per millisecond and bounces off the top and bottom
 * of the engine's map. It beeps while past a side edge, and on any collision it reverses and
 * speeds up horizontally.
 */
package TestGame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;

import brasaVio.collison.Collideable;
import brasaVio.core.Engine;
import brasaVio.graphics.TextureStore;
import brasaVio.standardObjects.Entity;

public class Ball extends Entity {

	/**
	 * Pixels per millisecond, so a 16 ms step moves the ball about 1.92 pixels on each axis.
	 */
	private double speedX = .12;
	private double speedY = .12;
	private Engine e;
	
	public Ball(Engine e) {
		this.e = e;
		if(Math.random() > .5) {
			speedX = speedX*-1;
		}
	}
	
	public Ball(Engine e, int x, int y, int width, int heigth) {
		super(x,y,width,heigth);
		this.e = e;
		if(Math.random() > .5) {
			speedX = speedX*-1;
		}
	}
	
	@Override
	public void update(long deltaT) {
		double y = getY();
		// Turns back down past the top edge and back up past the bottom edge.
		if(y < 0 || e.getMap().getSize().height < y+getHeight()){
			// Using abs rather than negating keeps the speed pointing inward even if the ball
			// stays past the edge for several steps.
			speedY = y < 0 ? Math.abs(speedY) : -Math.abs(speedY);
		}
		double x = getX();
		if(x < 0 || e.getMap().getSize().width < x+getWidth()){
			Toolkit.getDefaultToolkit().beep();
		}
		this.move(speedX*deltaT, speedY*deltaT);
	}
	
	@Override
	public void collidedWith(Collideable otherObj) {
		double midY = (getY() + getHeight()/2) - otherObj.getHitbox().getY();
		double range = otherObj.getHitbox().getHeight();
		
		double crazyFactor = midY/range; 
		
		double speedFactor = crazyFactor*3 - 1.5;
		// Flips the direction and grows the size by 10%, so 0.12 becomes -0.132.
		speedX = speedX*-1.1;
	}

	@Override
	public void draw(Graphics2D d, TextureStore store) {
		d.setColor(Color.WHITE);
		d.fillOval((int)getX(), (int)getY(), (int)getWidth(), (int)getHeight());
	}
}
