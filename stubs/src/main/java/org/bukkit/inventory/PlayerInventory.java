// Stand-in for the Bukkit API: only the members that are called.
package org.bukkit.inventory;

public interface PlayerInventory{
	void clear();
}
