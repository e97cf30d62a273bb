// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private Config config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		reloadConfig();
	}

	public Server getServer() { return server; }

	public Config getConfig() { return config; }

	public void reloadConfig() {
		config = new Config();
		try (Reader reader = new FileReader(configFile)) {
			config.putAll(new Yaml().<Map<String, Object>>load(reader));
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(configFile)) {
			writer.write(new Yaml().dumpAsMap(config));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

	public void onEnable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public class Config extends HashMap<String, Object> {
		public Config options() { return this; }

		public void copyDefaults(boolean copy) {
			if (copy) {
				// Merges only top-level keys, while Bukkit applies defaults path by path inside
				// nested sections too.
				new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")).forEach(this::putIfAbsent);
			}
		}

		/**
		 * Stores the path as one flat key, whereas Bukkit splits dotted paths into nested
		 * sections.
		 */
		public void set(String path, Object value) { put(path, value); }

		public String getString(String path) { return Objects.toString(get(path), null); }

		public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
	}
}
