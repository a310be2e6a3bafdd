// 1.8 server stand-in.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
	private final String name;
	private boolean op;
	private Scoreboard scoreboard = new Scoreboard();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** As in offline mode: the same name always gets the same UUID. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		// Every permission equals op status; Bukkit also grants non-ops permissions whose default
		// is true.
		return op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.server.out.println("[" + name + "] " + message);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
