/*
 * Handles the suicidebomb command for players with the admin permission. One argument reloads the
 * config; four arguments give an online player a number of vests of a chosen size or detonators.
 * The items are built with exactly the coloured display names and lore lines that EventListener
 * compares, so a change to either side stops detonation from working. Every path returns true, so
 * Bukkit never prints the command's usage text, and senders that are not players get no reply at
 * all.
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
    private Main plugin;

    public SuicideBomb(Main instance) {
        plugin = instance;
    }

    /**
     * Parses the string and reports whether it fits in an int: "3", "0" and "-2" give true, while
     * "3.5", "abc" and values beyond the int range give false.
     */
    public static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("suicidebomb.admin")) {
                // Exactly one argument: only "reload" is accepted. The listener reads config
                // values on each detonation, so reloaded settings apply to the next use.
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("reload")) {
                        plugin.reloadConfig();
                        sender.sendMessage(ChatColor.DARK_GREEN + "Suicide Bomb config reloaded.");
                        return true;
                    }
                    else {
                        sender.sendMessage(ChatColor.GREEN + "Invalid Arguments. Try " + ChatColor.DARK_GREEN + "/sbomb give <player> <size> <amount>");
                        sender.sendMessage(ChatColor.GREEN + "Available items: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
                        return true;
                    }
                }
                if (args.length == 4) {
                    if (args[0].equalsIgnoreCase("give")) {
                        // Looks the player up by name. The null check comes only after the amount
                        // is validated, so an invalid amount is reported first even for an offline
                        // name.
                        Player p = Bukkit.getServer().getPlayer(args[1]);

                        // The vest is built before the item type is known and is simply not used
                        // on the detonator branch.
                        ItemStack vest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
                        ItemMeta vestMeta = vest.getItemMeta();
                        vestMeta.setDisplayName(ChatColor.RED + "Suicide Bomb Vest");
                        ArrayList<String> lore = new ArrayList<String>();


                        // A negative or zero amount passes this check, but the give loops below
                        // then add nothing.
                        if (isInt(args[3])) {
                            int amt = Integer.parseInt(args[3]);

                            if (p == null) {
                                // Target player is not online
                                sender.sendMessage(ChatColor.RED + "Player not found.");
                                return true;
                            }

                            if (args[2].equalsIgnoreCase("small")) {
                                // EventListener finds this exact coloured lore line with a
                                // contains check to pick the small explosion size.
                                lore.add(ChatColor.RED + "Small");
                                vestMeta.setLore(lore);
                                vest.setItemMeta(vestMeta);
                                // The same single-item stack is added once per count, so an amount
                                // of 3 makes three addItem calls of one vest each.
                                for (int x = 0; x < amt; x ++) {
                                    p.getInventory().addItem(vest);
                                }
                            }
                            else if (args[2].equalsIgnoreCase("medium")) {
                                // Matched by the listener to choose the medium size from config.
                                lore.add(ChatColor.RED + "Medium");
                                vestMeta.setLore(lore);
                                vest.setItemMeta(vestMeta);
                                for (int x = 0; x < amt; x ++) {
                                    p.getInventory().addItem(vest);
                                }
                            }
                            else if (args[2].equalsIgnoreCase("large")) {
                                // Matched by the listener to choose the large size from config.
                                lore.add(ChatColor.RED + "Large");
                                vestMeta.setLore(lore);
                                vest.setItemMeta(vestMeta);
                                for (int x = 0; x < amt; x ++) {
                                    p.getInventory().addItem(vest);
                                }
                            }

                            // give detonator
                            else if (args[2].equalsIgnoreCase("detonator")) {

                                // The detonator is shears whose dark-red display name must match
                                // the listener's check; the three lore lines are instructions only
                                // and are never checked.
                                ItemStack detonator = new ItemStack(Material.SHEARS, 1);
                                ItemMeta meta = detonator.getItemMeta();
                                meta.setDisplayName(ChatColor.DARK_RED + "Suicide Bomb Detonator");
                                ArrayList<String> detLore = new ArrayList<String>();
                                detLore.add(ChatColor.RED + "Right click with this while");
                                detLore.add(ChatColor.RED + "wearing a suicide bomb vest");
                                detLore.add(ChatColor.RED + "to detonate it.");
                                meta.setLore(detLore);
                                detonator.setItemMeta(meta);
                                for (int x = 0; x < amt; x ++) {
                                    p.getInventory().addItem(detonator);
                                }
                            }
                            else {
                                // Invalid item
                                sender.sendMessage(ChatColor.GREEN + "Please specify an item: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
                            }
                        }

                        // Invalid amt
                        else {
                            // Four arguments with a non-integer amount end here.
                            sender.sendMessage(ChatColor.GREEN + "Invalid amount entered. Try " + ChatColor.DARK_GREEN + "/sbomb give <player> <item> <amount>");
                            sender.sendMessage(ChatColor.GREEN + "Available items: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
                            return true;
                        }
                    }
                    else {
                        // Not 'give' command
                        sender.sendMessage(ChatColor.GREEN + "Invalid Arguments. Try " + ChatColor.DARK_GREEN + "/sbomb give <player> <item> <amount>");
                        sender.sendMessage(ChatColor.GREEN + "Available items: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
                    }

                }

                // Invalid arguments
                else {
                    // Reached for zero, two, three or more than four arguments.
                    sender.sendMessage(ChatColor.GREEN + "Invalid Arguments. Try " + ChatColor.DARK_GREEN + "/sbomb give <player> <size> <amount>");
                    sender.sendMessage(ChatColor.GREEN + "Available items: " + ChatColor.DARK_GREEN + "Small, Medium, Large, Detonator");
                }
                return true;
            }

            // No permission
            else {
                sender.sendMessage(ChatColor.RED + "You do not have permission to this command!");
                return true;
            }
        }
        // Reached only when the sender is not a player, such as the console, and nothing is sent
        // back.
        return true;
    }
}
