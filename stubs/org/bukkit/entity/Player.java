// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements OfflinePlayer {
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Map<Block, Material> client = new HashMap<>();

	public Player(String name, Location location, Collection<String> permissions) {
		super(name, permissions);
		this.location = location;
	}

	public Location getLocation() { return location.clone(); }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Records the type in client, ignoring data; Bukkit sends a packet.
	 */
	public void sendBlockChange(Location location, Material material, byte data) { client.put(location.getBlock(), material); }
	@Override public boolean isOnline() { return true; }
	@Override public Player getPlayer() { return this; }
}
