// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN, GOLD, DARK_RED, GRAY;

	// the colour codes, in the order above
	@Override
	public String toString() {
		return "\u00a7" + "2647".charAt(ordinal());
	}
}
