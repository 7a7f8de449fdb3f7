// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File dataFolder;
	private ConfigurationSection config;

	public void onEnable() { }
	public void init(File dataFolder) { this.dataFolder = dataFolder; }
	public File getDataFolder() { return dataFolder; }
	/**
	 * Null before reloadConfig; Bukkit loads lazily.
	 */
	public ConfigurationSection getConfig() { return config; }
	public Command getCommand(String name) { return Bukkit.getServer().getCommand(name); }

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			// Unlike Bukkit, does not create the data folder.
			if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		try (Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
			config = new ConfigurationSection(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
