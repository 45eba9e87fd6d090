package brasaVio.log;

/**
 * A simple enum containing priorities.
 * 
 * Note that more def priorities can be added if one would want that.
 * It is usefull, especially with large logs, to assign some priority to the error.
 * However, what priority to assign to each type is up to the user.
 */
public enum LogPriority {
	/**
	 * The constant name appears verbatim between brackets in each log line.
	 */
	NORMAL, ERROR, SOLVED_ERROR, DEBUG;
}
