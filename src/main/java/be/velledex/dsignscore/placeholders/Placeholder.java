package be.velledex.dsignscore.placeholders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import be.velledex.dsignscore.storage.YamlStorage;

/**
 * A named group of placeholders. A group is enabled when all its conditions hold at the moment it
 * is registered.
 */
public abstract class Placeholder {
	public enum ConditionType {
		PLUGIN, VERSION
	}

	// Registered groups by name, in registration order
	private static Map<String, Placeholder> groups = new LinkedHashMap<String, Placeholder>();
	/**
	 * Matches text in braces that contains no inner braces. In "{a{b}}" only "{b}" is found.
	 */
	private static final Pattern BRACES = Pattern.compile("\\{([^{}]+)\\}");

	protected Plugin plugin = null;
	private String name = "";
	private int configVersion = 1;
	/**
	 * Decided once, at registration. The conditions are not checked again later.
	 */
	private boolean enabled = false;
	private YamlStorage storage = null;
	private Map<ConditionType, String> conditions = new LinkedHashMap<ConditionType, String>();
	// Lower-cased name -> entry
	private Map<String, Entry> placeholders = new LinkedHashMap<String, Entry>();

	/**
	 * online means an online player is needed; requiresPlayer means any player is needed. Online
	 * entries always have both set.
	 */
	private static class Entry {
		String name;
		String description;
		boolean online;
		boolean requiresPlayer;
		PlaceholderReplacer replacer;
	}

	public Placeholder(Plugin plugin, String name) {
		this(plugin, name, 1);
	}

	public Placeholder(Plugin plugin, String name, int configVersion) {
		this.plugin = plugin;
		this.name = name;
		this.configVersion = configVersion;
	}

	public abstract void initialize();

	public void addCondition(ConditionType type, String value) {
		conditions.put(type, value);
	}

	public void addPlaceholder(String name, String description, PlaceholderReplacer replacer) {
		add(name, description, true, true, replacer);
	}

	public void addOfflinePlaceholder(String name, String description, boolean requiresPlayer,
			PlaceholderReplacer replacer) {
		add(name, description, false, requiresPlayer, replacer);
	}

	private void add(String name, String description, boolean online, boolean requiresPlayer,
			PlaceholderReplacer replacer) {
		Entry entry = new Entry();
		entry.name = name;
		entry.description = description;
		entry.online = online;
		entry.requiresPlayer = requiresPlayer;
		entry.replacer = replacer;
		// Within this group, a later placeholder with the same name in any case replaces the
		// earlier one.
		placeholders.put(name.toLowerCase(), entry);
	}

	/**
	 * PLUGIN: the plug-in is there and enabled. VERSION: that plug-in's version starts with the
	 * value.
	 */
	private boolean conditionsHold() {
		// VERSION is checked against the PLUGIN plug-in. VERSION alone always fails, because
		// hooked stays null. Example: "1.2" matches "1.2.5" and also "1.20".
		Plugin hooked = null;
		if (conditions.containsKey(ConditionType.PLUGIN)) {
			hooked = Bukkit.getPluginManager().getPlugin(conditions.get(ConditionType.PLUGIN));
			if (hooked == null || !hooked.isEnabled())
				return false;
		}
		if (conditions.containsKey(ConditionType.VERSION)) {
			if (hooked == null || !hooked.getDescription().getVersion().startsWith(conditions.get(ConditionType.VERSION)))
				return false;
		}
		return true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public YamlConfiguration getConfig() {
		// Created on first use as placeholder_<name>.yml. configVersion decides whether an
		// outdated file is replaced.
		if (storage == null)
			storage = new YamlStorage(plugin, "placeholder_" + name, configVersion);
		return storage.getConfig();
	}

	public static void clear() {
		groups.clear();
	}

	/**
	 * Adds the group (replacing a group of the same name) and initializes it when enabled.
	 */
	public static void registerPlaceHolder(Placeholder group) {
		// A disabled group is still stored and counted by getPlaceHolderCount, but it is never
		// initialized. Names are lower-cased, so "Vault" replaces "vault".
		group.enabled = group.conditionsHold();
		groups.put(group.name.toLowerCase(), group);
		if (group.enabled)
			group.initialize();
	}

	public static int getPlaceHolderCount() {
		int count = 0;
		for (Placeholder group : groups.values())
			count += group.placeholders.size();
		return count;
	}

	public static int getPlaceHolderEnabledCount() {
		int count = 0;
		for (Placeholder group : groups.values())
			if (group.enabled)
				count += group.placeholders.size();
		return count;
	}

	/**
	 * "{name} - description" for every placeholder of the enabled groups.
	 */
	public static List<String> getEnabledPlaceholderLines() {
		List<String> lines = new ArrayList<String>();
		for (Placeholder group : groups.values())
			if (group.enabled)
				for (Entry entry : group.placeholders.values())
					lines.add("{" + entry.name + "} - " + entry.description);
		return lines;
	}

	/**
	 * Exact names first (case-insensitive), then wildcard names ending in "*" by prefix.
	 */
	private static Entry find(String typed) {
		// An exact match in any group beats every wildcard. Within each pass, the first registered
		// group wins. For example, "player_*" matches "player_kills".
		String lower = typed.toLowerCase();
		for (Placeholder group : groups.values())
			if (group.enabled && group.placeholders.containsKey(lower))
				return group.placeholders.get(lower);
		for (Placeholder group : groups.values())
			if (group.enabled)
				for (Map.Entry<String, Entry> e : group.placeholders.entrySet())
					if (e.getKey().endsWith("*")
							&& lower.startsWith(e.getKey().substring(0, e.getKey().length() - 1)))
						return e.getValue();
		return null;
	}

	/**
	 * Replaces every known {placeholder} in the text for the player in one pass. Unknown names and
	 * those whose replacer gives null stay as written.
	 */
	public static String replacePlaceholders(Player player, String text) {
		if (text == null)
			return null;
		Matcher m = BRACES.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String typed = m.group(1);
			Entry entry = find(typed);
			String result = null;
			// Without a player, only offline entries that do not require a player are resolved.
			// The others stay as written.
			if (entry != null && (player != null || (!entry.online && !entry.requiresPlayer))) {
				// Wildcard replacers receive the name as typed, in its original case, such as
				// "Stat_Kills". Others receive the registered name.
				String arg = entry.name.endsWith("*") ? typed : entry.name;
				result = entry.replacer.getResult(arg, player);
			}
			// quoteReplacement keeps "$" and "\" in results literal. Without it, appendReplacement
			// would read them as group references.
			m.appendReplacement(sb, Matcher.quoteReplacement(result == null ? m.group() : result));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
