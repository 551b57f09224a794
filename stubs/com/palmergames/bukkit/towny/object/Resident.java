// Stand-in for a Towny resident: names, title, friends and town.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.List;

public class Resident {
	private final String name;

	public String title = "", surname = "";

	public final List<Resident> friends = new ArrayList<>();

	// Null while the resident has no town.
	public Town town;

	public Resident(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getSurname() {
		return surname;
	}

	// Title, name and surname, each one that is set, split by spaces.
	public String getChatFormattedName() {
		return (title.isEmpty() ? "" : title + " ") + name + (surname.isEmpty() ? "" : " " + surname);
	}

	public List<Resident> getFriends() {
		return friends;
	}

	public boolean hasTown() {
		return town != null;
	}

	public Town getTown() {
		return town;
	}
}
