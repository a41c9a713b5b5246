/* Stand-in for the Bukkit server API (see README): the 1.12 materials the plug-ins name. */
package org.bukkit;

public enum Material {
	DIAMOND_BLOCK, GOLD_BLOCK, IRON_BLOCK, IRON_INGOT, IRON_PLATE, LEATHER_CHESTPLATE, LEVER, MAGMA_CREAM, REDSTONE, SHEARS, STRING, TNT
}
