package brasaVio.log;

/**
 * Carries a new log entry to the listeners of a Logger.
 */
public class NewLogEntryEvent {
	/**
	 * The entry that was logged.
	 */
	public final LogEntry entry;

	/**
	 * Creates the event for an entry.
	 * 
	 * @param entry the new log entry
	 */
	public NewLogEntryEvent(LogEntry entry) {
		this.entry = entry;
	}
}
