// Minecraft 1.12 server stand-in; main is its console.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.configuration.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class CraftServer {
	private final CommandSender console = new CommandSender("console", null);
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Long, List<Runnable>> tasks = new HashMap<>();
	private long now;

	public void load(File plugins) throws Exception {
		Bukkit.setServer(this);
		ConfigurationSection description = new ConfigurationSection(new Yaml().load(getClass().getResourceAsStream("/plugin.yml")));
		for (String name : description.getConfigurationSection("commands").getKeys(false)) commands.put(name, new Command(name));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.init(new File(plugins, description.getString("name")));
		plugin.onEnable();
	}

	/**
	 * Returns itself; Bukkit returns separate PluginManager and BukkitScheduler objects.
	 */
	public CraftServer getPluginManager() { return this; }
	public CraftServer getScheduler() { return this; }
	public Command getCommand(String name) { return commands.get(name); }
	public Player getPlayer(String name) { return players.get(name); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		// A delay of zero or less lands on a tick already passed, so the task never runs; Bukkit
		// runs it on the next tick.
		tasks.computeIfAbsent(now + delay, tick -> new ArrayList<>()).add(task);
	}

	private void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Runs handlers in registration order, ignoring priority and ignoreCancelled; only
				// public methods are found, whereas Bukkit also registers declared non-public
				// ones.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
	}

	private static Block block(World world, String[] w) {
		return world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
	}

	public void console(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		Player player = players.get(w[0]);
		if (w[0].equals("join")) {
			World world = worlds.computeIfAbsent(w[2], World::new);
			players.put(w[1], player = new Player(w[1], new Location(world, 0, 64, 0), Arrays.asList(w).subList(3, w.length)));
			world.players.add(player);
		} else if (w[0].equals("set")) {
			block(worlds.computeIfAbsent(w[1], World::new), w).setType(Material.matchMaterial(w[5]));
		} else if (w[0].equals("tick")) {
			for (int i = Integer.parseInt(w[1]); i > 0; i--) tasks.getOrDefault(++now, new ArrayList<>()).forEach(Runnable::run);
		} else if (w[1].startsWith("/")) {
			String label = w[1].substring(1);
			commands.get(label).execute(w[0].equals("console") ? console : player, label, Arrays.copyOfRange(w, 2, w.length));
		} else {
			List<ItemStack> items = player.getInventory().items;
			items.removeIf(item -> item.getAmount() <= 0);
			Block block = w.length > 4 ? block(player.getLocation().getWorld(), w) : null;
			if (w[1].equals("click")) {
				Action action = w.length > 5 ? Action.valueOf(w[5]) : Action.RIGHT_CLICK_BLOCK;
				EquipmentSlot hand = w.length > 6 ? EquipmentSlot.valueOf(w[6]) : EquipmentSlot.HAND;
				callEvent(new PlayerInteractEvent(player, action, items.isEmpty() ? null : items.get(0), block, hand));
			} else if (w[1].equals("sees")) {
				System.out.println(w[0] + " sees " + player.client.getOrDefault(block, block.getType()));
			} else {
				for (ItemStack item : items) System.out.println(item.getAmount() + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) if (!line.trim().isEmpty()) server.console(line);
	}
}
