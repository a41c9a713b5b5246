/* Stand-in for the Bukkit server API (see README): an online player. Operators hold every permission, others none. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final World world;
	private final Location location = new Location(0.5, 64, 0.5);
	private final PlayerInventory inventory = new PlayerInventory(this);
	private double health = 20;

	public Player(String name, boolean op, World world) {
		this.name = name;
		this.op = op;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().show("[" + name + "] " + message);
	}

	public void chat(String message) {
		Bukkit.getServer().show("<" + name + "> " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().show(name + " hears " + sound + " at volume " + volume + ", pitch " + pitch);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * This stub has no range check, whereas Bukkit throws IllegalArgumentException for health
	 * below zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
		if (health <= 0) {
			Bukkit.getServer().show(name + " died");
		}
	}

	public boolean isDead() {
		return health <= 0;
	}
}
