// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	// Set by the server.
	public File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	// Copies the bundled config.yml into the data folder unless one is there.
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		dataFolder.mkdirs();
		if (!file.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	// Read once: a change takes effect at the next start.
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
				config.putAll(new Yaml().<FileConfiguration>load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
