// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor{
	DARK_RED('4'), GOLD('6'), GREEN('a'), RED('c'), BOLD('l');
	
	final char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	@Override
	public String toString(){
		return "\u00A7" + code;
	}
}
