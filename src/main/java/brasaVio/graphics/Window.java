package brasaVio.graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A simple Window object which provides a JFrame to
 * which cameras can be attached. 
 * This class is meant as a simple way to draw on the
 * screen (or any other graphics context provided by the)
 * underlying operating system. 
 * 
 * Through the setCurrentCamera method any camera can be associated with this
 * Window. The window then uses that camera for all drawing operations (and only that)
 * 
 * For ease of use this class provides no other functionality then attaching a camera to the user's screen.
 */
//Not documenting extends and implements elements and inherited methods
@SuppressWarnings("javadoc")
public class Window extends JFrame {
	
	private Camera currentCamera;
	private JPanel panel;
	
	
	/**
	 * Creates the Window object.
	 * 
	 * Creates it and associated it with the passed Camera.
	 * 
	 * @param scene the camera to associate with this window.
	 */
	public Window(Camera scene)
	{
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// No title bar or borders, so after pack the frame is exactly the camera's size.
		this.setUndecorated(true);
		this.setResizable(false);
		
		panel = (JPanel)this.getContentPane();
		// Null layout keeps the camera at the bounds set in its constructor instead of being
		// resized by a layout manager.
		panel.setLayout(null);

		// Must come before setCurrentCamera: createBufferStrategy fails on a component that is not
		// yet displayable.
		this.setVisible(true);
		
		this.setCurrentCamera(scene);
		
		scene.requestFocus();
	}
	
	/**
	 * Associates the passed Camera with this window.
	 * Sets the window dimension to match the camera's size.
	 * Also creates a BufferStrategy with 2 buffers.
	 * 
	 * @param scene the camera to associate with this window.
	 */
	public void setCurrentCamera(Camera scene)
	{
		//Set the new camera
		this.currentCamera = scene;

		//Set the size of the panel
		panel.setPreferredSize(currentCamera.getBounds().getSize());

		//Remove the last camera if any from panel and add the new one
		panel.removeAll();
		panel.add(currentCamera);
		
		// Resizes the frame to the panel's preferred size, which was just set to the camera's
		// size.
		this.pack();
		
		//Ask the camera to create a bufferStrategy
		currentCamera.createBufferStrategy(2);
		scene.requestFocus();
	}
	
	/**
	 * Gets the Camera currently displayed in this Window.
	 * 
	 * @return the Camera which is currently drawn
	 */
	public Camera getCurrentCamera()
	{
		return this.currentCamera;
	}
	
}
