package brasaVio.graphics;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;

import brasaVio.core.GameObject;
import brasaVio.core.GameState;
import brasaVio.core.Task;

/**
 * An abstract class providing a frame to draw on. 
 * Subclasses implement the draw method for anything they always want to draw.
 * After that all Drawable objects in the game state are drawn by this class.
 * 
 * Note that this class uses a BufferStrategy.
 * 
 * To actually paint this to a surface (like say the screen for example).
 * Create a Window object with this object as the argument.
 */
public abstract class Camera extends Canvas implements Task {

	private static final long serialVersionUID = 1861068080617706104L;
	protected TextureStore textures;
	
	/**
	 * Constructor for the Camera.
	 * 
	 * @param d the dimensions of this frame
	 * @param textures a reference to the textures database
	 */
	public Camera(Dimension d, TextureStore textures)
	{
		//Sets up this Canvas
		this.setBounds(0, 0, d.width, d.height);
		
		//We'll be doing the repainting
		this.setIgnoreRepaint(true);
		this.textures = textures;
	}
	
	/**
	 * A method for drawing. Allows drawing of startup/background elements.
	 * 
	 * @param g the Graphics2D object used for drawing
	 * @param state a reference to the current game state (in most cases not needed)
	 */
	protected abstract void draw(Graphics2D g, GameState state);
	
	
	/**
	 * 
	 * This task serves two functions. 
	 * First the give the camera a way to draw directly to the Canvas through the draw method.
	 * Second this will allow the camera to draw all object which are drawable. 
	 * This will allow camera implementations to focus on just implementing drawing functions which are unique for them.
	 */
	@Override
	public void run(GameState state) {
		// Null until a Window has called createBufferStrategy on this camera, so run must only be
		// scheduled after the camera is attached.
		BufferStrategy strategy = this.getBufferStrategy();
		Graphics2D g = (Graphics2D)strategy.getDrawGraphics();
		
		//First run the draw method
		draw(g, state);
		
		
		//Then run draw methods for all drawable objects.
		for(GameObject obj : state.objects)
		{
			// Objects are painted in list order, so later objects cover earlier ones, and
			// everything here lands on top of what draw produced.
			if(obj instanceof Drawable)
				((Drawable)obj).draw(g, textures);
		}
		
		// Graphics must be released before show flips the back buffer to the screen; without show
		// nothing drawn this frame becomes visible.
		g.dispose();
		strategy.show();
	}
	
}
