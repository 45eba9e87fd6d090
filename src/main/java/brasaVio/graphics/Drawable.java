package brasaVio.graphics;

import java.awt.Graphics2D;

/**
 * This interface is implemented by objects which want to be drawn by a camera class.
 * Objects of this type will be automatically drawn by the camera as part of the graphics task.
 * So if an object would like to be drawn you only have to implement this interface.
 */
public interface Drawable {
	
	/**
	 * Draws this object using the Graphics2D
	 * 
	 * @param g the Graphics2D object used for drawing
	 * @param textures a reference to the textures database
	 */
	public void draw(Graphics2D g, TextureStore textures);
	
}
