/*
 * Handles a set of player-only admin commands for a Bukkit server: gamemode switches, max health,
 * food, launch, heal, feed, clearing an inventory, kill, and saving and teleporting to a spawn
 * point. onEnable hands the plugin to the shared SettingsManager and writes the default config.
 * onCommand then rejects non-player senders, picks a branch by the registered command name, checks
 * that branch's jetcore permission, and acts on the sender or on an online player named in the
 * first argument. Only the spawn commands touch stored state: they write and read spawn.* keys
 * through the SettingsManager data, and a write is followed by a save.
 */
package me.Evvotra.JETCore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class JETCore extends JavaPlugin{
	/**
	 * Obtained through getInstance rather than built here; onEnable calls setup(this) on it before
	 * any command runs, and setspawn and spawn depend on that.
	 */
	SettingsManager settings = SettingsManager.getInstance();
	
	@Override
	public void onEnable(){
		settings.setup(this);
		
		// Copies the bundled config.yml into the data folder only when no file exists there, so an
		// edited copy is left alone.
		this.saveDefaultConfig();
		
		Bukkit.getServer().getLogger().info("[JETCore] Core enabled!");
	}
	
	@Override
	public void onDisable(){
		Bukkit.getServer().getLogger().info("[JETCore] Core disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Every branch below treats the sender as a Player. Console and other non-player senders
		// stop here with true, which keeps Bukkit from also printing the usage text.
		if (!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "[JETCore] The console cannot use Core!");
			return true;
		}
		Player player = (Player) sender;
		// Branches match cmd.getName(), the registered name, ignoring case, so aliases reach the
		// same branch. Each branch checks its own jetcore permission first and returns true on
		// denial, so only the red message is shown.
		if (cmd.getName().equalsIgnoreCase("gmc")){
			if (!sender.hasPermission("jetcore.gmc")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			// With no argument the sender changes their own mode; with one, args[0] is looked up
			// among online players and any further arguments are ignored. The gms, gma and gmsp
			// branches follow the same pattern with another mode.
			if (args.length == 0){
				player.sendMessage(ChatColor.GOLD + "Gamemode set to: " + ChatColor.RED + "Creative");
				player.setGameMode(GameMode.CREATIVE);
				return true;
			}
			
			// A null result means no online player matched, which ends the command with a message
			// and no change.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.DARK_RED + "That player is not on the server.");
				return true;
			}
			target.setGameMode(GameMode.CREATIVE);
			target.sendMessage(ChatColor.GOLD + "You have been set to Creative Mode");
			player.sendMessage(ChatColor.GOLD + target.getName() + "'s Gamemode has been set.");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("gms")){
			if (!sender.hasPermission("jetcore.gms")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				player.sendMessage(ChatColor.GOLD + "Gamemode set to: " + ChatColor.RED + "Survival");
				player.setGameMode(GameMode.SURVIVAL);
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.DARK_RED + "That player is not on the server.");
				return true;
			}
			target.setGameMode(GameMode.SURVIVAL);
			target.sendMessage(ChatColor.GOLD + "You have been set to Survival Mode");
			player.sendMessage(ChatColor.GOLD + target.getName() + "'s Gamemode has been set.");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("gma")){
			if (!sender.hasPermission("jetcore.gma")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				player.sendMessage(ChatColor.GOLD + "Gamemode set to: " + ChatColor.RED + "Adventure");
				player.setGameMode(GameMode.ADVENTURE);
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.DARK_RED + "That player is not on the server.");
				return true;
			}
			target.setGameMode(GameMode.ADVENTURE);
			target.sendMessage(ChatColor.GOLD + "You have been set to Adventure Mode");
			player.sendMessage(ChatColor.GOLD + target.getName() + "'s Gamemode has been set.");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("gmsp")){
			if (!sender.hasPermission("jetcore.gmsp")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				player.sendMessage(ChatColor.GOLD + "Gamemode set to: " + ChatColor.RED + "Spectator");
				player.setGameMode(GameMode.SPECTATOR);
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.DARK_RED + "That player is not on the server.");
				return true;
			}
			target.setGameMode(GameMode.SPECTATOR);
			target.sendMessage(ChatColor.GOLD + "You have been set to Spectator Mode");
			player.sendMessage(ChatColor.GOLD + target.getName() + "'s Gamemode has been set.");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("setmaxhealth")){
			if (!sender.hasPermission("jetcore.setmaxhealth")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			// Returning false after the hint also makes Bukkit print the command's usage line from
			// plugin.yml.
			if (args.length == 0){
				player.sendMessage(ChatColor.RED + "Set a player's maximum health (1 = Half a heart)");
				player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "<!> " + ChatColor.RED + "/setmaxhealth <health>");
				return false;
			}
			// Text that is not a whole number, or a health below 1, also prints the usage text.
			try{
				// Integer.parseInt throws NumberFormatException for text such as "abc" or "2.5",
				// and setMaxHealth rejects values of zero or less with IllegalArgumentException.
				// NumberFormatException extends IllegalArgumentException, so this one catch covers
				// both.
				player.setMaxHealth(Integer.parseInt(args[0]));
			}catch (IllegalArgumentException e){
				return false;
			}
			player.sendMessage(ChatColor.GOLD + "Your max health has been set");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("setfood")){
			if (!sender.hasPermission("jetcore.setfood")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "<!> " + ChatColor.RED + "/setfood <food>");
				player.sendMessage(ChatColor.RED + "Sets a player's amount of hunger.");
				return false;
			}
			// Only NumberFormatException is caught here; the parsed number is passed straight to
			// setFoodLevel.
			try{
				player.setFoodLevel(Integer.parseInt(args[0]));
			}catch (NumberFormatException e){
				return false;
			}
			player.sendMessage(ChatColor.GOLD + "Your food level has been set");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("launch")){
			if (!sender.hasPermission("jetcore.launch")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "<!> " + ChatColor.RED + "/launch <radius>");
				return false;
			}
			try{
				// getDirection is the unit vector the player is facing, so the argument becomes
				// the launch speed. Facing straight up, /launch 2 gives velocity (0, 2, 0), and a
				// negative number pushes the player backwards.
				player.setVelocity(player.getLocation().getDirection().multiply(Integer.parseInt(args[0])));
			}catch (NumberFormatException e){
				return false;
			}
			player.sendMessage(ChatColor.GOLD + "You have been launched");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("heal")){
			if (!sender.hasPermission("jetcore.heal")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				// Health is set to the current maximum, so a value set earlier with setmaxhealth
				// is what heal restores to.
				player.setHealth(player.getMaxHealth());
				player.sendMessage(ChatColor.GOLD + "You have been healed");
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.RED + "That player is not on the server.");
				return true;
			}
			target.setHealth(target.getMaxHealth());
			target.sendMessage(ChatColor.GOLD + "You have been healed");
			player.sendMessage(ChatColor.GOLD + target.getName() + " has been healed");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("feed")){
			if (!sender.hasPermission("jetcore.feed")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				// 20 is a full food bar; saturation is left unchanged.
				player.setFoodLevel(20);
				player.sendMessage(ChatColor.GOLD + "You have been fed");
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.DARK_RED + "That player is not on the server.");
				return true;
			}
			target.setFoodLevel(20);
			target.sendMessage(ChatColor.GOLD + "You have been fed!");
			player.sendMessage(ChatColor.GOLD + target.getName() + " has been fed!");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("medic")){
			if (!sender.hasPermission("jetcore.medic")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				// medic performs the same steps as feed and heal together, on the sender or on a
				// named online player.
				player.setFoodLevel(20);
				player.setHealth(player.getMaxHealth());
				player.sendMessage(ChatColor.GOLD + "You have been healed and fed");
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.DARK_RED + "That player is not on the server.");
				return true;
			}
			target.setFoodLevel(20);
			target.setHealth(target.getMaxHealth());
			target.sendMessage(ChatColor.GOLD + "You have been healed and fed");
			player.sendMessage(ChatColor.GOLD + target.getName() + " has been healed and fed");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("kill")){
			if (!sender.hasPermission("jetcore.kill")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			// Only the no-argument form is handled. With an argument, none of the later names
			// match, so control reaches the final return false.
			if (args.length == 0){
				player.sendMessage(ChatColor.GOLD + "You have been killed");
				player.setHealth(0);
				return true;
			}
		}
		
		if (cmd.getName().equalsIgnoreCase("ci")){
			if (!sender.hasPermission("jetcore.ci")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			if (args.length == 0){
				// With no argument the sender's own inventory is emptied; with one, the named
				// player's inventory is emptied and both players are told.
				player.getInventory().clear();
				player.sendMessage(ChatColor.GOLD + "Your Inventory has been cleared");
				return true;
			}
			
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target == null){
				player.sendMessage(ChatColor.DARK_RED + "That player is not on the server.");
				return true;
			}
			target.getInventory().clear();
			target.sendMessage(ChatColor.GOLD + "Your Inventory has been Cleared by a Staff Member");
			player.sendMessage(ChatColor.GOLD + target.getName() + "'s Inventory has been cleared by a Staff Member");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("setspawn")){
			if (!sender.hasPermission("jetcore.setspawn")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			// Only the world name and x, y, z are stored. Yaw and pitch are not kept, so /spawn
			// builds a Location with default rotation.
			settings.getData().set("spawn.world", player.getLocation().getWorld().getName());
			settings.getData().set("spawn.x", player.getLocation().getX());
			settings.getData().set("spawn.y", player.getLocation().getY());
			settings.getData().set("spawn.z", player.getLocation().getZ());
			// saveData comes after all four writes, so the spawn keys are saved together.
			settings.saveData();
			player.sendMessage(ChatColor.GREEN + "Spawn set!");
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("spawn")){
			if (!sender.hasPermission("jetcore.spawn")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to perform this action");
				return true;
			}
			// The spawn section exists only after setspawn has written the spawn.* keys, so this
			// check tells an unset spawn from a set one.
			if (settings.getData().getConfigurationSection("spawn") == null){
				player.sendMessage(ChatColor.RED + "The spawn has not yet been set!");
				return true;
			}
			// The world is looked up by its saved name, and the coordinates are read back as
			// doubles, so fractional positions such as x = 10.5 are kept.
			World w = Bukkit.getServer().getWorld(settings.getData().getString("spawn.world"));
			double x = settings.getData().getDouble("spawn.x");
			double y = settings.getData().getDouble("spawn.y");
			double z = settings.getData().getDouble("spawn.z");
			player.teleport(new Location (w, x, y, z));
			player.sendMessage(ChatColor.GREEN + "Welcome to the spawn!");
			return true;
		}
		// Any command name not matched above ends here, and false makes Bukkit show the usage
		// text.
		return false;
	}
}
