/*
 * Drives the RenbeRex plugin through typed commands, fired events and scheduler ticks. Each test
 * starts from deleted data files, a chest at 0,64,0 with its sign block above, an operator, a
 * non-operator and a freshly loaded plugin. The helpers report what a player was told and whether
 * an event ended cancelled. The tests assert on those results, on the plugin's config, stats and
 * combosList, and on the chest's inventory.
 */
package org.renberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the plugin in the stand-in Bukkit server, from an empty data folder.
 */
public class RenbeRexTest {
	/**
	 * Captures everything logged to the Minecraft logger across all tests, so a test can look for
	 * the plugin's enable line; the handler buffers, so flush before reading.
	 */
	private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private static final StreamHandler logHandler = new StreamHandler(log, new SimpleFormatter());
	static {
		Logger.getLogger("Minecraft").addHandler(logHandler);
	}
	private final World world = new World("world");
	private final Block chest = world.getBlockAt(0, 64, 0), sign = chest.getRelative(BlockFace.UP);
	/**
	 * The first is an operator, who holds every permission; the second holds none.
	 */
	private final Player ivan = new Player("Ivan", true), bob = new Player("Bob", false);
	private Server server;
	private RenbeRex plugin;

	@Before
	public void start() throws Exception {
		// Files go before the folder because File.delete removes only an empty folder.
		new File("plugins/RenbeRex/chests.bin").delete();
		new File("plugins/RenbeRex/config.yml").delete();
		new File("plugins/RenbeRex").delete();
		chest.setType(Material.CHEST);
		restart();
	}

	/**
	 * A new Server on the same world, with the data folder left as it is; both players rejoin, and
	 * their join messages are dropped so tests read only what follows.
	 */
	private void restart() throws Exception {
		server = new Server(world);
		plugin = (RenbeRex) server.loadPlugin();
		server.join(ivan);
		server.join(bob);
		heard(ivan);
		heard(bob);
	}

	/** What the player was told since the last call, without colour codes. */
	private static String heard(Player player) {
		// Colours print as a section sign and one code character, as ChatColor shows, so each such
		// pair is removed.
		String text = String.join("\n", player.messages).replaceAll("\u00a7.", "");
		player.messages.clear();
		return text;
	}

	/**
	 * Earlier messages are dropped first so the result holds only the replies to this line.
	 */
	private String say(Player player, String line) {
		heard(player);
		server.dispatchCommand(player, line);
		return heard(player);
	}

	private boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/**
	 * Returns true when the pickup was cancelled.
	 */
	private boolean pickup(Player player, Material type) {
		return cancelled(new PlayerPickupItemEvent(player, new Item(new ItemStack(type, 1))));
	}

	/**
	 * Returns what the writer was told, not whether the sign edit was cancelled.
	 */
	private String write(Player player, Block block, String first, String second) {
		cancelled(new SignChangeEvent(block, player, new String[] { first, second, "", "" }));
		return heard(player);
	}

	private Inventory inventory() {
		return ((Chest) chest.getState()).getInventory();
	}

	@Test
	public void enableLogsAndRestartKeepsConfigAndChests() throws Exception {
		logHandler.flush();
		assertTrue(log.toString().contains("RenbeRex version 1.0 has been enabled."));
		say(ivan, "/soviet");
		say(ivan, "/sovietadd");
		write(ivan, sign, "[SovietChest]", "stone");
		// Disabling and loading again checks that the config flags and the registered chest
		// outlast a restart.
		server.disablePlugin();
		restart();
		assertTrue(plugin.config.getBoolean("enable"));
		assertTrue(plugin.config.getBoolean("apparatchiks.ivan"));
		assertTrue(pickup(bob, Material.STONE));
		assertEquals(1, inventory().getItem(0).getAmount());
	}

