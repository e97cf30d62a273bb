// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public record Player(String getName, Location getLocation) implements CommandSender {
	public void sendMessage(String message) { System.out.println(getName + ": " + message); }

	/**
	 * Only prints the target; unlike Bukkit it moves nothing and returns no success flag.
	 */
	public void teleport(Location to) {
		System.out.println(getName + " at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
	}
}
