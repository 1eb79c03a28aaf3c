package me.Evvotra.JETCore;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * This keeps the plugin's data.yml, where /setspawn stores the spawn. All callers share one instance.
 */
public class SettingsManager{
	static SettingsManager instance = new SettingsManager();
	
	FileConfiguration data;
	File dfile;
	
	public static SettingsManager getInstance(){
		return instance;
	}
	
	public void setup(JavaPlugin p){
		p.getDataFolder().mkdirs();
		dfile = new File(p.getDataFolder(), "data.yml");
		// Until the file exists, this is an empty configuration.
		data = YamlConfiguration.loadConfiguration(dfile);
	}
	
	public FileConfiguration getData(){
		return data;
	}
	
	public void saveData(){
		try{
			data.save(dfile);
		}catch (IOException e){
			Bukkit.getServer().getLogger().severe("[JETCore] Could not save data.yml: " + e.getMessage());
		}
	}
}
