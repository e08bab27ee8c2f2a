/*
 * Handles bed enter and leave events and skips to morning once someone has stayed in bed long
 * enough. Entering either cancels the event (flag off and no cansleep) or adds the player to the
 * plugin's per-world list. It then schedules setTimeMorning 100 ticks later. Leaving removes the
 * player from that list. setTimeMorning sets the time, ejects the listed sleepers, empties the
 * list and messages that world.
 */
package com.drarotec.mail.AnyoneSleep;

import java.util.ArrayList;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerListener;

public class AnyoneSleepPlayerListener extends PlayerListener {
	
	private final AnyoneSleep plugin;
	
	protected AnyoneSleepPlayerListener(AnyoneSleep instance) {
		plugin = instance;
	}
	
	public void onPlayerBedEnter(PlayerBedEnterEvent e) {
		final Player p = e.getPlayer();
		
		// The unboxed flag only matters when it is false; a true flag lets every player through.
		if ((plugin.enableForAll == false) && !plugin.hasPermission(p, "anyonesleep.cansleep")) {
			e.setCancelled(true);
			p.sendMessage("You are not allowed to sleep!");
		} else {
			if (plugin.sleepingPlayers.containsKey(p.getWorld())) {
				ArrayList<Player> l = plugin.sleepingPlayers.get(p.getWorld());
				// A duplicate entry is only logged and not added a second time.
				if (l.contains(p)) {
					System.out.println("[AnyoneSleep] [ERROR] For some reason the player trying to sleep is already marked as sleeping?!. Please report this to the plugin developer!");
				} else {
					l.add(p);
				}
			} else {
				ArrayList<Player> l = new ArrayList<Player>();
				l.add(p);
				plugin.sleepingPlayers.put(p.getWorld(), l);
			}
			// After 100 ticks, skip to morning if the player is still asleep
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					setTimeMorning(p);
				}
			}, 100l);
		}
	}
	
	public void onPlayerBedLeave(PlayerBedLeaveEvent e) {
		Player p = e.getPlayer();
		
		if (plugin.sleepingPlayers.containsKey(p.getWorld())) {
			ArrayList<Player> l = plugin.sleepingPlayers.get(p.getWorld());
			if (l.contains(p)) {
				l.remove(p);
			}
		}
	}
	
	public void setTimeMorning(Player sleeper) {
		// After the 100-tick delay, more than 90 sleep ticks means the player stayed in bed nearly
		// the whole wait. A player who left and got back in 40 ticks later has only about 60 sleep
		// ticks, so this older task does nothing.
		if (sleeper.isSleeping() && (sleeper.getSleepTicks() > 90)) {
			World w = sleeper.getWorld();
			if (plugin.sleepingPlayers.containsKey(w)) {
				// Time 0 is the start of the day.
				w.setTime(0l);
				
				ArrayList<Player> l = plugin.sleepingPlayers.get(w);
				for (Player p : l) {
					if (p.isSleeping()) {
						p.eject();
					}
				}
				
				// Only the list is emptied; the world key remains, so the next sleeper is appended
				// to the existing list.
				l.clear();
				
				notifyPlayers(w, sleeper);
			}
		}
	}
	
	public void notifyPlayers(World w, Player sleeper) {
		// Only players in the sleeper's world are told, unlike the server-wide toggle broadcast.
		for (Player p : w.getPlayers()) {
			p.sendMessage("Player §6"+ sleeper.getName() + "§f took a little nap... It is now morning!");
		}
	}
	
}
