// 1.8 server stand-in.
package org.bukkit.craftbukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

/** Loads plugins/*.jar, then plays players by typed lines. */
public class CraftServer {
	public final PrintStream out;
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	public CraftServer(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(System.out);
		new File("plugins").mkdir();
		for(File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
		}
		Scanner in = new Scanner(System.in);
		for(String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.disable();
	}

	public void load(ClassLoader loader) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(loader);
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disable() {
		for(JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		pluginManager.listeners.clear();
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ", 3);
		Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		if(line.startsWith("/")) {
			// Console lines get a bare println sender, not Bukkit's console sender.
			command(out::println, line.substring(1));
		} else if(words[0].equals("join")) {
			CraftPlayer joined = new CraftPlayer(words[1]);
			players.put(words[1].toLowerCase(), joined);
			pluginManager.callEvent(new PlayerJoinEvent(joined));
		} else if(words[0].equals("op")) {
			player.setOp(true);
		} else if(words[0].equals("chat") && words[2].startsWith("/")) {
			command(player, words[2].substring(1));
		} else if(words[0].equals("chat")) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
			// Fired on the caller's thread; Bukkit fires player chat asynchronously.
			pluginManager.callEvent(event);
			out.println(String.format(event.getFormat(), player.getName(), words[2]));
		} else if(words[0].equals("list")) {
			for(Player viewer : players.values()) {
				Map<String, String> names = new TreeMap<>();
				for(Player shown : players.values()) {
					Team team = viewer.getScoreboard().getPlayerTeam(shown);
					names.put((team == null ? "" : team.getName()) + " " + shown.getName(), (team == null ? "" : team.getPrefix()) + shown.getName());
				}
				viewer.sendMessage("tab list: " + String.join(", ", names.values()));
			}
		} else if(words[0].equals("reload")) {
			// Keeps each plug-in's class loader, so changed classes are not loaded again, unlike
			// Bukkit's reload.
			List<JavaPlugin> enabled = new ArrayList<>(plugins);
			disable();
			for(JavaPlugin plugin : enabled) {
				load(plugin.getClass().getClassLoader());
			}
		}
	}

	private void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for(JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if(command != null) {
				command.execute(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}
}
