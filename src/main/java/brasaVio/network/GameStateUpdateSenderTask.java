/*
 * A Task that keeps the Server given at construction; running it changes no game state.
 */
package brasaVio.network;

import brasaVio.core.GameState;
import brasaVio.core.Task;

/**
 * TODO 
 */
public class GameStateUpdateSenderTask implements Task {

	private Server server;
	
	public GameStateUpdateSenderTask(Server server)
	{
		this.server = server;
	}
	
	@Override
	public void run(GameState state) {
	}
}
