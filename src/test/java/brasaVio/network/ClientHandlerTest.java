/*
 * Checks the network classes over loopback sockets and in-memory streams. A ClientHandler must log
 * each received byte and the end of stream through the static logger, and a SendThread must write
 * sent bytes to its stream in order. A ReciveThread must hand out the bytes it read and end when a
 * read fails, and a Server must accept connections on its port.
 */
package brasaVio.network;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

import brasaVio.log.Logger;

class ClientHandlerTest {

	@Test
	void receivedBytesAreLoggedUntilThePeerCloses() throws Exception {
		Logger logger = new Logger();
		BlockingQueue<String> logged = new LinkedBlockingQueue<>();
		logger.addNewLogEntryListener(e -> logged.add(e.entry.toString()));
		Logger.setStaticLogger(logger);
		// Port 0 lets the system choose a free loopback port for the server. The peer connects to
		// it, and accepted is the server's side of that connection, which the handler then serves
		// under id 7.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket peer = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket accepted = server.accept()) {
			new ClientHandler(accepted, 7);
			peer.getOutputStream().write(new byte[] {1, 2});
			// Closing the peer after writing gives the receive thread its end of stream, which
			// must be logged along with the two bytes.
			peer.close();
			List<String> expected = List.of("[DEBUG] Recived 1 from client with id 7", "[DEBUG] Recived 2 from client with id 7",
					"[DEBUG] EOS reached in receive stream from client with id 7");
			Set<String> seen = new HashSet<>();
			// substring(10) drops the ten-character "[hh:mm:ss]" prefix so the rest can be
			// compared exactly. The loop ends once all three entries are seen, or when a poll
			// waits five seconds for nothing.
			for (String entry; !seen.containsAll(expected) && (entry = logged.poll(5, SECONDS)) != null;)
				seen.add(entry.substring(10));
			assertTrue(seen.containsAll(expected), seen.toString());
		} finally {
			Logger.setStaticLogger(null);
		}
	}

	@Test
	void sendThreadWritesBytesInOrder() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SendThread sender = new SendThread(1, out);
		sender.start();
		sender.send(new byte[] {3, 1, 2});
		// This waits up to five seconds for all three bytes, checking every 10 ms, before the
		// thread is stopped by an interrupt.
		for (long end = System.currentTimeMillis() + 5000; out.size() < 3 && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		sender.interrupt();
		assertArrayEquals(new byte[] {3, 1, 2}, out.toByteArray());
	}

	@Test
	void receiveThreadQueuesEveryByteAndEndsOnAReadError() throws Exception {
		// InputStream.read gives 255 for the first byte, yet reciver.read() must return it as the
		// byte (byte) 255, so the value comes back as a byte and not as the stream's int.
		ReciveThread reciver = new ReciveThread(1, new ByteArrayInputStream(new byte[] {(byte) 255, 1}));
		reciver.start();
		// The test fails if the reads together block for more than five seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			assertEquals((byte) 255, reciver.read());
			assertEquals(1, reciver.read());
		});
		// Every read on this stream throws, so the thread must end on its own within the
		// five-second join.
		ReciveThread broken = new ReciveThread(2, new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("reset");
			}
		});
		broken.start();
		broken.join(5000);
		assertFalse(broken.isAlive());
	}

	@Test
	void serverAcceptsClientsOnItsPort() throws Exception {
		int port;
		// Binding port 0 and closing the socket right away yields a port number that was free a
		// moment ago.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		new Server(port);
		// The server binds on its own thread, so the first tries may come too early.
		for (long end = System.currentTimeMillis() + 5000;; Thread.sleep(20)) {
			try (Socket client = new Socket(InetAddress.getLoopbackAddress(), port)) {
				// The first successful connect ends the test. Each ConnectException is retried
				// after 20 ms until five seconds have passed, and is then rethrown.
				return;
			} catch (ConnectException e) {
				if (System.currentTimeMillis() > end)
					throw e;
			}
		}
	}
}
