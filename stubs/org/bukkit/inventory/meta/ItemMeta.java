// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName;
	private List<String> lore = new ArrayList<>();
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	/**
	 * A null list throws here; Bukkit accepts null to clear the lore.
	 */
	public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }
	public void addItemFlags(ItemFlag... flags) { Collections.addAll(this.flags, flags); }

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemMeta)) return false;
		ItemMeta other = (ItemMeta) o;
		return Objects.equals(displayName, other.displayName) && lore.equals(other.lore) && flags.equals(other.flags);
	}
}
