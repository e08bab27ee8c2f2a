// Stand-in for Bukkit's player listener.
package org.bukkit.event.player;

public class PlayerListener {
	public void onPlayerBedEnter(PlayerBedEnterEvent event) {
	}
	
	public void onPlayerBedLeave(PlayerBedLeaveEvent event) {
	}
}
