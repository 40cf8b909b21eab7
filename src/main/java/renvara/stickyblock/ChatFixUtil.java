/*
 * Hands a chat line to the player's own sendMessage unchanged.
 */
package renvara.stickyblock;

import org.bukkit.entity.Player;

public class ChatFixUtil {
	public static void sendMessage(Player player, String message) {
		player.sendMessage(message);
	}
}
