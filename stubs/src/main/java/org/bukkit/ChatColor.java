// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GOLD('6'), RED('c'), AQUA('b'), GREEN('a'), DARK_GRAY('8'), DARK_RED('4'), BLUE('9'), BOLD('l');
	private final char code;
	ChatColor(char code) { this.code = code; }
	@Override
	public String toString() { return "\u00a7" + code; }
	public static String translateAlternateColorCodes(char alternate, String text) {
		// Keeps the code letter's case; Bukkit lowercases it.
		return text.replaceAll(Pattern.quote("" + alternate) + "(?=(?i)[0-9a-fk-or])", "\u00a7");
	}
	public static String stripColor(String text) { return text.replaceAll("\u00a7(?i)[0-9a-fk-or]", ""); }
}
