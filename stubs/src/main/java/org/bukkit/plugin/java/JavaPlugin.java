// Bukkit API stand-in.
package org.bukkit.plugin.java;

import lombok.*;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

@Getter
@Setter
public class JavaPlugin implements Plugin {
	/**
	 * Null until set; Bukkit fills these at load.
	 */
	private Server server;
	private PluginDescriptionFile description;

	public void onEnable() {
	}

	public void onDisable() {
	}
}
