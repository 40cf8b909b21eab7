// Bukkit API stand-in.
package org.bukkit.event.player;

import lombok.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Lacks Bukkit's item and cancel methods.
 */
@Value
public class PlayerInteractEvent {
	Player player;
	Action action;
	Block clickedBlock;
}
