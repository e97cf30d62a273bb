// Stand-in for the Bukkit server and its managers: loads the plugin and runs console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final Permission permission = new Permission();
	private final List<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new Server().start();
	}

	private void start() throws Exception {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] words = in.nextLine().split(" ");
			if (words[1].equals("grant")) {
				permission.add(words[0] + " " + words[2]);
			} else if (words[1].equals("dies")) {
				PlayerDeathEvent event = new PlayerDeathEvent(new Player(words[0], new Location(getWorld(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]))));
				for (Listener listener : listeners) {
					// Calls every public method whose only parameter is a PlayerDeathEvent,
					// annotated or not, where Bukkit calls only @EventHandler methods.
					for (Method method : listener.getClass().getMethods()) {
						if (List.of(method.getParameterTypes()).equals(List.of(PlayerDeathEvent.class))) {
							method.invoke(listener, event);
						}
					}
				}
			} else {
				CommandSender sender = words[0].equals("console") ? System.out::println : new Player(words[0], null);
				String label = words[1].substring(1);
				if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
					// Sends the usage text unchanged, while Bukkit also replaces <command> with
					// the label.
					sender.sendMessage(((Map<String, Map<String, String>>) description.get("commands")).get(label).get("usage"));
				}
			}
		}
	}

	public Server getPluginManager() { return this; }

	public Server getServicesManager() { return this; }

	public JavaPlugin getPlugin(String name) { return name.equals(description.get("name")) ? plugin : null; }

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Permission.class ? new RegisteredServiceProvider<>(service.cast(permission)) : null;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	/**
	 * Makes a world for any name, while Bukkit returns null for a world that is not loaded.
	 */
	public World getWorld(String name) { return new World(name); }
}
