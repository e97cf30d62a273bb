// Stand-in for Vault's Permission.
package net.milkbowl.vault.permission;

import java.util.HashSet;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Permission extends HashSet<String> {
	public boolean has(CommandSender sender, String node) {
		// Players pass only with a granted "name node" entry and every non-player passes, where
		// Vault asks the sender's own permissions.
		return !(sender instanceof Player player) || contains(player.getName() + " " + node);
	}
}
