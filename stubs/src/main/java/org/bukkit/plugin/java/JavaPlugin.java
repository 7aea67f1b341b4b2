// Stand-in for the Bukkit server: the base of a plugin, its data folder plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server that loads the plugin. */
	public void initialize(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	private File getConfigFile() {
		return new File("plugins" + File.separator + description.getName(), "config.yml");
	}

	/**
	 * Reads only the data folder's file; Bukkit also applies the jar's config.yml as defaults.
	 */
	public FileConfiguration getConfig() {
		if (config == null)
			config = new FileConfiguration(getConfigFile());
		return config;
	}

	public void saveConfig() {
		getConfig().save(getConfigFile());
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled)
				onEnable();
			else
				onDisable();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
