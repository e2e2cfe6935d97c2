// Stand-in for the Bukkit server: a player known by name, online or not.
package org.bukkit;

public class OfflinePlayer {
	private final String name;
	public boolean online, played;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean hasPlayedBefore() {
		return played;
	}
}
