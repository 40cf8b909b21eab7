// Bukkit API stand-in.
package org.bukkit.plugin;

import lombok.*;

@Value
public class PluginDescriptionFile {
	String name;
	String version;
}
