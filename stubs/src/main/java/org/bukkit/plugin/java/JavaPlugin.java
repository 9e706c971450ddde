// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	/**
	 * Set directly by the stub runner; in Bukkit the loader sets it, and plugins read it through
	 * getDataFolder().
	 */
	public File dataFolder;
	private FileConfiguration config;
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public Bukkit getServer() { return Bukkit.getServer(); }
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
	public void reloadConfig() {
		Map values = null;
		try {
			values = new Yaml().load(new String(Files.readAllBytes(new File(dataFolder, "config.yml").toPath())));
		} catch (IOException e) {
			// Before the first save there is no file.
		}
		config = new FileConfiguration(values == null ? new LinkedHashMap() : values, new Yaml().load(getClass().getResourceAsStream("/config.yml")));
	}
	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			Files.write(new File(dataFolder, "config.yml").toPath(), new Yaml().dump(getConfig().values).getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
