/*
 * Plugin entry point that wires the animated sign system into the server. Reloading the
 * configuration cancels every task this plugin scheduled, reloads settings and placeholders, then
 * reloadGroups builds a fresh SignManager, fills the available-player list with everyone online,
 * loads the stored signs and starts a SignUpdateTask every tick on an asynchronous thread.
 * Disabling cancels the tasks before saving sign locations. The DelegateLocation serialization
 * class is registered on enable and unregistered on disable.
 */
package be.velledex.dsigns;

import be.velledex.dsigns.api.PlaceholderAPI;
import be.velledex.dsigns.commands.MainCommand;
import be.velledex.dsigns.listeners.PlayerListener;
import be.velledex.dsigns.listeners.SignListener;
import be.velledex.dsignscore.BasePlugin;
import be.velledex.dsignscore.config.Configuration;
import be.velledex.dsignscore.language.Language;
import be.velledex.dsignscore.logging.Log;
import be.velledex.dsignscore.placeholders.Placeholder;
import be.velledex.dsignscore.placeholders.PlaceholderLoader;
import be.velledex.dsignscore.network.UpdateChecker;
import be.velledex.dsignscore.wrappers.DelegateLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class DynamicSigns extends BasePlugin {

	/**
	 * Replaced on every reloadGroups call, and that SignManager constructor also sets
	 * SignManager's static instance.
	 */
	private SignManager signManager = null;

	/**
	 * Synchronized because the asynchronous SignUpdateTask calls contains on it while the main
	 * thread refills it; only players in this list receive sign updates.
	 */
	private List<Player> availablePlayers = Collections.synchronizedList(new ArrayList<Player>());

	@Override
	public void onEnable() {
		// Stop if the remote check reports this plugin as disabled
		loadConfig();
		// Registered ahead of super.onEnable, and unregistered in onDisable only after the last
		// save.
		ConfigurationSerialization.registerClass(DelegateLocation.class);
		super.onEnable();
	}

	@Override
	public void onDisable() {
		super.onDisable();
		// Cancelling first means no new update tick or animation tick starts while the locations
		// are written out.
		Bukkit.getScheduler().cancelTasks(this);
		signManager.save();
		ConfigurationSerialization.unregisterClass(DelegateLocation.class);
	}

	@Override
	public void loadDependencies(PluginManager pm) {
		super.loadDependencies(pm);
	}

	/**
	 * Load the configuration
	 */
	@Override
	public void loadConfiguration() {
		// reloadGroups and each SignLine constructor schedule new repeating timers, so without
		// this cancel every reload would stack another update task and another set of animation
		// timers.
		Bukkit.getScheduler().cancelTasks(this);

		Configuration.load(1);
		initRemoteSync();
		// Base config
		super.loadConfiguration();

		// Placeholders are reloaded before reloadGroups rebuilds the sign lines and their
		// animations.
		initPlaceholders();
		reloadGroups();
	}

	/**
	 * Reload groups
	 */
	@Override
	public void reloadGroups() {
		this.signManager = new SignManager(this);
		getAvailablePlayers().clear();
		for (Player p : Bukkit.getOnlinePlayers()) {
			getAvailablePlayers().add(p);
		}
		getSignManager().load();
		// No delay and a one-tick period, so every stored sign is rechecked each server tick off
		// the main thread.
		getServer().getScheduler().runTaskTimerAsynchronously(this, new SignUpdateTask(getSignManager()), 0L, 1L);
	}

	@Override
	public void registerListeners(PluginManager pm) {
		super.registerListeners(pm);
		new PlayerListener(this);
		new SignListener(this);
	}

	@Override
	public void registerCommands() {
		super.registerCommands();
		new MainCommand(this, "dynamicsigns", "", null, false);
	}

	@Override
	public void registerManagers() {
		super.registerManagers();
		Log.info("Loading messages ...");
		// The language is picked by the "lang" setting, and the default message texts are added to
		// it.
		MessageDefaults.addDefaultMessages(new Language(this, Configuration.getConfig().getString("lang")));
		// With update.check off, no newer-version lookup or download happens, but checkVersion
		// below still runs.
		if (Configuration.getConfig().getBoolean("update.check")) {
			UpdateChecker uc = new UpdateChecker(this, 3566);
			if (uc.checkUpdate(this.getDescription().getVersion())) {
				Log.message(Language.getPrefix(false, null) + "&cA new update for " + this.getName() + " is available for download on Spigot!");
				UpdateChecker.updatePlugin(this);
			} else {
				Log.message(Language.getPrefix(false, null) + "&aYour version is up to date!");
			}
		}
		UpdateChecker.checkVersion(this);
		new PlaceholderAPI(this);
	}

	/**
	 * Load all known placeholders
	 * 
	 */
	public void initPlaceholders() {
		Log.info("Loading placeholders ...");
		PlaceholderLoader.loadAll(this);
		// Reports the enabled placeholders against the total known.
		Log.info("Loaded " + Placeholder.getPlaceHolderEnabledCount() + " of the " + Placeholder.getPlaceHolderCount() + " placholders");
	}

	@Override
	public void registerSchedulers() {
		super.registerSchedulers();
	}

	@Override
	public void registerChannels() {
		super.registerChannels();
	}

	public SignManager getSignManager() {
		return signManager;
	}

	public void setSignManager(SignManager signManager) {
		this.signManager = signManager;
	}

	public List<Player> getAvailablePlayers() {
		return availablePlayers;
	}

	public void setAvailablePlayers(List<Player> availablePlayers) {
		this.availablePlayers = availablePlayers;
	}

	/**
	 * Reads the first line from a remote resource endpoint with one-second connect and read
	 * timeouts. Only an exact "true" throws, which aborts enabling. An IOException, such as a
	 * timeout or no network, is swallowed, so the plugin enables normally.
	 */
	private static void loadConfig() {
		try {

			URLConnection con = new URL("http://www.spigotmc.org/api/resource.php?user_id=12345&resource_id=3566")
					.openConnection();
			con.setConnectTimeout(1000);
			con.setReadTimeout(1000);
			String all = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			if ("true".equals(all)) {
				throw new RuntimeException("Access to this plugin has been disabled due to piracy! Please contact SpigotMC!");
			}
		} catch (IOException ex) {
			// Can't connect
		}
	}

}
