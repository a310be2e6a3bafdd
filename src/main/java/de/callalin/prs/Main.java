/*
 * Plugin entry point. onEnable stores the instance in the static field main, which the other
 * classes use for config and prefixes. It registers the command executor and the listener, writes
 * default settings and ranks, then builds the scoreboard teams and puts online players back into
 * their stored ranks. getPrefix reads a rank's prefix from groups.yml on each call. sendTab sends
 * a player the tab list header and footer.
 */
package de.callalin.prs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main main;
	 
	@Override
	public void onEnable() {
		// Must run first: registerYml and every other class reach the plugin through main.
		Main.main = this;
		this.getCommand("pr").setExecutor(new CMD());
		this.getCommand("prefix").setExecutor(new CMD());
		Bukkit.getPluginManager().registerEvents(new Events(), this);
		
		registerYml();
		// Runs after registerYml because it reads the Rank section that registerYml may have just
		// written.
		Rang.register();
		
		// Read after the defaults are saved, so the key is always present here.
		prefix = main.getConfig().getString("Message.Prefix").replace("&", "§");
		// Players with no stored rank pass null, and setPrefix ignores a rank it can't find under
		// Rank.
		for(Player all : Bukkit.getOnlinePlayers()) {
			Rang.setPrefix(all, Rang.getRang(all));
		}
	}
	@Override
	public void onDisable() {
		
	}
	public void registerYml() {
		main.reloadConfig();
		// %n% marks a line break; sendTab turns it into a newline.
		main.getConfig().addDefault("Tab.Head", "&aWelcome to our Server: %n% &7» &bServername.example &7« %n%");
		main.getConfig().addDefault("Tab.Footer", "%n% &aPrefixSystem v.1.2 by &bExampleDev %n%");
		
		main.getConfig().addDefault("Message.Prefix", "&bPrefix &8| &7");
		main.getConfig().addDefault("Message.NoPermissions", "%prefix% You don't have permission to do this!");
		main.getConfig().addDefault("Message.SetPrefix", "%prefix% Set prefix of &a%player% &7to&8: &e%rank%&8!");
		main.getConfig().addDefault("Message.PrefixNotExists", "%prefix% This prefix doesn't exist!");
		main.getConfig().addDefault("Message.AlreadyExists", "%prefix% This prefix already exists!");
		main.getConfig().addDefault("Message.CreatePrefix", "%prefix% You created the prefix&8: &e%rank%");
		main.getConfig().addDefault("Message.PlayerNotOnline", "%prefix% This player is not online&8!");
		
		// Only missing keys are added, so values already in config.yml are kept.
		main.getConfig().options().copyDefaults(true);
		main.saveConfig();
		
		File file = new File("plugins/PrefixSystem", "groups.yml");
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Default ranks are written only when the file is missing or has no Rank entry, so edited
		// rank lists stay untouched.
		if(file.exists() == false || cfg.getString("Rank") == null) {
			cfg.addDefault("Rank.Admin.Prefix", "&4Admin &7• &4");
			// Rankings are compared as text, so "00001" sorts before "0001", which sorts before
			// "01".
			cfg.addDefault("Rank.Admin.Ranking", "00001");
			cfg.addDefault("Rank.SrModerator.Prefix", "&cSrMod &7• &c");
			cfg.addDefault("Rank.SrModerator.Ranking", "0001");
			cfg.addDefault("Rank.Moderator.Prefix", "&cMod &7• &c");
			cfg.addDefault("Rank.Moderator.Ranking", "0003");
			cfg.addDefault("Rank.Supporter.Prefix", "&9Sup &7• &9");
			cfg.addDefault("Rank.Supporter.Ranking", "0006");
			cfg.addDefault("Rank.Youtuber.Prefix", "&5YT &7• &5");
			cfg.addDefault("Rank.Youtuber.Ranking", "01");
			cfg.addDefault("Rank.Premium.Prefix", "&6");
			cfg.addDefault("Rank.Premium.Ranking", "03");
			cfg.addDefault("Rank.Spieler.Prefix", "&a");
			cfg.addDefault("Rank.Spieler.Ranking", "05");
			cfg.options().copyDefaults(true);
			try {
				cfg.save(file);
			} catch (IOException e) {
				;
				}
		}
	}
	/**
	 * Message prefix for command replies, separate from the per-rank prefixes that getPrefix
	 * returns.
	 */
	public String prefix = "";
	public String getPrefix(String rang) {
		File file = new File("plugins/PrefixSystem", "groups.yml");
	    FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		String prefix = cfg.getString("Rank."+rang+".Prefix");
		// An unknown or null rank gives "" so callers never get null. "&4Admin &7• &4" becomes
		// "§4Admin §7• §4".
		return prefix == null ? "" : prefix.replace("&", "§");
	}
	
	public void sendTab(Player p) {
		// The pattern has no regex metacharacters, so replaceAll acts as a plain replace.
		String header = main.getConfig().getString("Tab.Head").replaceAll("%n%", "\n");
        String footer = main.getConfig().getString("Tab.Footer").replaceAll("%n%", "\n");
        header = header.replace("&", "§");
        footer = footer.replace("&", "§");
        // Each text is wrapped as a JSON text component before the chat serializer parses it.
        IChatBaseComponent tabhead=  IChatBaseComponent.ChatSerializer.a("{\"text\":\"" +header +"\"}");
		IChatBaseComponent tabfoot = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" +footer +"\"}");
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(tabhead);
		try {
			// the footer has no constructor argument, so it is set through the private field
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, tabfoot);
		} catch (Exception e) {
			// If setting the field fails, the packet is still sent by the finally block, with a
			// header but no footer.
			;
		} finally {
			((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
		}
	}
}
