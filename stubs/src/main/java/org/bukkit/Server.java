/*
 * Stand-in for the Bukkit server API (see README): the running server, with one world, its players
 * and one plug-in, run from a console. Not a Minecraft server: it does only what the plug-ins call.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** Every line shown, in order. */
	public final List<String> log = new ArrayList<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	private final File pluginsFolder;
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender() {
		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			show(message);
		}
	};
	private JavaPlugin plugin;
	private String pluginName;

	/** A server whose plug-ins keep their data under folder/plugins. */
	public Server(File folder) {
		pluginsFolder = new File(folder, "plugins");
		// Each new server replaces the static one that Bukkit.getServer returns. Bukkit's own
		// setServer throws UnsupportedOperationException once a server is set, so only this stub
		// lets each test build its own.
		Bukkit.setServer(this);
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
		show("recipe added: " + recipe);
		return true;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void show(String line) {
		System.out.println(line);
		log.add(line);
	}

	/** Reads plugin.yml from the loader, creates its main class and enables it, as a server loads a plug-in jar. */
	@SuppressWarnings("unchecked")
	public void enable(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> declared = new HashMap<>();
		Map<String, Map<String, Object>> commandList = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
		for (Map.Entry<String, Map<String, Object>> entry : commandList.entrySet()) {
			PluginCommand command = new PluginCommand();
			declared.put(entry.getKey(), command);
			commands.put(entry.getKey().toLowerCase(), command);
			// Only aliases are read from each command's entry; Bukkit also applies the declared
			// permission, permission message and usage, which this stub ignores.
			Map<String, Object> properties = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
			for (String alias : (List<String>) properties.getOrDefault("aliases", Collections.emptyList())) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		pluginName = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, pluginName), declared);
		plugin.onEnable();
		show(pluginName + " " + description.get("version") + " enabled");
	}

	public void disable() {
		plugin.onDisable();
		show(pluginName + " disabled");
	}

	public void tick() {
		scheduler.tick();
	}

	/** Takes one console line; the README lists them. */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), world);
			players.put(words[1].toLowerCase(), player);
			show(words[1] + " joined");
		} else if (words[0].startsWith("/")) {
			command(console, words);
		} else if (getPlayer(words[0]) == null) {
			show("No player " + words[0] + " is online.");
		} else if (words[1].startsWith("/")) {
			command(getPlayer(words[0]), Arrays.copyOfRange(words, 1, words.length));
		} else if (words[1].equals("hold")) {
			getPlayer(words[0]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		} else if (words[1].equals("click") || words[1].equals("leftclick")) {
			click(getPlayer(words[0]), words[1].equals("click") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR);
		} else {
			show("Unknown line: " + line);
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			// The handler's result is dropped here, whereas Bukkit sends the command's usage text
			// when onCommand returns false.
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Fires the click; an uncancelled right click with a chestplate in hand puts it on, if nothing is worn. */
	private void click(Player player, Action action) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, action);
		pluginManager.callEvent(event);
		ItemStack hand = player.getItemInHand();
		if (action == Action.RIGHT_CLICK_AIR && !event.isCancelled() && hand != null && hand.getType().name().endsWith("_CHESTPLATE") && player.getInventory().getChestplate() == null) {
			player.getInventory().setChestplate(hand);
			player.setItemInHand(null);
		}
	}

	/** Runs the plug-in jar named first, taking lines from standard input and ticking 20 times a second until it ends. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add));
		reader.start();
		boolean open = true;
		while (open) {
			open = reader.isAlive();
			for (String line = lines.poll(); line != null; line = lines.poll()) {
				try {
					server.line(line);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
			server.tick();
			Thread.sleep(50);
		}
		server.disable();
	}
}
