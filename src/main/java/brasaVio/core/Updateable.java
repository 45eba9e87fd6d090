/*
 * Implemented by objects the engine advances on each step by the milliseconds since the previous
 * step.
 */
package brasaVio.core;

public interface Updateable
{
	public void update(long deltaT);
}
