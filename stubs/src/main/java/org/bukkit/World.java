// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

/**
 * Bukkit's World is an interface instead.
 */
public class World {
	private final HashMap<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), place -> new Block(this, x, y, z));
	}
}
