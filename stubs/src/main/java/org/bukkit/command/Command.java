/* Stand-in for the Bukkit server API (see README): a command players type. */
package org.bukkit.command;

public abstract class Command {
}
