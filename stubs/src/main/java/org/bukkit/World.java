/* Stand-in for the Bukkit server API (see README): the one world. Explosions are shown with their figures; there are no blast physics. */
package org.bukkit;

public class World {
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		Bukkit.getServer().show("explosion at " + x + ", " + y + ", " + z + " with power " + power + ", setFire " + setFire + ", breakBlocks " + breakBlocks);
		return true;
	}
}
