// Stand-in for Bukkit's Location.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ) {
	/**
	 * Returns a Location rather than a Block as in Bukkit, with the same floored coordinates: -5.2
	 * gives -6.0.
	 */
	public Location getBlock() { return new Location(getWorld, Math.floor(getX), Math.floor(getY), Math.floor(getZ)); }

	public Location getLocation() { return this; }
}
