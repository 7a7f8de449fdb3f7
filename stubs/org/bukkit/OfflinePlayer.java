// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	boolean isOnline();

	Player getPlayer();
}
