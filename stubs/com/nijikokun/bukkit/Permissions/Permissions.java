// Stand-in for the Permissions plug-in: config.yml lists each player's nodes.
package com.nijikokun.bukkit.Permissions;

import com.nijiko.permissions.PermissionHandler;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Permissions extends JavaPlugin {
	public PermissionHandler getHandler() {
		return new PermissionHandler() {
			public boolean has(Player player, String permission) {
				// Checks only the player's own node list, not groups.
				Object nodes = getConfiguration().getProperty(player.getName());
				return (nodes instanceof List) && ((List<?>) nodes).contains(permission);
			}
		};
	}
}
