/* Stand-in for the Bukkit server API (see README): who types a command. */
package org.bukkit.command;

public interface CommandSender {
	boolean hasPermission(String name);

	void sendMessage(String message);
}
