// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.entity.Player;

public class Block {
	private final Location location;
	private Material type = Material.AIR;

	public Block(Location location) { this.location = location; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public Location getLocation() { return location.clone(); }
	/**
	 * Returns itself; Bukkit returns a separate BlockState snapshot.
	 */
	public Block getState() { return this; }
	public byte getRawData() { return 0; }

	public void update() {
		for (Player player : location.getWorld().players) player.sendBlockChange(location, type, getRawData());
	}
}
