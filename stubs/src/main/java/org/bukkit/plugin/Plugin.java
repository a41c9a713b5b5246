/* Stand-in for the Bukkit server API (see README): a plug-in. */
package org.bukkit.plugin;

public interface Plugin {
}
