package brasaVio.network;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

/**
 * Creates a new thread which will forever run in the background.
 * This thread reads from a queue and sends the bytes received from that one to the given stream.
 * A other thread should write to the queue and write the bytes to be sent over.
 * This ensures that no blocks occur if the stream is blocking.
 * The thread will run until it is interrupted.
 */
public class SendThread extends Thread {
	
	private LinkedBlockingQueue<Byte> networkQueue;
	private OutputStream out;
	private int id;
	
	public SendThread(int clientID, OutputStream stream)
	{
		this.id = clientID;
		this.out = stream;
		networkQueue = new LinkedBlockingQueue<Byte>();
	}

	/**
	 * Runs until interrupted and then just returns.
	 */
	public void run() {
		byte b;
		
		// interrupted() clears the flag; an interrupt while blocked in take ends the loop through
		// the catch below.
		while (!Thread.interrupted())
	    {
	      try {
			  b = networkQueue.take();
	    	 			
	    	 out.write(b);
	    	 
	    	 Logger.logToStaticLogger(LogPriority.DEBUG, "Wrote " + b + " to client with id " + id);
	      } catch (IOException e) {
			// The failed byte is dropped and the loop moves on to the next one.
			Logger.logToStaticLogger("Couldn't write byte to network outputStream for client " + id, e);
	      } catch (InterruptedException e) {
	        break;
	      }
	    }
	}
	
	/**
	 * Send one byte. Will later on be send over the stream.
	 * 
	 * @param b the byte to send
	 */
	public void send(byte b)
	{
		// The queue is unbounded, so callers never block; bytes leave in the order they were
		// added.
		networkQueue.add(b);
	}

	/**
	 * Sends multiple bytes. Will later on be send over the stream in the order of being added.
	 * 
	 * @param bytes byte array to send
	 */
	public void send(byte[] bytes)
	{
		for(byte b : bytes)
			send(b);
	}
	
}
