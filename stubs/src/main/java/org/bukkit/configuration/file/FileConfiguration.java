// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

// Paths are keys joined by dots, and each section is a map.
public abstract class FileConfiguration implements ConfigurationSection{
	final Map<String, Object> map;
	
	FileConfiguration(Map<String, Object> map){
		this.map = map;
	}
	
	Object get(String path){
		Object o = map;
		for (String key : path.split("\\.")){
			o = o instanceof Map<?, ?> m ? m.get(key) : null;
		}
		return o;
	}
	
	@Override
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> m = map;
		for (int i = 0; i < keys.length - 1; i++){
			m = (Map<String, Object>) m.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		// A null value is stored as a null entry in this stub, whereas Bukkit's set removes the
		// key.
		m.put(keys[keys.length - 1], value);
	}
	
	@Override
	public String getString(String path){
		Object o = get(path);
		return o == null ? null : o.toString();
	}
	
	@Override
	public double getDouble(String path){
		return get(path) instanceof Number n ? n.doubleValue() : 0;
	}
	
	@Override
	public ConfigurationSection getConfigurationSection(String path){
		return get(path) instanceof Map m ? new YamlConfiguration(m) : null;
	}
	
	public abstract void save(File file) throws IOException;
}
