// Bukkit API stand-in.
package org.bukkit.entity;

import lombok.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

@Getter
@Setter
public class Player implements CommandSender {
	private ItemStack itemInHand = new ItemStack(0, 0);

	/**
	 * Prints to standard output, unlike Bukkit, which sends the message to the player's client.
	 */
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
