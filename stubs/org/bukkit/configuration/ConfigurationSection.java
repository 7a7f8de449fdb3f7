// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
	private final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) { this.map = map; }

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	public String getString(String path) { return (String) get(path); }
	/**
	 * Missing keys throw here; Bukkit returns 0.
	 */
	public int getInt(String path) { return (Integer) get(path); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public List<String> getStringList(String path) { return (List<String>) get(path); }
	/**
	 * The deep flag is ignored.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }

	public ConfigurationSection getConfigurationSection(String path) { return new ConfigurationSection((Map<String, Object>) get(path)); }
}
