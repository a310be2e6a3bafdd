// 1.8 server stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if(file.exists()) {
			try(InputStream in = Files.newInputStream(file.toPath())) {
				config.load(in);
			} catch (IOException e) {
				// Bukkit logs a failed load and returns the empty config instead.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
