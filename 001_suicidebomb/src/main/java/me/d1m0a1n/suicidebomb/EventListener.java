/*
 * Turns a right-click with the named detonator shears into a delayed explosion at the player who
 * is wearing the named vest. The vest's size lore selects an explosion strength from the plugin
 * config, and that value is stored in explosionPower. A scheduled task later reads explosionPower,
 * removes the vest, creates the explosion and kills the player. The jihading flag is set before
 * scheduling and cleared inside the task, so detonations cannot overlap.
 */
package me.d1m0a1n.suicidebomb;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class EventListener implements Listener {
	
	private Main plugin;
	public EventListener(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Main registers only one instance of this listener, so this flag is shared by every player:
	 * while any detonation is pending, all other clicks return early.
	 */
	Boolean jihading = false;
	/**
	 * Starts at 0.0f and is only overwritten when the vest lore carries a size tag, so a vest
	 * without one reuses the last power that was set.
	 */
	private float explosionPower;

	public float getExplosionPower() {
		return explosionPower;
	}
	public void setExplosionPower(float explosionPower) {
		this.explosionPower = explosionPower;
	}

	//Main listener
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) {
		if(event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			final Player p = event.getPlayer();
			if(p.hasPermission("suicidebomb.use")) {
				final PlayerInventory inv = p.getInventory();
				ItemStack vest = inv.getChestplate();
				ItemStack jihad = p.getItemInHand();
				if (jihad == null || !jihad.hasItemMeta()) {
					return;
				}
				if(jihad.getType() == Material.SHEARS) {
					// The colour code is part of the compared string, so a plain renamed shears
					// item does not match; only case differences are ignored.
					if (!(ChatColor.DARK_RED + "Suicide Bomb Detonator").equalsIgnoreCase(jihad.getItemMeta().getDisplayName())) {
						return;
					}
					if(vest != null && (ChatColor.RED + "Suicide Bomb Vest").equalsIgnoreCase(vest.getItemMeta().getDisplayName())) {
						if(jihading == null || jihading) return;
						// These checks are not exclusive: if several size tags were present, the
						// last one that matches (Large) wins. The config values are strings, so
						// they are parsed to float here.
						if(vest.getItemMeta().getLore().contains(ChatColor.RED + "Small")) {
							setExplosionPower(Float.parseFloat(plugin.getConfig().getString("options.explosion.smallSize")));
						}
						if(vest.getItemMeta().getLore().contains(ChatColor.RED + "Medium")) {
							setExplosionPower(Float.parseFloat(plugin.getConfig().getString("options.explosion.mediumSize")));
						}
						if(vest.getItemMeta().getLore().contains(ChatColor.RED + "Large")) {
							setExplosionPower(Float.parseFloat(plugin.getConfig().getString("options.explosion.largeSize")));
						}
						jihading = true;
						event.setCancelled(true);
						p.playSound(p.getLocation(), Sound.ENTITY_SHEEP_SHEAR, 1, 1);
						// The stack shrinks by one detonator, and a stack of exactly one is
						// cleared from the hand.
						int itemamt = p.getItemInHand().getAmount();
						if(itemamt == 1) {
							p.setItemInHand(null);
						} else p.getItemInHand().setAmount(--itemamt);
						// The delay is 10 ticks, about half a second at the standard 20 ticks per
						// second; the explosion uses the player's location when the task runs, not
						// when they clicked.
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {public void run() {
							inv.setChestplate(null);
							p.getWorld().createExplosion(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), explosionPower, false, plugin.getConfig().getBoolean("options.destroyBlocks"));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("options.bomberMessage")));
							p.setHealth(0);
							// Clearing the flag only here means a second detonation becomes
							// possible only after this task has run.
							jihading = false;
						}
					}
						, 10L);
					} else {
						event.setCancelled(true);
						p.sendMessage(org.bukkit.ChatColor.RED + "You do not have a bomb vest on!");
					}
				}
			} else if(p.getItemInHand() != null && p.getItemInHand().hasItemMeta() && p.getItemInHand().getType() == Material.SHEARS) p.sendMessage(ChatColor.RED + "You do not have permission to use suicide bombs!");
		}
	}
}
