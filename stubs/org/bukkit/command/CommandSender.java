// Bukkit API stand-in: null permissions grant all.
package org.bukkit.command;

import java.util.Collection;

public class CommandSender {
	private final String name;
	private final Collection<String> permissions;

	public CommandSender(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	/**
	 * Prints to stdout, prefixed with the sender's name.
	 */
	public void sendMessage(String message) { System.out.println(name + ": " + message); }
	public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
}
