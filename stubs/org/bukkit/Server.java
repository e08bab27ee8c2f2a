// Stand-in for the Minecraft server; main is the start.
package org.bukkit;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final LinkedHashMap<String, World> worlds = new LinkedHashMap<>();
	private final LinkedHashMap<String, Player> players = new LinkedHashMap<>();
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	public void broadcastMessage(String message) {
		players.values().forEach(p -> p.sendMessage(message));
	}
	
	private void enable(String name, JavaPlugin plugin, PluginDescriptionFile description, File plugins) {
		plugin.initialize(this, description, new File(plugins, name));
		plugin.onEnable();
		pluginManager.plugins.put(name, plugin);
	}
	
	/**
	 * Unlike Bukkit, where Server is an interface, this stub runs a scripted session: each input
	 * line is op or tick, or a player name with join, bed, leave or a slash command, and stop or
	 * end of input disables all plugins.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File plugins = new File(args.length > 0 ? args[0] : ".", "plugins");
		if (new File(plugins, "Permissions/config.yml").exists()) {
			server.enable("Permissions", new Permissions(), null, plugins);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(new File(Server.class.getResource("/plugin.yml").toURI()));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.getProperty("main")).newInstance();
		server.enable(description.getName(), plugin, description, plugins);
		
		Scanner console = new Scanner(System.in);
		for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
			String[] words = line.split(" +");
			Player player = server.players.get(words[0]);
			if (words[0].equals("op")) {
				server.players.get(words[1]).setOp(true);
			} else if (words[0].equals("tick")) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					server.scheduler.tick();
				}
			} else if (words[1].equals("join")) {
				World world = server.worlds.computeIfAbsent((words.length > 2) ? words[2] : "world", World::new);
				world.getPlayers().add(player = new Player(words[0], world, server));
				server.players.put(words[0], player);
			} else if (words[1].startsWith("/")) {
				String label = words[1].substring(1);
				plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			} else if (words[1].equals("bed")) {
				PlayerBedEnterEvent event = new PlayerBedEnterEvent(player);
				server.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					player.setSleeping(true);
				}
			} else if (words[1].equals("leave")) {
				player.eject();
				server.pluginManager.callEvent(new PlayerBedLeaveEvent(player));
			}
		}
		for (JavaPlugin enabled : server.pluginManager.plugins.values()) {
			enabled.onDisable();
		}
	}
}
