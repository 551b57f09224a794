/*
 * Provides one offline placeholder with a player's token balance from the TokenEnchant plugin,
 * under a plugin condition on "TokenEnchant". The plugin handle is looked up in initialize() and
 * read by the replacer each time it is evaluated.
 */
package be.velledex.dsignscore.placeholders;

import com.vk2gpz.tokenenchant.TokenEnchant;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

import be.velledex.dsignscore.pluginlookup.PluginHooks;

public class TokenEnchantPlaceholder extends Placeholder {
	private TokenEnchant tokenEnchant = null;

	public TokenEnchantPlaceholder(Plugin plugin) {
		super(plugin, "tokenchant");
		addCondition(ConditionType.PLUGIN, "TokenEnchant");
		addOfflinePlaceholder("tokenenchant_tokens", "TokenEnchant tokens", true, new PlaceholderReplacer() {

			@Override
			public String getResult(String placeHolder, OfflinePlayer player) {
				return tokenEnchant.getTokens(player) + "";
			}
		});
		registerPlaceHolder(this);
	}

	@Override
	public void initialize() {
		tokenEnchant = (TokenEnchant)PluginHooks.getPlugin("TokenEnchant");
	}

}
