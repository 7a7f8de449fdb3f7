// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	/**
	 * Public list; Bukkit exposes players only through getPlayers().
	 */
	public final List<Player> players = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z)));
	}
}
