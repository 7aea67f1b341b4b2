/*
 * Bukkit plugin entry point that wires two listeners to join, pickup, interact, sign-change and
 * block-break events, and holds the state they share: the list of sign-and-chest combos, the
 * configuration, and per-player block counts in stats. On enable it restores the combo list from a
 * file, loads the config and schedules two repeating tasks, one announcing the top scorer and one
 * wiping stats. On disable it writes the list and config back. Commands toggle the global enable
 * flag, grant or revoke apparatchik status under lowercased player names, and report a player's
 * status and count. config stays null until onEnable assigns it, so every reader depends on that
 * having happened.
 */
package org.renberex;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RenbeRex extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Both listeners keep this instance and read combosList, config and stats through it.
	 */
	private final RenbeRexPlayerListener playerListener = new RenbeRexPlayerListener(
			this);
	private final RenbeRexBlockListener blockListener = new RenbeRexBlockListener(
			this);
	/**
	 * Each entry pairs a chest with the item id it absorbs; load() replaces the whole list and
	 * save() writes it out.
	 */
	public ArrayList<SovietCombo> combosList = new ArrayList<SovietCombo>();
	public FileConfiguration config;
	private String sep = File.separator;
	/**
	 * Resolves to plugins/RenbeRex/chests.bin relative to the server's working directory, using
	 * the platform separator.
	 */
	private final String path = "plugins" + sep + "RenbeRex" + sep
			+ "chests.bin";
	/**
	 * Maps the exact player name (not lowercased, unlike the config keys) to that player's count
	 * of fully absorbed pickups; the hourly task clears it.
	 */
	public Hashtable<String, Integer> stats = new Hashtable<String, Integer>();

	public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info(pdfFile.getName() + " version " + pdfFile.getVersion()
				+ " has been enabled.");
		pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.SIGN_CHANGE, blockListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_PICKUP_ITEM, playerListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener,
				Event.Priority.Normal, this);
		// If SLAPI.load throws, the assignment inside load() is skipped and combosList keeps the
		// empty list from its initializer.
		try {
			load();
			log.info("RenbeRex : chests loaded.");
		} catch (Exception e) {
			e.printStackTrace();
			log.info("RenbeRex : chests loading error.");
		}
		try {
			config = this.getConfig();
			log.info("RenbeRex : configuration loaded.");
		} catch (Exception e) {
			log.info("RenbeRex : configuration loading error.");
			this.setEnabled(false);
		}
		// Broadcasting the best miner
		getServer().getScheduler().scheduleSyncRepeatingTask(this,
				new Runnable() {
					@Override
					public void run() {

						// Keeps only a strictly higher count, so on a tie the entry the Hashtable
						// yields first wins. An empty or all-zero table leaves bestMiner null and
						// nothing is broadcast. Example: {a=3, b=5} gives b with 5. The task runs
						// at once and then every 2400 ticks, two minutes at the nominal 20 ticks
						// per second.
						String bestMiner = null;
						int bestScore = 0;

						for (Map.Entry<String, Integer> tmp : stats.entrySet()) {
							if (tmp.getValue() > bestScore) {
								bestMiner = tmp.getKey();
								bestScore = tmp.getValue();
							}
						}

						if (bestMiner != null)
							getServer().broadcastMessage(
									ChatColor.AQUA + "Our best miner is "
											+ ChatColor.DARK_RED + bestMiner
											+ ChatColor.AQUA + " with "
											+ ChatColor.DARK_RED + bestScore
											+ ChatColor.AQUA
											+ " blocks last hour.");
					}
				}, 0L, 2400L);
		
		// Reseting stats regularly
		getServer().getScheduler().scheduleSyncRepeatingTask(this,
				new Runnable() {
					@Override
					public void run() {
						// First runs after 72000 ticks and then every 72000, one hour at 20 ticks
						// per second, so the counts cover roughly the last hour.
						stats.clear();
						getServer().broadcastMessage(
								ChatColor.AQUA + "Mining statistics reseted !");
					}
				}, 72000L, 72000L);

	}

	public void onDisable() {
		try {
			// Writes the combo list before saving the config, so if SLAPI.save throws, saveConfig
			// is skipped as well.
			save();
			log.info("RenbeRex : configuration saved.");
		} catch (Exception e) {
			log.info("RenbeRex : configuration saving error.");
		}
		log.info("RenbeRex has been disabled.");
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] arg) {
		// Console and other non-player senders get false, which makes Bukkit print the command's
		// usage.
		if (!(sender instanceof Player))
			return false;
		return readCommand((Player) sender, commandLabel, arg);
	}

	/**
	 * Matches the label case-insensitively. Every recognised command returns true, even after an
	 * error message, so Bukkit adds no usage text; only an unrecognised label returns false.
	 */
	public boolean readCommand(Player player, String command, String[] arg) {

		if (command.equalsIgnoreCase("soviet")) {
			if (player.hasPermission("renberex.enable")) {
				// /soviet takes no arguments, and any argument is rejected before the flag is
				// touched.
				if (arg.length > 0) {
					player.sendMessage(ChatColor.RED + "Too many arguments.");
					player.sendMessage(ChatColor.RED + "Usage : /soviet");
					player.sendMessage(ChatColor.RED
							+ "Description : enables or disables RenbeRex");
					return true;
				} else if (this.config.getBoolean("enable")) {
					this.config.set("enable", false);
					player.sendMessage(ChatColor.GOLD + "Renberex disabled");
				} else {
					this.config.set("enable", true);
					player.sendMessage(ChatColor.GOLD + "Renberex enabled");
				}
				return true;
			} else {
				player.sendMessage(ChatColor.RED
						+ "You don't have permission to do this.");
				return true;
			}

		}

		else if (command.equalsIgnoreCase("sovietadd")) {
			if (player.hasPermission("renberex.apparatchiks.add")) {
				Player apparatchik = null;

				// With one argument the target must be online, since getPlayer looks up connected
				// players; with no argument the sender targets themselves.
				if (arg.length == 1) {
					apparatchik = getServer().getPlayer(arg[0]);
					if (apparatchik == null) {
						player.sendMessage(ChatColor.RED
								+ "Player not found.");
						return true;
					}
				} else if (arg.length > 1) {
					player.sendMessage(ChatColor.RED + "Too many arguments.");
					player.sendMessage(ChatColor.RED
							+ "Usage : /sovietadd [player]");
					player.sendMessage(ChatColor.RED
							+ "Description : makes this player become an apparatchik");
					return true;
				} else {
					apparatchik = player;
				}
				// Keys are lowercased so Bob and bob share one entry, and a missing key reads as
				// false.
				if (this.config.getBoolean("apparatchiks."
						+ apparatchik.getName().toLowerCase())) {
					player.sendMessage(ChatColor.RED
							+ "This user is already an apparatchik.");
					return true;
				} else {
					this.config.set(
							"apparatchiks."
									+ apparatchik.getName().toLowerCase(), true);
					getServer().broadcastMessage(
							ChatColor.GREEN + apparatchik.getName() + " is now an apparatchik.");
					return true;
				}
			} else {
				player.sendMessage(ChatColor.RED
						+ "You don't have permission to do this.");
				return true;
			}
		}
		
		
		else if (command.equalsIgnoreCase("sovietdel")) {
			if (player.hasPermission("renberex.apparatchiks.delete")) {
				Player apparatchik = null;
				if (arg.length == 1) {
					apparatchik = getServer().getPlayer(arg[0]);
					if (apparatchik == null) {
						player.sendMessage(ChatColor.RED
								+ "Player not found.");
						return true;
					}
				} else if (arg.length > 1) {
					player.sendMessage(ChatColor.RED + "Too many arguments.");
					player.sendMessage(ChatColor.RED
							+ "Usage : /sovietdel [player]");
					player.sendMessage(ChatColor.RED
							+ "Description : makes this player become a miner");
					return true;
				} else {
					apparatchik = player;
				}
				// Revoking stores false rather than removing the key, which reads the same as a
				// missing key.
				if (!this.config.getBoolean("apparatchiks."
						+ apparatchik.getName().toLowerCase())) {
					player.sendMessage(ChatColor.RED
							+ "This user isn't an apparatchik.");
					return true;
				} else {
					this.config.set(
							"apparatchiks."
									+ apparatchik.getName().toLowerCase(), false);
					getServer().broadcastMessage(
							ChatColor.GREEN + apparatchik.getName() + " is no longer an apparatchik.");
					return true;
				}
			} else {
				player.sendMessage(ChatColor.RED
						+ "You don't have permission to do this.");
				return true;
			}
			
		} else if (command.equalsIgnoreCase("sovietstate")) {

			this.isEnabledMessage(player);

			// Stats are keyed by the exact name, matching the key the pickup handler writes.
			if (this.stats.containsKey(player.getName())) {
				player.sendMessage(ChatColor.LIGHT_PURPLE + "You gave "
						+ this.stats.get(player.getName())
						+ " blocks to the Soviets last hour.");
			} else {
				player.sendMessage(ChatColor.DARK_PURPLE
						+ "You dont even mined a block for the Soviets last hour.");
			}
			
			return true;
		} else
			return false;
	}

	public void isEnabledMessage(Player player) {
		if (this.config.getBoolean("enable")) {
			player.sendMessage(ChatColor.BLUE + "Renberex is enabled");
		} else {
			player.sendMessage(ChatColor.BLUE + "Renberex is disabled");
		}
	}

	private void save() throws Exception {
		SLAPI.save(this.combosList, this.path);
		this.saveConfig();
	}

	@SuppressWarnings("unchecked")
	private void load() throws Exception {
		// The file's content is cast unchecked, and the restored list is printed to standard
		// output.
		combosList = (ArrayList<SovietCombo>) SLAPI.load(this.path);
		System.out.println(combosList.toString());
	}

}
