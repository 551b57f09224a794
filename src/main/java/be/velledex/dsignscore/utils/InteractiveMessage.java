package be.velledex.dsignscore.utils;

import be.velledex.dsignscore.utils.text.ColorCodes;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * A chat line built from parts, each with its own text and an optional command run on click and
 * hover tooltip. then() starts the next part.
 */
public class InteractiveMessage {
	/**
	 * Each part is {text, command, tooltip}. command and tooltip stay null until set.
	 */
	private List<String[]> parts = new ArrayList<String[]>();

	public InteractiveMessage() {
		// Starts with one empty part, so text, command and tooltip always have a part to write to.
		then();
	}

	private String[] current() {
		return parts.get(parts.size() - 1);
	}

	public InteractiveMessage text(String text) {
		// The setters write to the last part. Calling one again overwrites its value.
		current()[0] = text;
		return this;
	}

	public InteractiveMessage command(String command) {
		current()[1] = command;
		return this;
	}

	public InteractiveMessage tooltip(String tooltip) {
		current()[2] = tooltip;
		return this;
	}

	public InteractiveMessage then() {
		parts.add(new String[] { "", null, null });
		return this;
	}

	/**
	 * Sends all parts as one line; every component of a part carries that part's events.
	 */
	public void send(Player player) {
		List<BaseComponent> components = new ArrayList<BaseComponent>();
		for (String[] part : parts) {
			// Colour codes can split one part into several components. Each component gets the
			// events, so the whole part responds to clicks and hovers.
			for (BaseComponent component : TextComponent.fromLegacyText(ColorCodes.translate(part[0]))) {
				if (part[1] != null)
					component.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, part[1]));
				if (part[2] != null)
					component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
							TextComponent.fromLegacyText(ColorCodes.translate(part[2]))));
				components.add(component);
			}
		}
		// All components are sent as a single chat line.
		player.spigot().sendMessage(components.toArray(new BaseComponent[0]));
	}
}
