// Stand-in for Bukkit's event base.
package org.bukkit.event;

public abstract class Event {
	public enum Type { PLAYER_BED_ENTER, PLAYER_BED_LEAVE }
	
	public enum Priority { Normal }
}
