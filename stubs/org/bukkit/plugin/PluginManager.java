// Stand-in for Bukkit's plug-in manager.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final HashMap<String, JavaPlugin> plugins = new HashMap<>();
	private final HashMap<Event.Type, ArrayList<PlayerListener>> listeners = new HashMap<>();
	
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}
	
	/**
	 * Ignores priority and plugin; listeners run in registration order, unlike Bukkit, which
	 * orders them by priority.
	 */
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}
	
	public void callEvent(Event event) {
		if (event instanceof PlayerBedEnterEvent) {
			listeners.get(Event.Type.PLAYER_BED_ENTER).forEach(l -> l.onPlayerBedEnter((PlayerBedEnterEvent) event));
		} else {
			listeners.get(Event.Type.PLAYER_BED_LEAVE).forEach(l -> l.onPlayerBedLeave((PlayerBedLeaveEvent) event));
		}
	}
}
