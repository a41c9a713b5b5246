/*
 * Plugin entry point. On enable it makes sure config defaults exist, registers one EventListener,
 * registers crafting recipes if the config allows, and binds the suicidebomb command to a
 * SuicideBomb executor. When config.yml is absent, every default is added and written out;
 * otherwise only three message keys are filled in when missing.
 */
package me.d1m0a1n.suicidebomb;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static Main plugin;

    public void onEnable() {
        // Config defaults
        FileConfiguration config = this.getConfig();
        File file = new File(this.getDataFolder(), "config.yml");
        if (!file.exists()) {
            this.getConfig().addDefault("options.destroyBlocks", false);
            this.getConfig().addDefault("options.enableCraftingRecipes", true);
            this.getConfig().addDefault("options.enableBomberMessage", true);
            this.getConfig().addDefault("options.bomberMessage", "&4BOOM!");
            this.getConfig().addDefault("options.enableBomberChatMessage", true);
            this.getConfig().addDefault("options.bomberChatMessage", "&fAllahu Akbar!");
            // Sizes are stored as strings because the listener reads them with getString and
            // parses them itself.
            this.getConfig().addDefault("options.explosion.smallSize", "4");
            this.getConfig().addDefault("options.explosion.mediumSize", "8");
            this.getConfig().addDefault("options.explosion.largeSize", "16");
            // copyDefaults makes the saveConfig call below write these defaults into the new file.
            this.getConfig().options().copyDefaults(true);
            saveConfig();
        }
        else {
            // A missing key gets an in-memory default, so later getBoolean and getString lookups
            // return this value instead of false or null.
            if (config.getString("options.enableBomberMessage") == null) {
                this.getConfig().addDefault("options.enableBomberMessage", true);
            }
            if (config.getString("options.enableBomberChatMessage") == null) {
                this.getConfig().addDefault("options.enableBomberChatMessage", true);
            }
            if (config.getString("options.bomberChatMessage") == null) {
                this.getConfig().addDefault("options.bomberChatMessage", "&fAllahu Akbar!");
            }
            saveConfig();
        }

        // Register Events
        getServer().getPluginManager().registerEvents(new EventListener(this), this);

        // Recipe registration is skipped entirely when the option is false.
        if (getConfig().getBoolean("options.enableCraftingRecipes")) {
            // Recipes
            Recipes.jihadDetonator();
            Recipes.tntBundle();
            Recipes.smallVest();
            Recipes.mediumVest();
            Recipes.largeVest();
        }

        // Register command
        this.getCommand("suicidebomb").setExecutor(new SuicideBomb(this));
    }

    public void onDisable() {
        plugin = null;
    }
}
