/*
 * Wraps the argument array and reads each argument as text or, after a check, as an int.
 */
package be.velledex.dsignscore.commands;

import be.velledex.dsignscore.utils.NumberUtil;

/**
 * The arguments of a command, after the subcommand name when there is one.
 */
public class CommandArguments {
	private String[] args = null;

	public CommandArguments(String[] args) {
		this.args = args;
	}

	public int size() {
		return args.length;
	}

	/**
	 * The index must be below size().
	 */
	public CommandArgument get(int index) {
		return new CommandArgument(args[index]);
	}

	public static class CommandArgument {
		private String value = "";

		public CommandArgument(String value) {
			this.value = value;
		}

		public boolean isInteger() {
			return NumberUtil.isNumber(value);
		}

		/**
		 * Call isInteger first: text such as "abc" or "3000000000" makes parseInt throw
		 * NumberFormatException.
		 */
		public int getInteger() {
			return Integer.parseInt(value);
		}

		public String getString() {
			return value;
		}
	}
}
