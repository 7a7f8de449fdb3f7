// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, SAND, GRAVEL, DIAMOND_ORE, BARRIER, REDSTONE_TORCH_ON;

	/**
	 * Bukkit also maps spaces to underscores.
	 */
	public static Material matchMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equalsIgnoreCase(name)) return material;
		}
		return null;
	}
}
