package brasaVio.log;

/**
 * Told by a Logger of each new entry, on a thread of its own.
 */
public interface NewLogEntryEventListener {

	/**
	 * Called for each new log entry.
	 * 
	 * @param event the event holding the entry
	 */
	public void newLogEntryEvent(NewLogEntryEvent event);
}
