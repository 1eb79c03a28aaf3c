// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin{
	File dataFolder;
	
	// The server calls this before onEnable.
	public void init(File dataFolder){
		this.dataFolder = dataFolder;
	}
	
	public File getDataFolder(){
		return dataFolder;
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	
	// This copies the bundled config.yml into the data folder when none is there.
	public void saveDefaultConfig(){
		File file = new File(dataFolder, "config.yml");
		if (file.exists()){
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
