package de.callalin.prs;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Rang {
	public static Scoreboard sb;
	public static void register() {
		sb = Bukkit.getScoreboardManager().getNewScoreboard(); 
		File file = new File("plugins/PrefixSystem", "groups.yml");
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		for(String rang : cfg.getConfigurationSection("Rank").getKeys(false)) {
			// Team names are the Ranking followed by the rank name, e.g. "00001Admin". The tab
			// list sorts teams by name as text, so "00001Admin" lists before "0001SrModerator" and
			// "05Spieler".
			sb.registerNewTeam(cfg.getString("Rank."+rang+".Ranking")+rang).setPrefix(String.format("%.16s", Main.main.getPrefix(rang)));
		}
	}
	public static void setPrefix(Player p, String rank) {
		File file = new File("plugins/PrefixSystem", "groups.yml");
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(cfg.getString("Rank."+rank) != null) {
			String teamName = cfg.getString("Rank."+rank+".Ranking")+rank;
			Team team = sb.getTeam(teamName);
			// ranks created after startup have no team yet
			if(team == null) {
				team = sb.registerNewTeam(teamName);
				team.setPrefix(String.format("%.16s", Main.main.getPrefix(rank)));
			}
			// A player belongs to one team per scoreboard, so this also moves them out of their
			// former rank's team.
			team.addPlayer(p);
			// Everyone is given the shared scoreboard so all players see the team prefixes.
			for(Player all : Bukkit.getOnlinePlayers()) {
				all.setScoreboard(sb);
			}
			// The rank is stored under Player.<uuid> in the same file, where getRang reads it.
			cfg.set("Player."+p.getUniqueId(), rank);
			try {
				cfg.save(file);
			} catch (IOException e) {
				;
				}
		}
	}
	public static String getRang(Player p) {
		File file = new File("plugins/PrefixSystem", "groups.yml");
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString("Player."+p.getUniqueId());
	}
}
