package brasaVio.network;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import brasaVio.log.LogPriority;
import brasaVio.log.Logger;

/**
 * This class implements a network server.
 * <br> ****NOT READY FOR USE****
 */
public class Server implements Runnable{
	
	private ServerSocket socket;
	private int port;
	
	private Thread t;
	
	private ArrayList<ClientHandler> clients;
	
	private int nextID;
	
	/**
	 * Starts a server that accepts clients on the given port.
	 * 
	 * @param port the port to bind to
	 * @throws IOException not thrown here; a failed bind is logged by the server thread
	 */
	public Server(int port) throws IOException
	{
		this.port = port;
		clients = new ArrayList<ClientHandler>();
		nextID = 0;
		t = new Thread(this);
		// The accept loop starts before the constructor returns, so run executes concurrently with
		// the caller.
		t.start();
	}
	
	public void run()
	{
		Socket clientSocket;
		try 
		{
			socket = new ServerSocket(port);
			Logger.logToStaticLogger(LogPriority.NORMAL, "Bound server to port " + port);
		} catch (IOException e) {
			Logger.logToStaticLogger("Socket could not bind", e);
			return;
		}

        // The interrupt is only checked between connections; accept blocks until a client arrives.
        while(!Thread.interrupted())
        {
        	 try 
        	 {
				clientSocket = socket.accept();
				Logger.logToStaticLogger(LogPriority.NORMAL, "Connected to client at " + clientSocket.getInetAddress().toString());
			} catch (IOException e) {
				Logger.logToStaticLogger("Error while waiting for client to connect", e);
				// An accept failure ends the server loop for good.
				return;
			}
        	 
        	 try 
        	 {
				// IDs count up from 0 and are only assigned on this thread.
				int id = nextID++;
				ClientHandler c = new ClientHandler(clientSocket, id);
				clients.add(c);
				Logger.logToStaticLogger(LogPriority.NORMAL, "Gave client ID " + id);
			} catch (IOException e) {
				Logger.logToStaticLogger("Unable to connect to client at " + clientSocket.getInetAddress(), e);
			}
        }
	}
}
