package be.velledex.dsignscore.animation;

import java.util.List;
import java.util.Random;

import org.bukkit.entity.Player;

import be.velledex.dsignscore.placeholders.Placeholder;

/**
 * Frames shown one after the other (or at random), each rendered for a player.
 */
public class Animation {
	private static final Random RANDOM = new Random();
	private List<String> frames = null;
	private boolean random = false;
	/**
	 * Starts at -1 so the first sequential update shows frame 0: (-1 + 1) % size = 0.
	 */
	private int index = -1;
	private String text = "";

	public Animation(List<String> frames) {
		this.frames = frames;
	}

	/**
	 * Same frames and random flag, own position.
	 */
	public Animation(Animation base) {
		// The frames list is shared with base rather than copied. The index starts again at -1.
		this.frames = base.frames;
		this.random = base.random;
	}

	public void setRandom(boolean random) {
		this.random = random;
	}

	/**
	 * Moves to the next (or a random) frame and renders it for the player.
	 */
	public void update(Player player) {
		// An empty list gives empty text. Returning here also avoids a modulo or nextInt with size
		// 0.
		if (frames.isEmpty()) {
			text = "";
			return;
		}
		if (random) {
			index = RANDOM.nextInt(frames.size());
		} else {
			index = (index + 1) % frames.size();
		}
		text = Placeholder.replacePlaceholders(player, frames.get(index));
	}

	public String getText() {
		return text;
	}
}
