// Bukkit API stand-in.
package org.bukkit.block;

import java.util.*;

import lombok.*;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

@RequiredArgsConstructor
public class Block {
	private final World world;
	private final int x, y, z;
	@Getter
	@Setter
	private int typeId;
	private final HashMap<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getX(), y + face.getY(), z + face.getZ());
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public List<MetadataValue> getMetadata(String key) {
		return metadata.get(key);
	}

	public void setMetadata(String key, MetadataValue value) {
		metadata.put(key, Arrays.asList(value));
	}

	/**
	 * Ignores the plugin and drops all values, unlike Bukkit, which removes only that plugin's.
	 */
	public void removeMetadata(String key, Plugin plugin) {
		metadata.remove(key);
	}
}
