// Stand-in for Bukkit's plugin.yml reader.
package org.bukkit.plugin;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.util.config.Configuration;

public class PluginDescriptionFile extends Configuration {
	public PluginDescriptionFile(File file) {
		super(file);
		load();
	}
	
	public String getName() {
		return (String) getProperty("name");
	}
	
	public String getVersion() {
		return String.valueOf(getProperty("version"));
	}
	
	public List<String> getAuthors() {
		// Reads only the single author key; Bukkit also reads authors.
		return Arrays.asList((String) getProperty("author"));
	}
}
