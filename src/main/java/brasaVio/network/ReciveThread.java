package brasaVio.network;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;

import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

/**
 * Creates a new thread which will forever run in the background.
 * This thread reads the given InputStream in in to allow a another class to only call normal blocking methods to read.
 * The bytes recived are all stored in a queue, one can then read those bytes.
 */
public class ReciveThread extends Thread{

	private LinkedBlockingQueue<Byte> networkQueue;
	private InputStream in;
	private int id;
	
	/**
	 * The ID must be unique on both the client and server side for all incomming connections.
	 * NONE-OF-THIS-IS-CHECKED!
	 * @param clientID
	 * @param stream
	 */
	public ReciveThread(int clientID, InputStream stream)
	{
		this.id = clientID;
		this.in = stream;
		// Unbounded queue, so the reader never blocks on a slow consumer.
		networkQueue = new LinkedBlockingQueue<Byte>();
	}
	
	/**
	 * Blocking reading from stream, on EOS will close the stream and this thread. 
	 */
	public void run() {
		int b;
		boolean done = false;
		
		while(!done)
		{
			try {
				// read blocks until a byte arrives or the stream ends; its int result is narrowed
				// to a byte after the end check.
				b = in.read();
				if(isEOS(b)){ done = true; this.disconnect(); break; }
				
				networkQueue.add((byte)b);
				Logger.logToStaticLogger(LogPriority.DEBUG, "Recived " + b + " from client with id " + id);
			} catch (IOException e) {
				// A read error ends the loop like end of stream does.
				Logger.logToStaticLogger("Exception recivieng bytes and adding to queue for client " + id, e);
				done = true; this.disconnect();
			}
		}
	}
	
	private boolean isEOS(int b)
	{
		if(b == -1)
		{
			Logger.logToStaticLogger(LogPriority.DEBUG, "EOS reached in receive stream from client with id " + id);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Takes the next received byte, blocking until one arrives.
	 * 
	 * @return the byte
	 * @throws InterruptedException if interrupted while waiting
	 */
	public byte read() throws InterruptedException
	{
		return networkQueue.take();
	}
	
	/**
	 * Disconnects from the input stream and closes this thread.
	 */
	public void disconnect()
	{
		try {
			Logger.logToStaticLogger(LogPriority.NORMAL, "Closing recivie stream from client with id " + id);
			in.close();
		} catch (IOException e) {
			Logger.logToStaticLogger("Couldn't close stream", e);
			try {
				// Fallback when close fails: discard whatever is buffered, then try closing once
				// more.
				Logger.logToStaticLogger(LogPriority.SOLVED_ERROR, "Trying to solve not being able to close by skipping as many bytes as possible");
				in.skip(in.available());
				in.close();
			} catch (IOException e1) {
				Logger.logToStaticLogger("Soulition failed, forefully closing down recive thread.", e1);
				// Sets the interrupt flag of whichever thread called disconnect.
				Thread.currentThread().interrupt();
			}
		}
	}

}
