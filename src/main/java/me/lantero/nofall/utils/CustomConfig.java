package me.lantero.nofall.utils;

import java.io.File;

import me.lantero.nofall.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the texts from messages.yml in the plugin's data folder.
 */
public class CustomConfig {

	private Main plugin;
	private FileConfiguration messages = new YamlConfiguration();

	public CustomConfig(Main plugin) {
		this.plugin = plugin;
		// plugin must be set first, since reloadMessages reads its data folder.
		reloadMessages();
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	// Loads into the same object, so callers holding it see the new texts.
	public void reloadMessages() {
		File file = new File(plugin.getDataFolder(), "messages.yml");
		// Copies the default from the jar when the file is missing.
		if (!file.exists()) {
			plugin.saveResource("messages.yml", false);
		}
		try {
			messages.load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