	@Test
	public void sovietTogglesEnable() {
		assertEquals("Renberex enabled", say(ivan, "/soviet"));
		assertTrue(plugin.config.getBoolean("enable"));
		assertEquals("Renberex disabled", say(ivan, "/soviet"));
		assertEquals("You don't have permission to do this.", say(bob, "/soviet"));
		assertTrue(say(ivan, "/soviet now").startsWith("Too many arguments."));
		// A sender that is not a Player gets false; the flag is expected to stay off after all the
		// refused calls.
		assertFalse(plugin.onCommand(new CommandSender() {}, new Command(), "soviet", new String[0]));
		assertFalse(plugin.config.getBoolean("enable"));
	}

	@Test
	public void sovietaddAndSovietdelManageApparatchiks() {
		// Names match ignoring case: bob, Bob and BOB reach the same player and the config key
		// apparatchiks.bob.
		assertEquals("Bob is now an apparatchik.", say(ivan, "/sovietadd bob"));
		assertTrue(plugin.config.getBoolean("apparatchiks.bob"));
		assertEquals("This user is already an apparatchik.", say(ivan, "/sovietadd Bob"));
		assertEquals("Ivan is now an apparatchik.", say(ivan, "/sovietadd"));
		assertEquals("Ivan is no longer an apparatchik.", say(ivan, "/sovietdel"));
		assertEquals("This user isn't an apparatchik.", say(ivan, "/sovietdel Ivan"));
		assertEquals("Bob is no longer an apparatchik.", say(ivan, "/sovietdel bob"));
		for (String command : new String[] { "/sovietadd", "/sovietdel" }) {
			assertEquals("Player not found.", say(ivan, command + " olga"));
			assertTrue(say(ivan, command + " bob ivan").startsWith("Too many arguments."));
			assertEquals("You don't have permission to do this.", say(bob, command));
		}
	}

	@Test
	public void sovietstateTellsStateAndCount() {
		assertEquals("Renberex is disabled\nYou dont even mined a block for the Soviets last hour.",
				say(bob, "/sovietstate"));
		say(ivan, "/soviet");
		// Counts are keyed by the player name as spelled, and are put here directly instead of
		// through pickups.
		plugin.stats.put("Bob", 3);
		assertEquals("Renberex is enabled\nYou gave 3 blocks to the Soviets last hour.", say(bob, "/sovietstate"));
		// A label not declared in plugin.yml is answered by the server and never reaches the
		// plugin.
		assertEquals("Unknown command. Type \"help\" for help.", say(bob, "/sovietstats"));
	}

	@Test
	public void joinTellsStateAndWelcomesApparatchiks() {
		say(ivan, "/sovietadd bob");
		// A second Player named BOB replaces the first under the same lowercase key in the
		// server's player map, and is expected to get the apparatchik welcome.
		Player sameBob = new Player("BOB", false);
		server.join(sameBob);
		assertEquals("Renberex is disabled\nWelcome! You seem to be reeeally communist!", heard(sameBob));
		say(ivan, "/soviet");
		Player olga = new Player("Olga", false);
		server.join(olga);
		assertEquals("Renberex is enabled", heard(olga));
	}

	@Test
	public void bestMinerIsBroadcastAndCountsReset() {
		String best = "Our best miner is Bob with 2 blocks last hour.";
		plugin.stats.put("Ivan", 0);
		plugin.stats.put("Bob", 2);
		// The first 2400 ticks are expected to bring two best-miner broadcasts, and 72000 ticks in
		// all to bring the reset notice with stats emptied.
		server.getScheduler().advance(2400);
		assertEquals(best + "\n" + best, heard(ivan));
		server.getScheduler().advance(72000 - 2400);
		assertTrue(heard(ivan).endsWith(best + "\nMining statistics reseted !"));
		assertTrue(plugin.stats.isEmpty());
	}

