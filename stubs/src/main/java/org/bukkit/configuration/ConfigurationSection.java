// Stand-in for the Bukkit API: only the members that are called.
package org.bukkit.configuration;

public interface ConfigurationSection{
	void set(String path, Object value);
	
	String getString(String path);
	
	double getDouble(String path);
	
	ConfigurationSection getConfigurationSection(String path);
}
