// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;

public final class Bukkit {
	private static CraftServer server;

	public static CraftServer getServer() { return server; }
	public static void setServer(CraftServer server) { Bukkit.server = server; }
	public static CraftServer getScheduler() { return server; }
	/**
	 * Exact, case-sensitive lookup; Bukkit also matches prefixes.
	 */
	public static Player getPlayer(String name) { return server.getPlayer(name); }
}
