// Stand-in for Bukkit's YAML configuration file.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.yaml.snakeyaml.Yaml;

public class Configuration {
	private final File file;
	private HashMap<String, Object> properties = new HashMap<>();
	
	public Configuration(File file) {
		this.file = file;
	}
	
	public void load() {
		try (FileReader reader = new FileReader(file)) {
			properties = new Yaml().load(reader);
		} catch (IOException e) {
			// A missing file leaves the configuration empty.
		}
	}
	
	public void save() {
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file)) {
			new Yaml().dump(properties, writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up the whole path as one top-level key; Bukkit's Configuration splits dotted paths
	 * into nested nodes.
	 */
	public Object getProperty(String path) {
		return properties.get(path);
	}
	
	public boolean getBoolean(String path, boolean def) {
		Object value = getProperty(path);
		return (value instanceof Boolean) ? (Boolean) value : def;
	}
	
	public void setProperty(String path, Object value) {
		properties.put(path, value);
	}
}
