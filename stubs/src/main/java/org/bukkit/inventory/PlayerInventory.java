/* Stand-in for the Bukkit server API (see README): a player's 36 slots, the held hotbar slot and the worn chestplate. */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;
	private final ItemStack[] slots = new ItemStack[36];
	private int heldSlot;
	private ItemStack chestplate;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	/** Puts a copy of each item into the first empty slot; returns those that found none, by index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(slots).indexOf(null);
			if (slot < 0) {
				left.put(i, items[i]);
			} else {
				slots[slot] = items[i].clone();
				Bukkit.getServer().show(owner.getName() + " gets " + slots[slot] + " in slot " + slot);
			}
		}
		return left;
	}

	public ItemStack getItemInHand() {
		return slots[heldSlot];
	}

	public void setItemInHand(ItemStack item) {
		slots[heldSlot] = item;
		Bukkit.getServer().show(owner.getName() + "'s slot " + heldSlot + " now holds " + (item == null ? "nothing" : item));
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
		Bukkit.getServer().show(owner.getName() + " holds slot " + slot + ": " + (slots[slot] == null ? "nothing" : slots[slot]));
	}

	public ItemStack getChestplate() {
		return chestplate;
	}

	public void setChestplate(ItemStack item) {
		if (item != null) {
			Bukkit.getServer().show(owner.getName() + " wears " + item);
		} else if (chestplate != null) {
			Bukkit.getServer().show(owner.getName() + " takes off " + chestplate);
		}
		chestplate = item;
	}
}
