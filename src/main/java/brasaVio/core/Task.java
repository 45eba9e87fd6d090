/*
 * Work the engine runs once per step on the GameState built after that step's updates.
 */
package brasaVio.core;

public interface Task {
	public void run(GameState state);
}
