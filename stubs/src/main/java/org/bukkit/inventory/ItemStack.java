// Bukkit API stand-in.
package org.bukkit.inventory;

import lombok.*;

/**
 * Holds only id and amount.
 */
@Getter
@Setter
@AllArgsConstructor
public class ItemStack {
	private int typeId;
	private int amount;
}
