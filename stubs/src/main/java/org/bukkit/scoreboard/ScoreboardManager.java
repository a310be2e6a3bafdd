// 1.8 server stand-in.
package org.bukkit.scoreboard;

/**
 * Lacks Bukkit's getMainScoreboard.
 */
public interface ScoreboardManager {
	Scoreboard getNewScoreboard();
}
