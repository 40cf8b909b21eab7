// Bukkit API stand-in.
package org.bukkit.event.block;

import java.util.List;

import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

@Value
public class BlockPistonExtendEvent {
	Block block;
	// nearest the piston first
	List<Block> blocks;
	BlockFace direction;

	public int getLength() {
		return blocks.size();
	}
}
