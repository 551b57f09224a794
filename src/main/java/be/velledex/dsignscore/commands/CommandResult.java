package be.velledex.dsignscore.commands;

/**
 * Outcome of the base checks in BaseCommand.execute.
 */
public enum CommandResult {
	/**
	 * Only SUCCESS and NOARGUMENTS mean the checks passed. With an ERROR value, the message has
	 * already been sent.
	 */
	SUCCESS, NOARGUMENTS, ERROR_ARGUMENTS, ERROR_CONSOLE, ERROR_PERMISSION
}
