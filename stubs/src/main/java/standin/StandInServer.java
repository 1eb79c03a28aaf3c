// Stand-in server, not Minecraft: it loads plug-ins and runs console lines as players' commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server{
	final File folder;
	final PrintStream out;
	final Logger logger = Logger.getAnonymousLogger();
	final Map<String, StandInPlayer> players = new HashMap<>();
	final Map<String, Command> commands = new HashMap<>();
	final Map<String, JavaPlugin> owners = new HashMap<>();
	final List<JavaPlugin> plugins = new ArrayList<>();
	final Sender console = new Sender("console");
	
	public static void main(String[] args) throws Exception{
		StandInServer server = new StandInServer(new File("."), System.out);
		for (String arg : args){
			server.load(new File(arg));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}
	
	public StandInServer(File folder, PrintStream out){
		this.folder = folder;
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler(){
			public void publish(LogRecord r){
				out.println(r.getMessage());
			}
			
			public void flush(){
			}
			
			public void close(){
			}
		});
		console.op = true;
		Bukkit.setServer(this);
	}
	
	// This loads a plug-in jar or class folder by its plugin.yml and enables it.
	@SuppressWarnings("unchecked")
	public void load(File file) throws Exception{
		URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()){
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + yml.get("name")));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> {
			commands.put(name.toLowerCase(), new Command(name, c.get("usage")));
			owners.put(name.toLowerCase(), plugin);
		});
		plugins.add(plugin);
		plugin.onEnable();
	}
	
	// This reads console lines until "stop" or the end of input, then disables the plug-ins.
	public void run(BufferedReader in) throws IOException{
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
			try{
				handle(line.trim().split("\\s+"));
			}catch (RuntimeException e){
				out.println("Cannot run that line: " + e);
			}
		}
		plugins.forEach(JavaPlugin::onDisable);
	}
	
	void handle(String[] w){
		switch (w[0]){
			case "":
				return;
			case "op":
				player(w[1]).op = true;
				return;
			case "tp":
				float yaw = w.length > 7 ? Float.parseFloat(w[6]) : 0, pitch = w.length > 7 ? Float.parseFloat(w[7]) : 0;
				player(w[1]).teleport(new Location(getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), yaw, pitch));
				return;
			case "give":
				StandInPlayer p = player(w[1]);
				p.items.add(w[2]);
				p.print("inventory", p.items);
				return;
		}
		Sender sender = w[0].equals("console") ? console : player(w[0]);
		String label = w[1].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null){
			sender.sendMessage("Unknown command: " + label);
			return;
		}
		try{
			if (!owners.get(label.toLowerCase()).onCommand(sender, command, label, Arrays.copyOfRange(w, 2, w.length))){
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		}catch (RuntimeException e){
			sender.sendMessage("An internal error occurred while attempting to perform this command.");
			out.println(e);
		}
	}
	
	// A player comes online the first time a line names them.
	StandInPlayer player(String name){
		return players.computeIfAbsent(name.toLowerCase(), k -> new StandInPlayer(name));
	}
	
	@Override
	public Logger getLogger(){
		return logger;
	}
	
	@Override
	public Player getPlayer(String name){
		// Only the exact name, in any case, matches here. Bukkit servers also match an online
		// player whose name starts with the given text.
		return players.get(name.toLowerCase());
	}
	
	@Override
	public World getWorld(String name){
		// Each call builds a new World that has only a name, so two lookups are never the same
		// object, unlike Bukkit, which returns the loaded world itself.
		return List.of("world", "world_nether", "world_the_end").contains(name) ? () -> name : null;
	}
	
	class Sender implements CommandSender{
		final String name;
		boolean op;
		
		Sender(String name){
			this.name = name;
		}
		
		@Override
		public String getName(){
			return name;
		}
		
		@Override
		public boolean hasPermission(String permission){
			// A permission is granted exactly when the sender is an operator. Bukkit also applies
			// permission defaults and plugin grants, so a non-operator can hold a permission
			// there.
			return op;
		}
		
		@Override
		public void sendMessage(String message){
			out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
		}
	}
	
	// Each change to a player is printed as "NAME: what value".
	class StandInPlayer extends Sender implements Player{
		double health = 20, maxHealth = 20;
		Location location = new Location(getWorld("world"), 0, 64, 0);
		final List<String> items = new ArrayList<>();
		
		StandInPlayer(String name){
			super(name);
		}
		
		void print(String what, Object value){
			out.println(name + ": " + what + " " + value);
		}
		
		@Override
		public void setGameMode(GameMode mode){
			print("game mode", mode);
		}
		
		@Override
		public double getMaxHealth(){
			return maxHealth;
		}
		
		@Override
		public void setMaxHealth(double health){
			if (health <= 0){
				throw new IllegalArgumentException("Max health must be greater than 0");
			}
			print("max health", maxHealth = health);
			if (this.health > health){
				setHealth(health);
			}
		}
		
		@Override
		public void setHealth(double health){
			print("health", this.health = health);
		}
		
		@Override
		public void setFoodLevel(int food){
			print("food", food);
		}
		
		@Override
		public void setVelocity(Vector velocity){
			print("velocity", velocity);
		}
		
		@Override
		public Location getLocation(){
			return location;
		}
		
		@Override
		public boolean teleport(Location location){
			print("location", this.location = location);
			// Teleporting always succeeds in this stub. On Bukkit it returns false when the move
			// is refused, for instance by a cancelled teleport event.
			return true;
		}
		
		@Override
		public PlayerInventory getInventory(){
			return () -> {
				items.clear();
				print("inventory", items);
			};
		}
	}
}
