package brasaVio.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Logger class is used to collect log output.
 * This is usefull for debugging and error tracing.
 * 
 * You can also add a NewLogEntryEventListener to receive a event upon a new log entry.
 * 
 * Do note that this class is more intended to log errors/bugs and not for sending player information to some user.
 * 
 * This logger also allows log entry events. You can sign up to get notified when one occurs. 
 * It is up to you to figure out how to communicate that event.
 */
public class Logger {

	private ArrayList<LogEntry> entries;
	private CopyOnWriteArrayList<NewLogEntryEventListener> listeners;
	private boolean printToSystemOut = false;
	/**
	 * Shared by the static methods; while null, their calls are silently dropped.
	 */
	private static Logger staticLogger;

	//STATIC METHODS

	/**
	 * Log priority and message to the static logger.
	 * Does nothing if there is no static logger.
	 * 
	 * @param priority the priority of the message
	 * @param message the message to be displayed
	 */
	static public void logToStaticLogger(LogPriority priority, String message)
	{
		if(staticLogger != null)
			staticLogger.log(priority, message);
	}
	
	/**
	 * 
	 * Logs a message and throwable object to the static logger with error priority.
	 * 
	 * @param message string message
	 * @param error error
	 */
	static public void logToStaticLogger(String message, Throwable error)
	{
		if(staticLogger != null)
			staticLogger.log(message, error);
	}
	
	/**
	 * Sets the static logger
	 * @param logger logger to be set to static logger
	 */
	static public void setStaticLogger(Logger logger)
	{
		staticLogger = logger;
	}
	
	//END STATIC METHODS

	/**
	 * Constructor for the Logger.
	 * This creates a new empty log and a list of event listeners.
	 */
	public Logger() {
		this.entries = new ArrayList<LogEntry>();
		this.listeners = new CopyOnWriteArrayList<NewLogEntryEventListener>();
	}

	/**
	 * Constructor for the Logger.
	 * This creates a new empty log and a list of event listeners.
	 * Optionally writes to System out
	 * 
	 * @param writeToSystemOut default value for if system out should print messages
	 */
	public Logger(boolean writeToSystemOut)
	{ this(); this.printToSystemOut = writeToSystemOut;}

	/**
	 * Returns if this logger will print messages to System out
	 *
	 * @return value of if this logger will print messages to System out
	 */
	public boolean isPrintToSystemOut() {
		return printToSystemOut;
	}

	/**
	 * Sets if this logger will print messages to System out
	 *
	 * @param printToSystemOut value of if this logger will print messages to System out
	 */
	public void setPrintToSystemOut(boolean printToSystemOut) {
		this.printToSystemOut = printToSystemOut;
	}

	/**
	 * Logs a message with priority to the log.
	 * 
	 * @param priority the priority
	 * @param message the log message
	 */
	public void log(LogPriority priority, String message)
	{
		// Each entry is timestamped at creation, before it is printed or stored.
		LogEntry entry = new LogEntry(priority, message, Calendar.getInstance());

		if(printToSystemOut)
			System.out.println(entry);

		// Entries stay in memory for the logger's lifetime; saveToFile writes them but does not
		// clear them.
		this.entries.add(entry);
		// Listeners are notified on a separate thread per entry, so they may run after this
		// returns and in a different order than entries were logged.
		this.fireNewLogEntryEvent(entry);
	}
	
	/**
	 * Logs a message and throwable object with error priority.
	 * 
	 * @param message string message
	 * @param error error
	 */
	public void log(String message, Throwable error)
	{
		StringWriter writer = new StringWriter();
		// The stack trace is appended after a newline; a null error throws here before anything is
		// logged.
		error.printStackTrace(new PrintWriter(writer));
		message = message + "\n" + writer.toString();
		this.log(LogPriority.ERROR, message);
	}

	/**
	 * Saves all of the log to a file in directory logs with a
	 * name as specified by getDateFileName()
	 */
	public void saveToFile()
	{
		// Relative path: the logs directory must already exist under the working directory,
		// otherwise opening fails and the process exits with status 1.
		File logFile = new File(getDateFileName());

		try {
			// Written in MacRoman; if the platform lacks that charset the process also exits with
			// status 1.
			PrintWriter output = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile), "x-MacRoman")));

			for(LogEntry entry : this.entries)
				output.println(entry);

			output.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			System.exit(1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Adds a event listener.
	 * 
	 * @param listener the listener
	 */
	public void addNewLogEntryListener(NewLogEntryEventListener listener)
	{
		this.listeners.add(listener);
	}

	/**
	 * Fires an event on a new thread, makes it non blocking.
	 * 
	 * @param entry the log entry
	 */
	private void fireNewLogEntryEvent(final LogEntry entry)
	{
		Thread t = new Thread(new Runnable(){
			@Override
			public void run() {
				NewLogEntryEvent event = new NewLogEntryEvent(entry);

				for(NewLogEntryEventListener e : listeners)
					e.newLogEntryEvent(event);
			}

		});

		t.start();
	}


	/**
	 * Returns the path name that the log will be saved to. Makes use of the current date
	 * 
	 * @return the path name
	 */
	private String getDateFileName()
	{
		Calendar now = Calendar.getInstance();

		int year = now.get(Calendar.YEAR);
		//Calendar months start at 0
		int month = now.get(Calendar.MONTH) + 1;
		int day = now.get(Calendar.DAY_OF_MONTH);
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		int second = now.get(Calendar.SECOND);

		// Month is 1-based and the other fields are padded to two digits; two saves within the
		// same second get the same name, so the later overwrites the earlier.
		return String.format("logs" + File.separator + "zorkLog_%d_%02d_%02d_%02d_%02d_%02d.log", year, month, day, hour, minute, second);
	}

}
