/*
 * Registers five shaped crafting recipes with the server, and each result carries a display name
 * and lore. EventListener matches on those exact display names, and it reads the vest lore to size
 * the explosion. The three vest recipes share one layout and one name and differ only in the block
 * in the bottom-middle slot and in their first lore line. Each method adds a new recipe every time
 * it is called, and Main calls them on enable when recipes are enabled in the config.
 */
package me.d1m0a1n.suicidebomb;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Recipes {
	
	public static void jihadDetonator(){
		ItemStack detonator = new ItemStack(Material.SHEARS, 1);
		ItemMeta meta = detonator.getItemMeta();
		// This coloured name must equal the string that EventListener compares case-insensitively,
		// or the crafted detonator will not trigger anything.
		meta.setDisplayName(ChatColor.DARK_RED + "Suicide Bomb Detonator");
		ArrayList<String> lore = new ArrayList<>();
		lore.add(ChatColor.RED + "Right click with this while");
		lore.add(ChatColor.RED + "wearing a suicide bomb vest");
		lore.add(ChatColor.RED + "to detonate it.");
		meta.setLore(lore);
		detonator.setItemMeta(meta);
		final ShapedRecipe jihadDetonator = new ShapedRecipe(detonator);
		// Iron plate on top, iron ingot, lever and iron ingot across the middle, and redstone at
		// the bottom centre; the spaces are empty slots.
		jihadDetonator.shape(" * ", "+.+", " - ");
		jihadDetonator.setIngredient('*', Material.IRON_PLATE);
		jihadDetonator.setIngredient('+', Material.IRON_INGOT);
		jihadDetonator.setIngredient('.', Material.LEVER);
		jihadDetonator.setIngredient('-', Material.REDSTONE);
		Bukkit.getServer().addRecipe(jihadDetonator);
	}
	public static void tntBundle() {
		ItemStack tntBundle = new ItemStack(Material.TNT, 1);
		ItemMeta meta = tntBundle.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "TNT Bundle");
		ArrayList<String> lore = new ArrayList<>();
		lore.add(ChatColor.RED + "Use this to craft a");
		lore.add(ChatColor.RED + "suicide bomb vest.");
		meta.setLore(lore);
		tntBundle.setItemMeta(meta);
		final ShapedRecipe bundle = new ShapedRecipe(tntBundle);
		// Eight TNT surround a single string in the centre of the grid.
		bundle.shape("TTT", "TST", "TTT");
		bundle.setIngredient('T', Material.TNT);
		bundle.setIngredient('S', Material.STRING);
		Bukkit.getServer().addRecipe(bundle);
	}
	public static void smallVest() {
		ItemStack smallVest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemMeta meta = smallVest.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Suicide Bomb Vest");
		ArrayList<String> lore = new ArrayList<>();
		// This first lore line is the size tag that EventListener looks for with contains, so it
		// must keep exactly this colour and spelling.
		lore.add(ChatColor.RED + "Small");
		lore.add("");
		lore.add(ChatColor.DARK_RED + "Right click with a detonator");
		lore.add(ChatColor.DARK_RED + "while wearing this to blow up.");
		meta.setLore(lore);
		smallVest.setItemMeta(meta);
		final ShapedRecipe sVest = new ShapedRecipe(smallVest);
		// T is TNT down both sides, M is magma cream on top, V is a leather chestplate in the
		// centre, and B at the bottom sets the tier; here it is an iron block.
		sVest.shape("TMT", "TVT", "TBT");
		sVest.setIngredient('T', Material.TNT);
		sVest.setIngredient('M', Material.MAGMA_CREAM);
		sVest.setIngredient('V', Material.LEATHER_CHESTPLATE);
		sVest.setIngredient('B', Material.IRON_BLOCK);
		Bukkit.getServer().addRecipe(sVest);
	}
	public static void mediumVest() {
		ItemStack mediumVest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemMeta meta = mediumVest.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Suicide Bomb Vest");
		ArrayList<String> lore = new ArrayList<>();
		lore.add(ChatColor.RED + "Medium");
		lore.add("");
		lore.add(ChatColor.DARK_RED + "Right click with a detonator");
		lore.add(ChatColor.DARK_RED + "while wearing this to blow up.");
		meta.setLore(lore);
		mediumVest.setItemMeta(meta);
		final ShapedRecipe mVest = new ShapedRecipe(mediumVest);
		mVest.shape("TMT", "TVT", "TBT");
		mVest.setIngredient('T', Material.TNT);
		mVest.setIngredient('M', Material.MAGMA_CREAM);
		mVest.setIngredient('V', Material.LEATHER_CHESTPLATE);
		// A gold block in the bottom slot is the only ingredient that separates this from the
		// small vest.
		mVest.setIngredient('B', Material.GOLD_BLOCK);
		Bukkit.getServer().addRecipe(mVest);
	}
	public static void largeVest() {
		ItemStack largeVest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		ItemMeta meta = largeVest.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Suicide Bomb Vest");
		ArrayList<String> lore = new ArrayList<>();
		lore.add(ChatColor.RED + "Large");
		lore.add("");
		lore.add(ChatColor.DARK_RED + "Right click with a detonator");
		lore.add(ChatColor.DARK_RED + "while wearing this to blow up.");
		meta.setLore(lore);
		largeVest.setItemMeta(meta);
		final ShapedRecipe lVest = new ShapedRecipe(largeVest);
		lVest.shape("TMT", "TVT", "TBT");
		lVest.setIngredient('T', Material.TNT);
		lVest.setIngredient('M', Material.MAGMA_CREAM);
		lVest.setIngredient('V', Material.LEATHER_CHESTPLATE);
		// A diamond block in the bottom slot selects the large vest, which reads
		// options.explosion.largeSize.
		lVest.setIngredient('B', Material.DIAMOND_BLOCK);
		Bukkit.getServer().addRecipe(lVest);
	}
}
