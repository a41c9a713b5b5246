/*
 * Handles the admin command for players with the suicidebomb.admin permission. It supports a
 * reload subcommand and a give subcommand that places vests or detonators into a named online
 * player's inventory. Arguments are normalised first, with a missing amount padded to "1", and
 * then validated step by step, with a usage message at each failure. The items it builds copy the
 * names and size lore that EventListener checks, so given items detonate like crafted ones.
 */
package me.d1m0a1n.suicidebomb;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SuicideBomb implements CommandExecutor {

	//Source of the admin commands
	
	private Main plugin;
	public SuicideBomb(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Returns true only when the whole string parses as an int; text or a value outside int range,
	 * such as "3000000000", returns false.
	 */
	public static boolean isInt(String s) {
		try { 
		    Integer.parseInt(s); 
		} catch(NumberFormatException nfe) {
		    return false; 
		}
		return true;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players fall straight through to the final return and get no reply.
		if(sender instanceof Player) {
			if(sender.hasPermission("suicidebomb.admin")) {
				// Any single argument other than reload is accepted silently and does nothing.
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("reload")) {
						plugin.reloadConfig();
						sender.sendMessage(ChatColor.DARK_GREEN + "Suicide Bomb config reloaded.");
						return true;
					} else return true;
				}
				//If no amount is given it defaults to 1.
				if(args.length == 3) args = new String[] {args[0], args[1], args[2], "1"};
				// After padding, only four arguments pass, so zero, two or five or more arguments
				// get the usage text.
				if(!(args.length == 3 || args.length == 4)) {
						sender.sendMessage(ChatColor.GREEN + "Invalid Arguments. Try " + ChatColor.DARK_GREEN + "/sbomb give <player> <size> <amount>");
						sender.sendMessage(ChatColor.GREEN + "Available items: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
					} else if (args.length == 3 || args.length == 4) {
						if(args[0].equalsIgnoreCase("give")) {
							Player p = Bukkit.getServer().getPlayer(args[1]);
							if(p == null) {
								sender.sendMessage(ChatColor.RED + "Player not found.");
								return true;
							}
							ItemStack vest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
							ItemMeta vestMeta = vest.getItemMeta();
							vestMeta.setDisplayName(ChatColor.RED + "Suicide Bomb Vest");
							ArrayList<String> lore = new ArrayList<>();
								// Zero or negative numbers pass this check, and the loops below
								// then add nothing.
								if(!isInt(args[3])) {
									sender.sendMessage(ChatColor.GREEN + "Invalid amount entered. Try " + ChatColor.DARK_GREEN + "/sbomb give <player> <item> <amount>");
									sender.sendMessage(ChatColor.GREEN + "Available items: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
									return true;
								} 
									int amt = Integer.parseInt(args[3]);
									// Vests given by this command carry only the size line, but
									// because EventListener uses contains on the lore, they still
									// select the matching explosion size.
									if(args[2].equalsIgnoreCase("small")) {
										lore.add(ChatColor.RED + "Small");
										vestMeta.setLore(lore);
										vest.setItemMeta(vestMeta);
										// Each pass adds one single-item stack, so an amount of 3
										// runs three addItem calls of one vest each.
										for(int x = 0; x < amt; x++) {
											p.getInventory().addItem(vest);
										}
									} else if(args[2].equalsIgnoreCase("medium")) {
										lore.add(ChatColor.RED + "Medium");
										vestMeta.setLore(lore);
										vest.setItemMeta(vestMeta);
										for(int x = 0; x < amt; x++) {
											p.getInventory().addItem(vest);
										}
									} else if(args[2].equalsIgnoreCase("large")) {
										lore.add(ChatColor.RED + "Large");
										vestMeta.setLore(lore);
										vest.setItemMeta(vestMeta);
										for(int x = 0; x < amt; x++) {
											p.getInventory().addItem(vest);
										}
									} else if(args[2].equalsIgnoreCase("detonator")) {
										// The name and lore repeat Recipes.jihadDetonator, so a
										// given detonator passes the same name check in
										// EventListener.
										ItemStack detonator = new ItemStack(Material.SHEARS, 1);
										ItemMeta meta = detonator.getItemMeta();
										meta.setDisplayName(ChatColor.DARK_RED + "Suicide Bomb Detonator");
										ArrayList<String> detLore = new ArrayList<>();
										detLore.add(ChatColor.RED + "Right click with this while");
										detLore.add(ChatColor.RED + "wearing a suicide bomb vest");
										detLore.add(ChatColor.RED + "to detonate it.");
										meta.setLore(detLore);
										detonator.setItemMeta(meta);
										for(int x = 0; x < amt; x++) {
											p.getInventory().addItem(detonator);
										}
									} else {
										sender.sendMessage(ChatColor.GREEN + "Please specify an item: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
									}
									
							} else {
								// Reached when three or four arguments were given but the first
								// one was not give.
								sender.sendMessage(ChatColor.GREEN + "Invalid Arguments. Try " + ChatColor.DARK_GREEN + "/sbomb give <player> <item> <amount>");
								sender.sendMessage(ChatColor.GREEN + "Available items: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
							}
					} 

			} else {
				sender.sendMessage(ChatColor.RED + "You do not have permission to this command!");
				return true;
			 }
		}
			// Every path returns true, so Bukkit never prints the command's own usage text.
			return true;
	}

}
