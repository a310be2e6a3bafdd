// 1.8 server stand-in.
package org.bukkit.scoreboard;

import org.bukkit.entity.Player;

public class Team {
	private final Scoreboard scoreboard;
	private final String name;
	private String prefix = "";

	Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		// A null prefix throws NullPointerException here, where Bukkit throws
		// IllegalArgumentException.
		if(prefix.length() > 16) {
			throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than 16 characters");
		}
		this.prefix = prefix;
	}

	public void addPlayer(Player player) {
		scoreboard.playerTeams.put(player.getName(), this);
	}
}
