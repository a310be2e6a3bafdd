/*
 * Handles the pr and prefix commands for players holding pr.admin. Two arguments give an online
 * player an existing rank from groups.yml through Rang.setPrefix. Four or more arguments starting
 * with "create" add a new rank entry to that file, and other counts print usage. Replies come from
 * the plugin config with & turned into § and placeholders filled in. Senders that are not players
 * get no reply.
 */
package de.callalin.prs;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// Main registers this executor for both commands, so either label can arrive here.
			if(label.equalsIgnoreCase("pr") || label.equalsIgnoreCase("prefix")) {
				if(p.hasPermission("pr.admin")) {
					if(args.length == 2) {
						// With exactly two arguments, "create" has too few values, so usage is
						// shown instead of looking up a player called "create".
						if(args[0].equalsIgnoreCase("create")) {
							p.sendMessage(Main.main.prefix+"/pr <create> <rang> <ranking> <prefix>");
							return true;
						}
						Player p2 = Bukkit.getPlayer(args[0]);
						String rang = args[1];
						if(p2 != null) {
							File file = new File("plugins/PrefixSystem", "groups.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							// A non-null result means a Rank.<rang> entry exists; a missing rank
							// gives null.
							if(cfg.getString("Rank."+rang) != null) {
								Rang.setPrefix(p2, rang);
								// & is replaced before %prefix% is filled in, and the stored
								// prefix already holds §.
								String message = Main.main.getConfig().getString("Message.SetPrefix").replace("&", "§").replace("%prefix%", Main.main.prefix).replace("%player%", p2.getName()).replace("%rank%", rang);
								p.sendMessage(message);
							} else {
								p.sendMessage(Main.main.getConfig().getString("Message.PrefixNotExists").replace("&", "§").replace("%prefix%", Main.main.prefix));
							}
						} else {
							p.sendMessage(Main.main.getConfig().getString("Message.PlayerNotOnline").replace("&", "§").replace("%prefix%", Main.main.prefix));
						}
					} else if(args.length >= 4) {
						if(args[0].equalsIgnoreCase("create")) {
							String rang = args[1];
							File file = new File("plugins/PrefixSystem", "groups.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							if(cfg.getString("Rank."+rang) == null) {
								String ranking = args[2];
								String prefix = "";
								// Joins every argument from index 3 with single spaces, so
								// [create, VIP, 02, &eVIP, •] gives the prefix "&eVIP •".
								for(int i = 3; i < args.length; i++) {
									if(args.length - 1 == i) {
										prefix += args[i];
									} else {
										prefix += args[i]+" ";
									}
								}
								cfg.set("Rank."+rang+".Prefix", prefix);
								// Ranking stays text because Rang puts it in front of the team
								// name. The tab list sorts by that name, so "02" lands between
								// "01" and "03".
								cfg.set("Rank."+rang+".Ranking", ranking);
								try {
									// Saved at once, because every reader loads groups.yml fresh
									// from disk.
									cfg.save(file);
								} catch (IOException e) {
									;
									}
								String message = Main.main.getConfig().getString("Message.CreatePrefix").replace("&", "§").replace("%prefix%", Main.main.prefix).replace("%rank%", rang);
								p.sendMessage(message);
							} else {
								p.sendMessage(Main.main.getConfig().getString("Message.AlreadyExists").replace("&", "§").replace("%prefix%", Main.main.prefix));
							}
						}
					} else {
						// Reached for zero, one or three arguments.
						p.sendMessage(Main.main.prefix+"\n"+
								"/pr <name> <rank> - Set a prefix\n"+
								"/pr create <rank> <ranking> <prefix> - Create a prefix");
					}
				} else {
					p.sendMessage(Main.main.getConfig().getString("Message.NoPermissions").replace("&", "§").replace("%prefix%", Main.main.prefix));
				}
			}
		}
		// Always true, so Bukkit never prints the command's own usage text.
		return true;
	}

}
