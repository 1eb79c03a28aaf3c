// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location{
	final World world;
	final double x, y, z;
	final float yaw, pitch;
	
	public Location(World world, double x, double y, double z){
		this(world, x, y, z, 0, 0);
	}
	
	public Location(World world, double x, double y, double z, float yaw, float pitch){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
	
	public World getWorld(){
		return world;
	}
	
	public double getX(){
		return x;
	}
	
	public double getY(){
		return y;
	}
	
	public double getZ(){
		return z;
	}
	
	// This is the unit vector of the look direction. Yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down.
	public Vector getDirection(){
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}
	
	@Override
	public String toString(){
		return world.getName() + " " + x + ", " + y + ", " + z + " yaw " + yaw + " pitch " + pitch;
	}
}