	@Test
	public void signOnChestRegistersCombo() {
		// Each accepted sign adds an entry, so the id 1 and the name stone leave two entries for
		// one chest, both absorbing 1.
		assertEquals("", write(ivan, sign, "[SovietChest]", "1"));
		assertEquals("", write(ivan, sign, "[SovietChest]", "stone"));
		assertEquals("Invalid ID", write(ivan, sign, "[SovietChest]", "999"));
		assertEquals("Invalid ID", write(ivan, sign, "[SovietChest]", "gold"));
		assertEquals("Bad syntax", write(ivan, sign, "[SovietChest]", "stone_2"));
		assertEquals("Trying to steal my resources, camarade ?", write(bob, sign, "[SovietChest]", "1"));
		// Neither another header nor a sign over a non-chest block registers anything.
		write(ivan, sign, "[Chest]", "1");
		write(ivan, world.getBlockAt(5, 65, 5), "[SovietChest]", "1");
		assertEquals("[chest at world 0,64,0 absorbing 1, chest at world 0,64,0 absorbing 1]",
				plugin.combosList.toString());
	}

	@Test
	public void pickupsOfNonApparatchiksGoIntoTheChest() {
		write(ivan, sign, "[SovietChest]", "stone");
		assertFalse(pickup(bob, Material.STONE));
		say(ivan, "/soviet");
		say(ivan, "/sovietadd");
		assertFalse(pickup(ivan, Material.STONE));
		assertFalse(pickup(bob, Material.DIRT));
		heard(bob);
		// The stack's amount is 0, yet the test expects it removed from the ground, counted as 1
		// and stored as 1 in slot 0.
		Item item = new Item(new ItemStack(Material.STONE, 0));
		assertTrue(cancelled(new PlayerPickupItemEvent(bob, item)));
		assertTrue(item.isDead());
		assertEquals("COMMUNISM !", heard(bob));
		assertEquals(1, (int) plugin.stats.get("Bob"));
		assertEquals(1, inventory().getItem(0).getAmount());
		// 27 slots of 64 hold 1728; 1 + 1726 = 1727 leaves room for exactly one more stone.
		inventory().addItem(new ItemStack(Material.STONE, 64 * 27 - 2));
		// Of this stack of 2 only one fits, so the pickup stays allowed and 1 is left on the
		// ground.
		item = new Item(new ItemStack(Material.STONE, 2));
		assertFalse(cancelled(new PlayerPickupItemEvent(bob, item)));
		assertEquals("GOOD JOB COMRADE !", heard(bob));
		assertEquals(1, item.getItemStack().getAmount());
	}

	@Test
	public void registeredChestsAreLockedForNonApparatchiks() {
		Block other = world.getBlockAt(3, 64, 0);
		other.setType(Material.CHEST);
		write(ivan, sign, "[SovietChest]", "stone");
		assertTrue(cancelled(new PlayerInteractEvent(bob, chest)));
		assertFalse(cancelled(new PlayerInteractEvent(bob, other)));
		say(ivan, "/sovietadd bob");
		assertFalse(cancelled(new PlayerInteractEvent(bob, chest)));
	}

	@Test
	public void registeredChestsAreProtected() {
		write(ivan, sign, "[SovietChest]", "stone");
		assertTrue(cancelled(new BlockBreakEvent(chest, bob)));
		assertEquals("Trying to steal my resources, camarade ?", heard(bob));
		assertTrue(cancelled(new BlockBreakEvent(sign, bob)));
		// A permitted break is allowed and drops the registration.
		assertFalse(cancelled(new BlockBreakEvent(chest, ivan)));
		assertTrue(plugin.combosList.isEmpty());
		write(ivan, sign, "[SovietChest]", "stone");
		// Breaking the sign also drops the registration, after which the non-operator may break
		// the chest.
		assertFalse(cancelled(new BlockBreakEvent(sign, ivan)));
		assertTrue(plugin.combosList.isEmpty());
		assertFalse(cancelled(new BlockBreakEvent(chest, bob)));
	}
}
