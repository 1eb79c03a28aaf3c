// Stand-in for the Bukkit API: only the members that are called.
package org.bukkit;

public enum GameMode{
	CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
