/* Stand-in for the Bukkit server API (see README): a stack of one material, with its meta. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Unlike Bukkit's ItemStack, this stub defines no equals or hashCode, so two stacks compare by
 * identity.
 */
public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null && (meta.getDisplayName() != null || meta.getLore() != null);
	}

	@Override
	public ItemStack clone() {
		try {
			return (ItemStack) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		ItemMeta shown = getItemMeta();
		return amount + " x " + type + (shown.getDisplayName() == null ? "" : " \"" + shown.getDisplayName() + "\"") + (shown.getLore() == null ? "" : " " + shown.getLore());
	}
}
