package brasaVio.log;

import java.util.Calendar;

/**
 * An object of this class is an entry in the log.
 * This class contains the logged information.
 * A log entry contains the following data:
 * <li> TIMESTAMP: A timestamp indicating when the entry was logged.
 * <li> MESSAGE: A message string giving a short description of the error.
 * <li> PRIORITY: The priority of the object (This can be any value from the Priority enum).
 */
public class LogEntry
{
	private final LogPriority PRIORITY;
	private final String MESSAGE;
	/**
	 * Only the time of day is printed; the date held in this calendar never appears in the text.
	 */
	private final Calendar TIMESTAMP;
	
	/**
	 * Constructor for the LogEntry object.
	 * 
	 * @param priority the priority
	 * @param msg the error message
	 * @param timestamp the timestamp
	 */
	public LogEntry(LogPriority priority, String msg, Calendar timestamp)
	{
		this.PRIORITY = priority;
		this.MESSAGE  = msg;
		this.TIMESTAMP = timestamp;
	}

	/**
	 * Creates a String representation of this object.
	 * 
	 * @return a string representation
	 */
	public String toString()
	{
		// Produces for example "[09:05:03][ERROR] message": 24-hour time with two-digit fields,
		// then the enum name, then the message.
		return String.format("[%02d:%02d:%02d][" + this.PRIORITY + "] %s", 
				TIMESTAMP.get(Calendar.HOUR_OF_DAY), 
				TIMESTAMP.get(Calendar.MINUTE), 
				TIMESTAMP.get(Calendar.SECOND), this.MESSAGE);
	}
}
