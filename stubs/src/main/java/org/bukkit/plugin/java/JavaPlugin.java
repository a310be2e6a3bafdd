// 1.8 server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File configFile;
	private FileConfiguration config;

	/** Creates the plug-in named in plugin.yml. */
	public static JavaPlugin load(ClassLoader loader) throws Exception {
		FileConfiguration description = new YamlConfiguration();
		description.load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.configFile = new File("plugins/" + description.getString("name"), "config.yml");
		// A plugin.yml without commands fails here; Bukkit accepts it.
		for(String command : description.getConfigurationSection("commands").getKeys(false)) {
			plugin.commands.put(command, new PluginCommand());
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// No defaults come from a config.yml in the jar, unlike Bukkit.
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
