// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * Concrete in this stub, unlike Bukkit's Command, which is abstract.
 */
public class Command{
	final String name, usage;
	
	public Command(String name, String usage){
		this.name = name;
		this.usage = usage;
	}
	
	public String getName(){
		return name;
	}
	
	public String getUsage(){
		return usage;
	}
}
