// Bukkit API stand-in.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES, HIDE_DESTROYS, HIDE_ENCHANTS, HIDE_PLACED_ON, HIDE_POTION_EFFECTS, HIDE_UNBREAKABLE
}
