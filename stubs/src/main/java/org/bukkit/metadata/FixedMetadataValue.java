// Bukkit API stand-in.
package org.bukkit.metadata;

import lombok.*;
import org.bukkit.plugin.Plugin;

@Value
public class FixedMetadataValue implements MetadataValue {
	Plugin plugin;
	Object value;

	/**
	 * Non-numbers throw here; Bukkit gives 0 or parses text.
	 */
	public int asInt() {
		return ((Number) value).intValue();
	}
}
