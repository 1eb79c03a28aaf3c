// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector{
	double x, y, z;
	
	public Vector(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Vector multiply(int m){
		x *= m;
		y *= m;
		z *= m;
		return this;
	}
	
	// Rounded to two places, so that a look straight along an axis prints as such.
	@Override
	public String toString(){
		return Math.round(x * 100) / 100.0 + ", " + Math.round(y * 100) / 100.0 + ", " + Math.round(z * 100) / 100.0;
	}
}
