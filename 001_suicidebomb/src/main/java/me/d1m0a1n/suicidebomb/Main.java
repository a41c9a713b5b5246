/*
 * Starts the plugin by writing default options when config.yml is absent, registering the
 * interaction listener and optionally adding the crafting recipes. It also attaches the admin
 * command executor to the suicidebomb command.
 */
package me.d1m0a1n.suicidebomb;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main plugin;
	
	public void onEnable() {
		//Configuration stuff
		getConfig();
		File file = new File(getDataFolder(), "config.yml");
		// Defaults are written only when the file is missing, so an existing config that lacks a
		// key does not get it added here.
		if(!file.exists()) {
			//Game options.
			getConfig().addDefault("options.destroyBlocks", false);
			getConfig().addDefault("options.enableCraftingRecipes", true);

			//Functionality options
			getConfig().addDefault("options.bomberMessage", "&4BOOM!"); //Message sent to bombers.

			//Explosion sizes
			getConfig().addDefault("options.explosion.smallSize", "4");
			// Sizes are stored as strings; EventListener turns them into explosion power with
			// Float.parseFloat.
			getConfig().addDefault("options.explosion.mediumSize", "8");
			getConfig().addDefault("options.explosion.largeSize", "16");
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		//Events
		getServer().getPluginManager().registerEvents(new EventListener(this), this);
		
		//Recipes
		if(getConfig().getBoolean("options.enableCraftingRecipes")) {
		Recipes.jihadDetonator();
		Recipes.tntBundle();
		Recipes.smallVest();
		Recipes.mediumVest();
		Recipes.largeVest();
		}

		//Executors
		getCommand("suicidebomb").setExecutor(new SuicideBomb(this));
	}
	
	public void onDisable() {
		plugin = null;
	}
}
