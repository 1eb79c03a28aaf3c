// Stand-in for the Bukkit API.
package org.bukkit.configuration;

public interface ConfigurationSection{
	void set(String path, Object value);
	
	String getString(String path);
	
	double getDouble(String path);
	
	ConfigurationSection getConfigurationSection(String path);
}
