// Stand-in for a player on the server.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final Server server;
	private boolean op;
	private boolean sleeping;
	private long bedTick;
	
	public Player(String name, World world, Server server) {
		this.name = name;
		this.world = world;
		this.server = server;
	}
	
	public String getName() {
		return name;
	}
	
	public void sendMessage(String message) {
		// Prints instead of messaging a client.
		System.out.println("[to " + name + "] " + message);
	}
	
	public boolean isOp() {
		return op;
	}
	
	public void setOp(boolean op) {
		this.op = op;
	}
	
	public World getWorld() {
		return world;
	}
	
	public Server getServer() {
		return server;
	}
	
	public boolean isSleeping() {
		return sleeping;
	}
	
	public int getSleepTicks() {
		return (int) (server.getScheduler().tick - bedTick);
	}
	
	public void setSleeping(boolean sleeping) {
		this.sleeping = sleeping;
		bedTick = server.getScheduler().tick;
	}
	
	public void eject() {
		// Only clears the sleeping flag; Bukkit's eject removes a passenger.
		sleeping = false;
	}
}
