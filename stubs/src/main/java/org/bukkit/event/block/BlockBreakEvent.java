// Bukkit API stand-in.
package org.bukkit.event.block;

import lombok.*;
import org.bukkit.block.Block;

@Value
public class BlockBreakEvent {
	Block block;
}
