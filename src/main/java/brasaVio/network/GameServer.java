/*
 * Runs a KryoNet server on TCP 54555 and UDP 54777, the ports the client uses; main starts it,
 * waits a second, then starts a client.
 */
package brasaVio.network;

import com.esotericsoftware.kryonet.Server;

import java.io.IOException;

public class GameServer extends Server
{

    public static void main(String[] args) throws IOException, InterruptedException
    {
        new GameServer();
        Thread.sleep(1000);

        new GameClient();
    }

    public GameServer() throws IOException
    {
        start();


        bind(54555, 54777);
    }
}
