// Stand-in for the Bukkit server: chat colours, each printing as its colour code.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
