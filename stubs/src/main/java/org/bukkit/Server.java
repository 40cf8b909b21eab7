// Bukkit API stand-in.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import lombok.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

@Getter
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public JavaPlugin load(ClassLoader loader) throws Exception {
		Properties yml = new Properties();
		// Reads plugin.yml as Java properties, not YAML as Bukkit does, so only flat "key: value"
		// lines count.
		yml.load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getProperty("main")).newInstance();
		plugin.setServer(this);
		plugin.setDescription(new PluginDescriptionFile(yml.getProperty("name"), yml.getProperty("version")));
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")))
			plugins.add(server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() })));
		while (System.in.read() >= 0)
			;
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}
}
