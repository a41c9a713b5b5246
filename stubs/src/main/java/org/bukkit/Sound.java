/* Stand-in for the Bukkit server API (see README): the 1.12 sounds the plug-ins name. */
package org.bukkit;

public enum Sound {
	ENTITY_SHEEP_SHEAR
}
