/*
 * Registers an entity-count placeholder for each entity type in each world loaded at construction
 * time, plus one server-wide count per type. Worlds loaded later get no per-world placeholder.
 * Every replacer runs the same lookup, so only the placeholder name decides what is counted.
 */
package be.velledex.dsignscore.placeholders;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.Plugin;

public class EntitiesPlaceholder extends Placeholder {
	public EntitiesPlaceholder(Plugin plugin) {
		super(plugin, "entities");
		for (final EntityType entityType : EntityType.values()) {
			for (final World world : Bukkit.getWorlds()) {
				addOfflinePlaceholder("entities_" + world.getName().toLowerCase() + "_" + entityType.name().toLowerCase(), "Amount of "
						+ entityType.name().toLowerCase() + " in world " + world.getName(), false, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholder, OfflinePlayer player) {
						// The loop variables below shadow the ones this replacer was created with,
						// so the type and world are found again by matching the placeholder name,
						// ignoring case, against each type and world in turn. For example,
						// "entities_world_zombie" returns the zombie count of the world named
						// "world" as soon as that pair is reached.
						try {
							for (final EntityType entityType : EntityType.values()) {
								int totalEntities = 0;
								for (final World world : Bukkit.getWorlds()) {
									int amountOfEntity = world.getEntitiesByClass(entityType.getEntityClass()).size();
									if (placeholder.equalsIgnoreCase("entities_" + world.getName().toLowerCase() + "_"
											+ entityType.name().toLowerCase())) {
										return amountOfEntity + "";
									}
									totalEntities += amountOfEntity;
								}
								// This is reached only after every world has been counted for this
								// type, so the total covers the whole server.
								if (placeholder.equalsIgnoreCase("entities_" + entityType.name().toLowerCase())) {
									return totalEntities + "";
								}
							}
							return "0";
						} catch (Exception e) {
							// Any exception during the scan gives "0" instead of an error.
							return "0";
						}
					}
				});
			}
			// Uses the same lookup as the per-world replacer. A name such as "entities_zombie"
			// matches no world pair, so it falls through to the summed total.
			addOfflinePlaceholder("entities_" + entityType.name().toLowerCase(), "Amount of " + entityType.name().toLowerCase()
					+ " in the server", false, new PlaceholderReplacer() {
						@Override
						public String getResult(String placeholder, OfflinePlayer player) {
							try {
								for (final EntityType entityType : EntityType.values()) {
									int totalEntities = 0;
									for (final World world : Bukkit.getWorlds()) {
										int amountOfEntity = world.getEntitiesByClass(entityType.getEntityClass()).size();
										if (placeholder.equalsIgnoreCase("entities_" + world.getName().toLowerCase() + "_"
												+ entityType.name().toLowerCase())) {
											return amountOfEntity + "";
										}
										totalEntities += amountOfEntity;
									}
									if (placeholder.equalsIgnoreCase("entities_" + entityType.name().toLowerCase())) {
										return totalEntities + "";
									}
								}
								return "0";
							} catch (Exception e) {
								return "0";
							}
						}
					});
		}

		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
	}
}
