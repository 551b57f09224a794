/*
 * Provides server-wide placeholders that do not use the player: current and average ticks per
 * second from a TpsMonitor, each also rounded to two decimals, plus processor and operating-system
 * details from SystemInfo. Every key is added with addOfflinePlaceholder and the flag false.
 */
package be.velledex.dsignscore.placeholders;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

import be.velledex.dsignscore.tps.TpsMonitor;
import be.velledex.dsignscore.utils.SystemInfo;

public class TpsPlaceholder extends Placeholder {

	/**
	 * Stays null during the addOfflinePlaceholder calls and is assigned only at the end of the
	 * constructor.
	 */
	private TpsMonitor tpsMonitor = null;

	public TpsPlaceholder(Plugin plugin) {
		super(plugin, "tps");
		addOfflinePlaceholder("tps", "Server Ticks per second", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				return tpsMonitor.getTps() + "";
			}
		});
		
		
		addOfflinePlaceholder("cpu_cores", "CPU Cores", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				// String.valueOf converts each SystemInfo result to text for the processor and OS
				// keys.
				return String.valueOf(SystemInfo.getProcessorCount());
			}
		});
		addOfflinePlaceholder("cpu_architect", "CPU Architect", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				return String.valueOf(SystemInfo.getProcessorArchitectureWow64());
			}
		});
		addOfflinePlaceholder("cpu_architecture", "CPU Architecture", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				return String.valueOf(SystemInfo.getProcessorArchitecture());
			}
		});
		addOfflinePlaceholder("cpu_identifier", "CPU Identifier", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				return String.valueOf(SystemInfo.getProcessorIdentifier());
			}
		});
		addOfflinePlaceholder("server_os", "OS", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				return String.valueOf(SystemInfo.getOsName());
			}
		});
		addOfflinePlaceholder("avgtps", "Average server ticks per second", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				return tpsMonitor.getAverageTps() + "";
			}
		});
		addOfflinePlaceholder("tps_rounded", "Ticks per second rounded (2 decimals)", false, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				// Rounding scales by 100, rounds to a long and divides back, so a tps of 19.98765
				// becomes 1998.765, then 1999, then 19.99.
				return Math.round(tpsMonitor.getTps() * 100.00) / 100.00 + "";
			}
		});
		addOfflinePlaceholder("avgtps_rounded", "Average ticks per second rounded (2 decimals)", false,
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeHolder, OfflinePlayer player) {
						return Math.round(tpsMonitor.getAverageTps() * 100.00) / 100.00 + "";
					}
				});
		registerPlaceHolder(this);
		// The monitor is created after registration. The replacers dereference the field only when
		// getResult runs, so they use this instance.
		tpsMonitor = new TpsMonitor();
	}

	@Override
	public void initialize() {
	}

}
