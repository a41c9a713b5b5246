/*
 * Detonates a wearable bomb on right-click. A player with the use permission must be holding
 * shears with the detonator display name and wearing a chestplate with the vest display name. The
 * handler takes the explosion power from config based on the vest's lore, removes one detonator,
 * can make the player say a configured chat line, then schedules a task. Ten ticks later that task
 * removes the chestplate, explodes at the player's location and sets their health to zero. The
 * busy flag and explosionPower are instance state shared by every player, since Main registers a
 * single listener.
 */
package me.d1m0a1n.suicidebomb;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class EventListener implements Listener {
    /**
     * Busy flag shared by all players: it is set true when a detonation is scheduled and false
     * only at the end of the delayed task. While it is true, every player's detonator use is
     * ignored, and null is also treated as busy.
     */
    Boolean jihading = false;
    private Main plugin;
    /**
     * Stays 0 on a new listener. If the vest's lore matches none of the three sizes, the value
     * left by the previous detonation is used.
     */
    private float explosionPower;

    public EventListener(Main main) {
        this.plugin = main;
    }

    public float getExplosionPower() {
        return explosionPower;
    }

    public void setExplosionPower(float explosionPower) {
        this.explosionPower = explosionPower;
    }

    @EventHandler
    public void onPlayerUse(PlayerInteractEvent event) {
        // Only right-clicks, on air or on a block, continue; left-clicks and physical actions
        // return here.
        if (!event.getAction().equals(Action.RIGHT_CLICK_AIR) && !event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            // Not Right Click
            return;
        }
        final Player p = event.getPlayer();
        final PlayerInventory inv = p.getInventory();
        ItemStack vest = inv.getChestplate();
        ItemStack jihad = p.getItemInHand();

        // An item without meta cannot carry the detonator display name, so it is rejected before
        // any name comparison.
        if (jihad == null || !jihad.hasItemMeta()) {
            // No Item
            return;
        }
        if (jihad.getType() == Material.SHEARS) {
            if (p.hasPermission("suicidebomb.use")) {
                // The comparison includes the colour code prefix and ignores case, so shears
                // renamed without the dark-red code do not match.
                if (!(ChatColor.DARK_RED + "Suicide Bomb Detonator").equalsIgnoreCase(jihad.getItemMeta().getDisplayName())) {
                    // Not detonator
                    return;
                }
                if (vest != null && (ChatColor.RED + "Suicide Bomb Vest").equalsIgnoreCase(vest.getItemMeta().getDisplayName())) {
                    if (jihading == null || jihading) {
                        // Already detonating
                        return;
                    }
                    // These checks are not exclusive. If the lore holds several sizes, the last
                    // match wins, so Large beats Medium, which beats Small. Config sizes are
                    // strings parsed with Float.parseFloat: the default "8" gives 8.0f, and a
                    // non-numeric value throws here.
                    if (vest.getItemMeta().getLore().contains(ChatColor.RED + "Small")) {
                        setExplosionPower(Float.parseFloat(plugin.getConfig().getString("options.explosion.smallSize")));
                    }
                    if (vest.getItemMeta().getLore().contains(ChatColor.RED + "Medium")) {
                        setExplosionPower(Float.parseFloat(plugin.getConfig().getString("options.explosion.mediumSize")));
                    }
                    if (vest.getItemMeta().getLore().contains(ChatColor.RED + "Large")) {
                        setExplosionPower(Float.parseFloat(plugin.getConfig().getString("options.explosion.largeSize")));
                    }
                    // The flag is set before the task is scheduled, so a second right-click during
                    // the delay is ignored.
                    jihading = true;
                    // Cancelling stops the shears' normal interaction from also happening.
                    event.setCancelled(true);

                    //Set Off
                    p.playSound(p.getLocation(), Sounds.SHEEP_SHEAR.bukkitSound(), 10F, 1F);
                    //Remove Bomb Detonator from Inventory
                    int itemamt = p.getItemInHand().getAmount();
                    // A stack of one is cleared, and a larger stack is decremented; for example, 3
                    // becomes 2.
                    if (itemamt == 1) {
                        p.setItemInHand(null);
                    } else {
                        p.getItemInHand().setAmount(itemamt - 1);
                    }
                    //Chat message
                    if (plugin.getConfig().getBoolean("options.enableBomberChatMessage")) {
                        // p.chat sends the text as if the player typed it, with '&' colour codes
                        // translated first.
                        p.chat(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("options.bomberChatMessage")));
                    }
                    //Detonate after a short delay
                    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        // Runs on the main thread after 10 ticks, about half a second at 20 ticks
                        // per second. It reads explosionPower at run time, not when the task was
                        // scheduled.
                        public void run() {
                            inv.setChestplate(null);
                            // The explosion sets no fire, and the options.destroyBlocks setting
                            // decides whether blocks break.
                            p.getWorld().createExplosion(p.getLocation().getX(),
                                    p.getLocation().getY(),
                                    p.getLocation().getZ(), explosionPower, false,
                                    plugin.getConfig().getBoolean("options.destroyBlocks"));
                            //Private message
                            if (plugin.getConfig().getBoolean("options.enableBomberMessage")) {
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("options.bomberMessage")));
                            }
                            //Kill player
                            if (!p.isDead()) {
                                // Health is forced to zero only if the explosion did not already
                                // kill the player.
                                p.setHealth(0);
                            }
                            // Clearing the flag lets the next detonation, by any player, go ahead.
                            jihading = false;
                        }
                    }, 10);
                }
                else {
                    // No vest on
                    event.setCancelled(true);
                    p.sendMessage(org.bukkit.ChatColor.RED + "You do not have a bomb vest on!");
                }
            }
            else {
                // Without permission the event is not cancelled, so the shears still act normally.
                p.sendMessage(ChatColor.RED + "You do not have permission to use suicide bombs!");
            }
        }
    }
}
