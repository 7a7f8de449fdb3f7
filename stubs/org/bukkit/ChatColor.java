// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Unlike Bukkit, uppercase codes stay untranslated.
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "§");
	}
}
