// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public interface PlayerInventory{
	void clear();
}
