/*
 * Lets a single player in bed end the night, with an optional restriction to players holding a
 * permission node. onEnable reads the enableforall flag from the plugin configuration (default
 * true) and writes it straight back. It then hooks the Permissions plugin if one is loaded, and
 * registers the bed listener. The listener shares this class's enableForAll flag, its
 * sleepingPlayers map and hasPermission. The /as command reports or flips the flag in memory, and
 * onDisable saves it.
 */
package com.drarotec.mail.AnyoneSleep;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class AnyoneSleep extends JavaPlugin {
	
	/**
	 * Gets this plugin so the listener can read the flag, the sleeper map and permission checks.
	 */
	private final AnyoneSleepPlayerListener playerListener = new AnyoneSleepPlayerListener(this);

	/**
	 * Stays null when no Permissions plugin was found, which makes hasPermission fall back to
	 * operator status.
	 */
	public PermissionHandler Permissions;
	
	/**
	 * When true anyone may sleep; when false only holders of anyonesleep.cansleep may. Assigned by
	 * loadConfiguration before any event or command reads it.
	 */
	public Boolean enableForAll;
	
	/**
	 * Holds the players currently in bed, per world. The listener fills and empties these lists,
	 * and onDisable clears them.
	 */
	public HashMap<World, ArrayList<Player>> sleepingPlayers = new HashMap<World, ArrayList<Player>>();
	
	public void onEnable() {
		PluginDescriptionFile pdf = this.getDescription();
		System.out.println("[" + pdf.getName() + "] Starting! (version " + pdf.getVersion() + " by " + pdf.getAuthors().get(0) + ")");
		
		loadConfiguration();
		// Saving right after loading writes the default value into the file when the key was
		// missing.
		saveConfiguration();
		
		// Runs before the listener is registered, so bed events already see the permission
		// handler.
		setupPermissions();
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_BED_ENTER, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_BED_LEAVE, playerListener, Event.Priority.Normal, this);
	}

	public void onDisable() {
		sleepingPlayers.clear();
		// /as toggles change only the field, so this save is what keeps a toggle across restarts.
		saveConfiguration();
		
		System.out.println("[" + this.getDescription().getName() + "] Stopping!");
	}
	
	private void setupPermissions() {
        Plugin PermissionPlugin = this.getServer().getPluginManager().getPlugin("Permissions");

        // Looks up the handler only once; a handler that is already set is kept.
        if (Permissions == null) {
            if (PermissionPlugin != null) {
                Permissions = ((Permissions) PermissionPlugin).getHandler();
                System.out.println("[" + this.getDescription().getName() + "] " + "Found a permission system, using it!");
            } else {
                System.out.println("[" + this.getDescription().getName() + "] " + "Permission system not detected, using \"ops.txt\"");
            }
        }
    }

	public boolean usingPermissions() {
        if (Permissions == null) {
            return false;
        }
        return true;
    }
	
	/**
	 * Without a permission plugin every node comes down to isOp, so an operator passes both
	 * anyonesleep.toggle and anyonesleep.cansleep.
	 */
	public boolean hasPermission(Player p, String permission) {
		if (!usingPermissions()) {
			return p.isOp();
		} else {
			return Permissions.has(p, permission);
		}
	}
	
	public void loadConfiguration() {
		Configuration cfg = this.getConfiguration();
		
		enableForAll = (cfg.getBoolean("config.dynamic.enableforall", true));
	}
	
	public void saveConfiguration() {
		Configuration cfg = this.getConfiguration();
		
		cfg.setProperty("config.dynamic.enableforall", enableForAll);
		cfg.save();
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	    Player p = (sender instanceof Player) ? (Player) sender : null;
	    // Console senders get no reply; returning true keeps Bukkit from printing the usage text.
	    if (p == null || command == null) {
	    	return true;
	    }
	    String commandName = command.getName();
	    if (commandName == null) {
	    	return true;
	    }
	    
	    if (commandName.equalsIgnoreCase("as")) {
	    	// With no arguments it reports one of three states: enabled for everyone, disabled but
	    	// the sender holds cansleep, or disabled.
	    	if (args.length == 0) {
	    		if (enableForAll == true) {
	    			p.sendMessage("Sleeping is currently §2ENABLED");
	    		} else if (hasPermission(p, "anyonesleep.cansleep")) {
	    			p.sendMessage("Sleeping is currently §4DISABLED§f, but you can still sleep!");
	    		} else {
	    			p.sendMessage("Sleeping is currently §4DISABLED");
	    		}
	    	} else if (args.length == 1) {
	    		// "toggle" or "t" flips the flag for the whole server and announces it to every
	    		// online player.
	    		if (args[0].equalsIgnoreCase("toggle") || args[0].equalsIgnoreCase("t")) {
	    			if (!hasPermission(p, "anyonesleep.toggle")) {
	    				p.sendMessage("You do not have sufficient permissions to use this command");
		    		} else {
		    			if (enableForAll == true) {
		    				enableForAll = false;
		    				p.getServer().broadcastMessage("Sleeping is now §4DISABLED");
		    			} else {
		    				enableForAll = true;
		    				p.getServer().broadcastMessage("Sleeping is now §2ENABLED§f");
		    				p.getServer().broadcastMessage("Any (one) player can pass the night using a bed!");
		    			}
		    		}
	    		} else {
	    			p.sendMessage("Invalid command syntax!");
	    		}
	    	} else {
	    		p.sendMessage("Invalid command syntax!");
	    	}
	    }
	    
	    return true;
	}
	
}
