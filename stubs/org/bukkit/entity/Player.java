// Stand-in for the Bukkit API (org.bukkit.entity.Player).
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.messaging.PluginMessageRecipient;

import net.md_5.bungee.api.chat.BaseComponent;

/**
 * Extends Damageable directly rather than through HumanEntity and LivingEntity as in Bukkit, so
 * casts to those types fail.
 */
public interface Player extends Damageable, OfflinePlayer, CommandSender, PluginMessageRecipient {
	String getName();

	String getDisplayName();

	String getPlayerListName();

	InetSocketAddress getAddress();

	float getExp();

	int getFoodLevel();

	int getRemainingAir();

	GameMode getGameMode();

	int getStatistic(Statistic statistic);

	int getStatistic(Statistic statistic, Material material);

	void setStatistic(Statistic statistic, int newValue);

	void setStatistic(Statistic statistic, Material material, int newValue);

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	boolean performCommand(String command);

	void sendSignChange(Location loc, String[] lines);

	Spigot spigot();

	class Spigot {
		public void sendMessage(BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
