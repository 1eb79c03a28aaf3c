// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration{
	YamlConfiguration(Map<String, Object> map){
		super(map);
	}
	
	// A file that does not exist, or is empty, gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file){
		Map<String, Object> map = null;
		if (file.exists()){
			try (Reader r = Files.newBufferedReader(file.toPath())){
				map = new Yaml().load(r);
			}catch (IOException e){
				// A read failure throws in this stub, whereas Bukkit's loadConfiguration logs it
				// and returns an empty configuration.
				throw new UncheckedIOException(e);
			}
		}
		return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
	}
	
	@Override
	public void save(File file) throws IOException{
		try (Writer w = Files.newBufferedWriter(file.toPath())){
			new Yaml().dump(map, w);
		}
	}
}
