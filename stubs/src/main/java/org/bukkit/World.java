// Stand-in for the Bukkit API: only the members that are called.
package org.bukkit;

public interface World{
	String getName();
}
