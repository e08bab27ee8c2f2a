// Stand-in for a Minecraft world.
package org.bukkit;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class World {
	private final String name;
	private final ArrayList<Player> players = new ArrayList<>();
	private long time = 18000;
	
	public World(String name) {
		this.name = name;
	}
	
	public void setTime(long time) {
		this.time = time;
		// Prints each time change, which Bukkit's World does not.
		System.out.println("[" + name + "] time " + time);
	}
	
	public ArrayList<Player> getPlayers() {
		return players;
	}
}
