// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public interface Player extends CommandSender{
	void setGameMode(GameMode mode);
	
	double getMaxHealth();
	
	void setMaxHealth(double health);
	
	void setHealth(double health);
	
	void setFoodLevel(int food);
	
	void setVelocity(Vector velocity);
	
	Location getLocation();
	
	boolean teleport(Location location);
	
	PlayerInventory getInventory();
}
