// Stand-in for the Bukkit server: loads the plugin that plugin.yml names, and does the host's part.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private JavaPlugin plugin;

	public Server(World... worlds) {
		for (World world : worlds)
			this.worlds.put(world.getName(), world);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/**
	 * Matches the whole name ignoring case; Bukkit's getPlayer also matches a name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values())
			player.sendMessage(message);
	}

	/** Loads and enables the plugin that plugin.yml on the class path names. */
	public JavaPlugin loadPlugin() throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.initialize(this, description);
		plugin.setEnabled(true);
		return plugin;
	}

	public void disablePlugin() {
		plugin.setEnabled(false);
	}

	public void join(Player player) {
		players.put(player.getName().toLowerCase(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/** Runs a line typed by a player, "/label args...", if plugin.yml declares the label. */
	public boolean dispatchCommand(Player player, String line) {
		// Drops the first character as a slash; Bukkit's dispatchCommand takes lines without one.
		String[] words = line.substring(1).split(" ");
		if (!plugin.getDescription().getCommands().containsKey(words[0])) {
			player.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		return plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
