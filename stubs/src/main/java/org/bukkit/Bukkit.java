// Stand-in for the Bukkit API: only the members that are called.
package org.bukkit;

public class Bukkit{
	static Server server;
	
	public static Server getServer(){
		return server;
	}
	
	public static void setServer(Server s){
		server = s;
	}
}
