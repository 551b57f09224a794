/*
 * Registers the player placeholders under the "player" group. Replacers added with
 * addOfflinePlaceholder and the true flag receive an OfflinePlayer, while those added with
 * addPlaceholder use an OnlinePlaceholderReplacer that receives a Player. Several keys are aliases
 * that return the same value: player and playername, locx/locy/locz and x/y/z, latency and ping,
 * locale and language. All replacers are added before the single registerPlaceHolder call at the
 * end.
 */
package be.velledex.dsignscore.placeholders;

import be.velledex.dsignscore.utils.DateFormatter;
import be.velledex.dsignscore.network.HeartBar;
import be.velledex.dsignscore.network.PlayerInfo;
import be.velledex.dsignscore.utils.text.ColorCodes;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Player placeholders
 */
public class PlayerPlaceholders extends Placeholder {
	public PlayerPlaceholders(Plugin plugin) {
		super(plugin, "player", 2);

		// Returns the same value as the "playername" key below.
		addOfflinePlaceholder("player", "Player name", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						return p.getName();
					}
				});
		addOfflinePlaceholder("playeruuid", "Player UUID", true, new PlaceholderReplacer() {
			@Override
			public String getResult(String identifier, OfflinePlayer p) {
				return p.getUniqueId().toString();
			}
		});
		addOfflinePlaceholder("playername", "Player name", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						return p.getName();
					}
				});
		addPlaceholder("playernick", "Player nick name",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player p) {
						return p.getDisplayName();
					}
				});
		addPlaceholder("playerlistname", "Player tablist name",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player p) {
						return p.getPlayerListName();
					}
				});
		addPlaceholder("ipaddress", "IP Address", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				// InetAddress.toString gives "hostname/literal", so the result begins with a slash
				// whenever the host name part is empty.
				return p.getAddress().getAddress().toString();
			}
		});
		addPlaceholder("xp", "XP Amount", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				// Bukkit's getExp is the progress toward the next level as a float, so halfway
				// through a level prints "0.5", not a total.
				return p.getExp() + "";
			}
		});
		addPlaceholder("healthbar", "Health bar", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				// getHealth and getMaxHealth are called through the Damageable view of the player.
				Damageable pl = p;
				return HeartBar.buildHeartBar(pl.getHealth(), pl.getMaxHealth());
			}
		});
		addPlaceholder("air", "Air left", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				// Remaining air is reported in ticks.
				return p.getRemainingAir() + "";
			}
		});
		addPlaceholder("world", "World player is in", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getLocation().getWorld().getName();
			}
		});
		addPlaceholder("gamemode", "Player gamemode",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player p) {
						return p.getGameMode().name();
					}
				});
		addOfflinePlaceholder("bedx", "Bed X location", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						// Without a bed spawn the coordinate keys return "0", and bedworld returns
						// an empty string.
						if (p.getBedSpawnLocation() == null)
							return "0";
						return p.getBedSpawnLocation().getBlockX() + "";
					}
				});

		addOfflinePlaceholder("bedy", "Bed Y location", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						if (p.getBedSpawnLocation() == null)
							return "0";
						return p.getBedSpawnLocation().getBlockY() + "";
					}
				});

		addOfflinePlaceholder("isplayeronline:*", "Check if a player is online", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						// The name after the prefix keeps its case and is looked up only among
						// online players. No match selects the isplayeronline.false text.
						Player player = Bukkit.getPlayer(identifier.replace("isplayeronline:", ""));
						if(player == null){
							return ColorCodes.translate(getConfig().getString("isplayeronline.false"));
						}
						// {player} in the isplayeronline.true text becomes the matched player's
						// own name, which can differ in case from the name typed.
						return ColorCodes.translate(getConfig().getString("isplayeronline.true").replace("{player}", player.getName()));
					}
				});
		addOfflinePlaceholder("bedz", "Bed Z location", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						if (p.getBedSpawnLocation() == null)
							return "0";
						return p.getBedSpawnLocation().getBlockZ() + "";
					}
				});
		addOfflinePlaceholder("bedworld", "Bed world location", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						if (p.getBedSpawnLocation() == null)
							return "";
						return p.getBedSpawnLocation().getWorld().getName() + "";
					}
				});
		addPlaceholder("locx", "Player X Location", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getLocation().getBlockX() + "";
			}
		});
		addPlaceholder("locy", "Player Y Location", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getLocation().getBlockY() + "";
			}
		});
		addPlaceholder("locz", "Player Z Location", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getLocation().getBlockZ() + "";
			}
		});
		addPlaceholder("x", "Player X Location", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getLocation().getBlockX() + "";
			}
		});
		addPlaceholder("y", "Player Y Location", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getLocation().getBlockY() + "";
			}
		});
		addPlaceholder("z", "Player Z Location", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getLocation().getBlockZ() + "";
			}
		});
		addPlaceholder("health", "Player health", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				// Health is rounded to a whole number, so 19.6 prints "20".
				return Math.round(((Damageable) p).getHealth()) + "";
			}
		});
		addPlaceholder("health_percentage", "Player health percentage",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player p) {
						// Health is multiplied by 5 and rounded: 20 gives 100 and 13.3 gives 67.
						// Maximum health is not consulted.
						return Math.round(((Damageable) p).getHealth() * 5) + "";
					}
				});
		addPlaceholder("hunger", "Player hunger", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return p.getFoodLevel() + "";
			}
		});
		addOfflinePlaceholder("firstplayed", "First play date", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						// getFirstPlayed is epoch milliseconds, formatted with the pattern under
						// firstplayed.format.
						return DateFormatter.format(p.getFirstPlayed(),
								getConfig().getString("firstplayed.format"));
					}
				});
		addOfflinePlaceholder("lastplayed", "Last play date", true,
				new PlaceholderReplacer() {
					@Override
					public String getResult(String identifier, OfflinePlayer p) {
						// Formats getLastPlayed with its own lastplayed.format pattern, which is
						// independent of firstplayed.format.
						return DateFormatter.format(p.getLastPlayed(),
								getConfig().getString("lastplayed.format"));
					}
				});
		addPlaceholder("latency", "Player latency", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				// Returns the same value as the "ping" key below.
				return PlayerInfo.getPing(p) + "";
			}
		});
		addPlaceholder("ping", "Player ping", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return PlayerInfo.getPing(p) + "";
			}
		});
		addPlaceholder("locale", "Player language", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				// Returns the same value as the "language" key below.
				return PlayerInfo.getLocale(p);
			}
		});
		addPlaceholder("language", "Player language", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return PlayerInfo.getLocale(p);
			}
		});
		
		addPlaceholder("protocol", "Protocol version", new OnlinePlaceholderReplacer() {
			@Override
			public String getResult(String identifier, Player p) {
				return PlayerInfo.getProtocolVersion(p) + "";
			}
		});
		addPlaceholder("itemslotsused", "Item slots used in inventory", new OnlinePlaceholderReplacer() {
			
			@Override
			public String getResult(String identifier, Player player) {
				int slots = 0;
				
				// Counts occupied slots, not items, so three stacks of 64 give 3. Empty slots are
				// null in getContents and are skipped.
				for(ItemStack itemStack:player.getInventory().getContents()){
					if(itemStack != null){
						slots++;
					}
				}
				
				return slots + "";
			}
		});
		addPlaceholder("haspermission:*", "Checks if a player has a permission {haspermission:bukkit.cmd.op}",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player player) {
						// The identifier is lowercased before the prefix is stripped, so the
						// permission node is always checked in lower case. The result is "true" or
						// "false".
						return String.valueOf(player.hasPermission(identifier.toLowerCase().replace("haspermission:", "")));
					}
				});
		addPlaceholder("iteminhand:type", "Item in hand type name",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player player) {
						return String.valueOf(player.getItemInHand().getType().name());
					}
				});
		addPlaceholder("iteminhand:typeid", "Item in hand type ID",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player player) {
						// Returns the numeric material id of the held item's type, where the key
						// above returns its enum name.
						return String.valueOf(player.getItemInHand().getType().getId());
					}
				});
		addPlaceholder("iteminhand:amount", "Item in hand stack amount",
				new OnlinePlaceholderReplacer() {
					@Override
					public String getResult(String identifier, Player player) {
						// Returns the stack size of the held item, not the number of matching
						// items in the whole inventory.
						return String.valueOf(player.getItemInHand().getAmount());
					}
				});
		// Registration comes last so that every key added above is present when the group is
		// registered.
		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
	}

}
