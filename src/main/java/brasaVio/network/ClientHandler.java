package brasaVio.network;

import java.io.IOException;
import java.net.Socket;

/**
 * Serves one client of the Server: reads from and writes to its socket on threads of their own.
 */
public class ClientHandler {

	private ReciveThread reciver;
	private SendThread sender;

	/**
	 * Starts the receive and send threads for a client.
	 * 
	 * @param socket the client's socket
	 * @param id the client's unique id
	 * @throws IOException if the socket's streams can't be had
	 */
	public ClientHandler(Socket socket, int id) throws IOException {
		reciver = new ReciveThread(id, socket.getInputStream());
		sender = new SendThread(id, socket.getOutputStream());
		reciver.start();
		sender.start();
	}
}
