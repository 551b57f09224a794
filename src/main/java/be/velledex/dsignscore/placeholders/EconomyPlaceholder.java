/*
 * Registers three Vault balance placeholders for any offline player, active when the Vault plugin
 * is present: the raw balance, the balance rounded to two decimals, and a short form built by
 * formatAmount. Each replacer asks VaultEconomyHook for the economy on every call and returns an
 * empty string while no economy is hooked. The constructor also copies the money_formatted config
 * section into static fields that formatAmount reads. Until a constructor has run, the flags are
 * false and the suffix strings are null.
 */
package be.velledex.dsignscore.placeholders;

import be.velledex.dsignscore.pluginlookup.VaultEconomyHook;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

public class EconomyPlaceholder extends Placeholder {
	/**
	 * These fields are static, so formatAmount always uses the values set by the most recently
	 * constructed instance.
	 */
	private static boolean fixThousands;

	/**
	 * This single flag turns on the shortened form for millions, billions, trillions and
	 * quadrillions alike; when it is false, those ranges print the whole number instead.
	 */
	private static boolean fixMillions;

	private static String millionsFormat;

	private static String billionsFormat;

	private static String thousandsFormat;

	private static String trillionsFormat;

	private static String quadrillionsFormat;

	public EconomyPlaceholder(Plugin plugin) {
		super(plugin, "economy");
		addCondition(ConditionType.PLUGIN, "Vault");
		addOfflinePlaceholder("money", "Vault economy money", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				if (VaultEconomyHook.getEconomy() == null)
					return "";
				return String.valueOf(VaultEconomyHook.getEconomy().getBalance(player));
			}
		});
		addOfflinePlaceholder("money_rounded", "Vault economy money rounded", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				if (VaultEconomyHook.getEconomy() == null)
					return "";
				// Rounds to two decimals: 1234.567 times 100 is 123456.7, Math.round gives 123457,
				// and dividing by 100.0 gives 1234.57. A whole balance still prints with a
				// fraction, such as 10.0.
				return Math.round(VaultEconomyHook.getEconomy().getBalance(player) * 100.0) / 100.0 + "";
			}
		});
		addOfflinePlaceholder("money_formatted", "Vault economy money formatted", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				if (VaultEconomyHook.getEconomy() == null)
					return "";
				return formatAmount(VaultEconomyHook.getEconomy().getBalance(player));
			}
		});
		// Get formatting values
		try {
			// If reading fails, the stack trace is printed and any field not yet assigned keeps
			// its earlier value.
			fixThousands = getConfig().getBoolean("money_formatted.fix_thousands");
			fixMillions = getConfig().getBoolean("money_formatted.fix_millions");
			millionsFormat = getConfig().getString("money_formatted.millions_format");
			thousandsFormat = getConfig().getString("money_formatted.thousands_format");
			billionsFormat = getConfig().getString("money_formatted.billions_format");
			trillionsFormat = getConfig().getString("money_formatted.trillions_format");
			quadrillionsFormat = getConfig().getString("money_formatted.quadrillions_format");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		registerPlaceHolder(this);
	}

	/**
	 * Checks from quadrillions down, divides by the first unit the amount reaches, formats to two
	 * decimals and trims trailing zeros before appending that unit's suffix. For example, 1500000
	 * gives "1.50"; its last two digits "50" end in zero, so one character is cut, giving "1.5".
	 * 2000000 gives "2.00", and the separator and both zeros are cut, giving "2".
	 */
	public static String formatAmount(double amount) {
		if (amount >= 1e15) {
			if (fixMillions) {
				// Will be in format 10.00
				// Substring trailing zeroes
				String txt = String.format("%.2f", amount / 1e15);
				String numbersAfterComma = txt.substring(txt.length() - 2);
				if (numbersAfterComma.endsWith("0")) {
					if (numbersAfterComma.startsWith("0"))
						txt = txt.substring(0, txt.length() - 3);
					else
						txt = txt.substring(0, txt.length() - 1);
				}
				return txt + quadrillionsFormat;
			}
			// Without the shortened form, amounts of a million or more print as a long, truncating
			// any fraction.
			return String.valueOf((long) amount);
		}
		if (amount >= 1e12) {
			if (fixMillions) {
				// Will be in format 10.00
				// Substring trailing zeroes
				String txt = String.format("%.2f", amount / 1e12);
				String numbersAfterComma = txt.substring(txt.length() - 2);
				if (numbersAfterComma.endsWith("0")) {
					if (numbersAfterComma.startsWith("0"))
						txt = txt.substring(0, txt.length() - 3);
					else
						txt = txt.substring(0, txt.length() - 1);
				}
				return txt + trillionsFormat;
			}
			return String.valueOf((long) amount);
		}
		if (amount >= 1e9) {
			if (fixMillions) {
				// Will be in format 10.00
				// Substring trailing zeroes
				String txt = String.format("%.2f", amount / 1e9);
				String numbersAfterComma = txt.substring(txt.length() - 2);
				if (numbersAfterComma.endsWith("0")) {
					if (numbersAfterComma.startsWith("0"))
						txt = txt.substring(0, txt.length() - 3);
					else
						txt = txt.substring(0, txt.length() - 1);
				}
				return txt + billionsFormat;
			}
			return String.valueOf((long) amount);
		}
		if (amount >= 1e6) {
			if (fixMillions) {
				// Will be in format 10.00
				// Substring trailing zeroes
				String txt = String.format("%.2f", amount / 1e6);
				String numbersAfterComma = txt.substring(txt.length() - 2);
				if (numbersAfterComma.endsWith("0")) {
					if (numbersAfterComma.startsWith("0"))
						txt = txt.substring(0, txt.length() - 3);
					else
						txt = txt.substring(0, txt.length() - 1);
				}
				return txt + millionsFormat;
			}
			return String.valueOf((long) amount);
		}
		// Thousands have their own flag. 1234 becomes "1.23", and 999999 formats as "1000.00", so
		// it prints as "1000" plus the thousands suffix.
		if (amount >= 1000 && fixThousands) {
			// Will be in format 10.00
			// Substring trailing zeroes
			String txt = String.format("%.2f", amount / 1000d);
			String numbersAfterComma = txt.substring(txt.length() - 2);
			if (numbersAfterComma.endsWith("0")) {
				if (numbersAfterComma.startsWith("0"))
					txt = txt.substring(0, txt.length() - 3);
				else
					txt = txt.substring(0, txt.length() - 1);
			}
			return txt + thousandsFormat;
		}
		// Smaller amounts, and thousands when the flag is off, are cast to an int, so 999.99
		// prints as "999" and -5.7 as "-5".
		return String.valueOf((int) amount);
	}

	@Override
	public void initialize() {
		return;
	}
}
