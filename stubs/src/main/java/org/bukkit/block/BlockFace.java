// Bukkit API stand-in.
package org.bukkit.block;

import lombok.*;

@Getter
@AllArgsConstructor
public enum BlockFace {
	// each face stands beside its opposite
	NORTH(0, 0, -1), SOUTH(0, 0, 1), EAST(1, 0, 0), WEST(-1, 0, 0);

	private final int x, y, z;

	public BlockFace getOppositeFace() {
		return values()[ordinal() ^ 1];
	}
}
