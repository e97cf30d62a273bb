/*
 * Records where a permitted player died in the plugin config and teleports them back there on
 * /back. onEnable fetches Vault's economy and permission providers into static fields, registers
 * the death listener, then writes the default config. The listener stores the world name and block
 * coordinates under deathpoints.<player name>, and the command handler reads them back. Both the
 * listener and the command handler call the permission provider, so they rely on setupPermissions
 * having found one.
 */
package de.cydedex.deathback;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class DeathBack extends JavaPlugin {
	
    /**
     * Set once in onEnable from the services manager; stays null when Vault or an economy provider
     * is absent.
     */
    public static Economy economy = null;
    public static Permission permission = null;
    
    public void onEnable() {
    	setupEconomy();
    	setupPermissions();
    	getServer().getPluginManager().registerEvents(new DeathListener(), this);
		// Copies the bundled default values, such as the message texts the commands read, into the
		// config so that saveConfig writes them to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
    }

    public void onDisable() {
       
    }
    private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		economy = rsp.getProvider();
		return economy != null;
	}

    private boolean setupPermissions() {
		// Unlike setupEconomy, this does not check for Vault first; it depends only on a
		// registered Permission service.
		RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
		if (rsp == null) {
			return false;
		}
		permission = rsp.getProvider();
		return permission != null;
	}
	
	// Stores the block location where a player died so /back can return them there
	public class DeathListener implements Listener {

	    @EventHandler
	    public void recordDeathPoint(PlayerDeathEvent e) {
	    	Player p = e.getEntity();
	    	if (permission.has(p, "deathback.record")){
	    		// Snaps to the block's corner. A death at 10.7, 64.2, -3.4 is stored as 10.0,
	    		// 64.0, -4.0.
	    		Location loc = p.getLocation().getBlock().getLocation();
	    		// Keys use the player name, so each new death overwrites the previous point, and
	    		// saveConfig writes it at once.
	    		getConfig().set("deathpoints." + p.getName() + ".world", loc.getWorld().getName());
	    		getConfig().set("deathpoints." + p.getName() + ".x", loc.getX());
	    		getConfig().set("deathpoints." + p.getName() + ".y", loc.getY());
	    		getConfig().set("deathpoints." + p.getName() + ".z", loc.getZ());
	    		saveConfig();
	    	}
	    	}
	    }
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("back")) {
			if (!(sender instanceof Player)){
				sender.sendMessage(ChatColor.BLUE + "[DeathBack] " + ChatColor.WHITE + "You must be a player!");
				return true;
			}
			Player p = (Player) sender;
			if (permission.has(p, "deathback.use")) {
				// The world key decides whether a point exists; missing x, y or z would read as 0.
				if (getConfig().getString("deathpoints." + p.getName() + ".world") != null) {
					String worldstring = getConfig().getString("deathpoints." + p.getName() + ".world");
					World world = getServer().getWorld(worldstring);
					double x = getConfig().getDouble("deathpoints." + p.getName() + ".x");
					double y = getConfig().getDouble("deathpoints." + p.getName() + ".y");
					double z = getConfig().getDouble("deathpoints." + p.getName() + ".z");
					Location loc = new Location(world, x, y, z);
					p.teleport(loc);
					p.sendMessage(ChatColor.BLUE + "[DeathBack] " + ChatColor.WHITE + getConfig().getString("teleportmsg"));
					return true;
				} else {
					p.sendMessage(ChatColor.BLUE + "[DeathBack] " + ChatColor.WHITE + getConfig().getString("nodeathpoint"));
					return true;
				}
			} else {
				sender.sendMessage(ChatColor.BLUE + "[DeathBack] " + ChatColor.WHITE + getConfig().getString("nopermission"));
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("deathback")){
			// Any single argument triggers a reload, whatever its text; other argument counts fall
			// through to return false.
			if (args.length == 1){
				if (permission.has(sender, "deathback.admin")) {
				reloadConfig();
						// Only players get a chat reply; the log line is written for every sender.
						if (sender instanceof Player) {
				sender.sendMessage(ChatColor.BLUE + "[DeathBack]" + ChatColor.WHITE + "Config reloaded.");
						}
			getLogger().info(ChatColor.BLUE + "[DeathBack] " + ChatColor.WHITE + "Config reloaded.");
			return true;
				} else {
				sender.sendMessage(ChatColor.BLUE + "[DeathBack] " + ChatColor.WHITE + getConfig().getString("nopermission"));
				return true;
				}
			}
		}

			// Returning false makes Bukkit show the command's usage text.
			return false; 
	
}}
