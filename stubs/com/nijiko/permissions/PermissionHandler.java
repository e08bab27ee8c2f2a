// Stand-in for the Permissions handler.
package com.nijiko.permissions;

import org.bukkit.entity.Player;

public abstract class PermissionHandler {
	public abstract boolean has(Player player, String permission);
}
