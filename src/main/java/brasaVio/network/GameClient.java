/*
 * Finds a KryoNet server on the local network and connects to it: the constructor starts the
 * update thread, broadcasts UDP discovery on port 54777 for up to 5000 ms, prints the reply
 * address, logs connection events, then connects.
 */
package brasaVio.network;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.io.IOException;
import java.net.InetAddress;

public class GameClient extends Client
{
    public GameClient() throws IOException
    {
        start();
        InetAddress addr = discoverHost(54777, 5000);
        System.out.println(addr);

        addListener(new Listener()
        {
            @Override
            public void disconnected(Connection connection)
            {
                System.out.println("dis");
            }

            @Override
            public void connected(Connection connection)
            {
                System.out.println("con");
            }
        });
        // The listener is added first so that this blocking call's connected event gets logged.
        connect(5000, addr, 54555, 54777);
    }

    public static void main(String[] args) throws IOException
    {
        new GameServer();
        new GameClient();
    }
}
