/* Stand-in for the Bukkit server API (see README): an object whose @EventHandler methods take events. */
package org.bukkit.event;

public interface Listener {
}
