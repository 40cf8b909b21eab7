// Bukkit API stand-in.
package org.bukkit.event.block;

import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Lacks Bukkit's cancel methods.
 */
@Value
public class BlockPistonRetractEvent {
	Block block;
	BlockFace direction;
}
