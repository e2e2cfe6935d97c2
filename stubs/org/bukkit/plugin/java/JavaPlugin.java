// Stand-in for the Bukkit server: a plug-in with the commands and config that plugin.yml and config.yml give it.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public void init(Map<String, Object> description) {
		((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command(name)));
		config = new FileConfiguration(new File("plugins/" + description.get("name"), "config.yml"));
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
