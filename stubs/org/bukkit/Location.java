// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	/**
	 * Integer coordinates only; Bukkit stores doubles plus yaw and pitch.
	 */
	private int x, y, z;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public Block getBlock() { return world.getBlockAt(x, y, z); }
	public int getBlockX() { return x; }
	public int getBlockY() { return y; }
	public int getBlockZ() { return z; }
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }
	public void setZ(int z) { this.z = z; }

	@Override
	public Location clone() { return new Location(world, x, y, z); }
}
