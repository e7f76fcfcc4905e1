// A stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	Server server;
	File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		try {
			if (!file.exists()) {
				dataFolder.mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, the bundled config.yml is not attached as defaults here.
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public Command getCommand(String name) {
		return server.commands.get(name);
	}

	public Server getServer() {
		return server;
	}
}
