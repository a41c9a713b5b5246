/*
 * Exercises the plug-in end to end on the stub Server. start writes any given config.yml lines
 * into a fresh JUnit temporary folder before enabling the plug-in from the plugin.yml on the class
 * path. run feeds console lines and ticks advances the scheduler, and both clear server.log first
 * so each returns only what its own input logged. Besides items, recipes and the delayed
 * detonation, these tests cover the switches for the bomber's messages and a config.yml that lacks
 * them.
 */
package me.d1m0a1n.suicidebomb;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Drives the plug-in through the stand-in server, as players and the console would. */
class SuicideBombTest {
    static final String VEST = "1 x LEATHER_CHESTPLATE \"§cSuicide Bomb Vest\" [§cSmall]";
    static final String DETONATOR = "1 x SHEARS \"§4Suicide Bomb Detonator\" [§cRight click with this while, §cwearing a suicide bomb vest, §cto detonate it.]";
    /**
     * After ARMED the operator wears the small vest and holds the first of two detonators: the
     * vest goes to slot 0 and the detonators to slots 1 and 2, the right click on slot 0 lets the
     * stub server put the vest on, and hold 1 selects a detonator.
     */
    static final String[] ARMED = {"join Alex op", "Alex /sbomb give Alex small 1", "Alex /sbomb give Alex detonator 2", "Alex click", "Alex hold 1"};

    @TempDir
    File folder;
    Server server;

    /** Starts the server with config.yml holding these lines, if any, and enables the plug-in from its plugin.yml. */
    void start(String... config) throws Exception {
        if (config.length > 0) {
            config().getParentFile().mkdirs();
            Files.write(config().toPath(), asList(config));
        }
        server = new Server(folder);
        server.enable(getClass().getClassLoader());
    }

    File config() {
        return new File(folder, "plugins/SuicideBomb/config.yml");
    }

    /** What these console lines showed. */
    List<String> run(String... lines) {
        server.log.clear();
        for (String line : lines) {
            server.line(line);
        }
        return new ArrayList<>(server.log);
    }

    List<String> ticks(int count) {
        server.log.clear();
        for (int i = 0; i < count; i++) {
            server.tick();
        }
        return new ArrayList<>(server.log);
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        start();
        // The file is parsed and compared as a map, so layout and quoting do not matter, but every
        // key, its nesting and its value must match.
        assertEquals("{options={destroyBlocks=false, enableCraftingRecipes=true, enableBomberMessage=true, bomberMessage=&4BOOM!, enableBomberChatMessage=true, "
                + "bomberChatMessage=&fAllahu Akbar!, explosion={smallSize=4, mediumSize=8, largeSize=16}}}",
                new Yaml().load(new String(Files.readAllBytes(config().toPath()), "UTF-8")).toString());
    }

    @Test
    void anExistingConfigCanTurnRecipesOff() throws Exception {
        start("options:", "  enableCraftingRecipes: false");
        assertEquals(emptyList(), server.recipes);
    }

    @Test
    void recipesMakeItemsTheListenerAccepts() throws Exception {
        start();
        List<ShapedRecipe> recipes = server.recipes;
        // Results by index: 0 is the detonator, 1 the TNT bundle, and 2 to 4 the small, medium and
        // large vests. So for size 2 the loop wears recipe 4 and expects power 16.0.
        assertEquals(5, recipes.size());
        assertEquals("1 x TNT \"§cTNT Bundle\" [§cUse this to craft a, §csuicide bomb vest.]", recipes.get(1).getResult().toString());
        run("join Alex op");
        Player alex = server.getPlayer("Alex");
        String[] powers = {"4.0", "8.0", "16.0"};
        for (int size = 0; size < 3; size++) {
            alex.getInventory().setChestplate(recipes.get(2 + size).getResult());
            alex.setItemInHand(recipes.get(0).getResult());
            run("Alex click");
            assertTrue(ticks(10).contains("explosion at 0.5, 64.0, 0.5 with power " + powers[size] + ", setFire false, breakBlocks false"));
        }
    }

    @Test
    void giveHandsOutEachItemAsManyAsAsked() throws Exception {
        start();
        run("join Alex op", "join Bo");
        // Each give of n adds n single items in the next free slots, so small 2 fills slots 0 and
        // 1. The lower-case name, the upper-case size and /suicidebomb are accepted like their
        // other forms.
        assertEquals(asList("Bo gets " + VEST + " in slot 0", "Bo gets " + VEST + " in slot 1",
                "Bo gets 1 x LEATHER_CHESTPLATE \"§cSuicide Bomb Vest\" [§cMedium] in slot 2",
                "Bo gets 1 x LEATHER_CHESTPLATE \"§cSuicide Bomb Vest\" [§cLarge] in slot 3",
                "Bo gets " + DETONATOR + " in slot 4"),
                run("Alex /sbomb give bo small 2", "Alex /suicidebomb give Bo MEDIUM 1", "Alex /sbomb give Bo large 1", "Alex /sbomb give Bo detonator 1"));
    }

    @Test
    void giveRefusesWhatItCannotServe() throws Exception {
        start();
        run("join Alex op", "join Bo");
        String items = "[Alex] §aAvailable items: §2Small, Medium, Large, Detonator";
        // The amount is checked before the player.
        assertEquals(asList("[Alex] §aInvalid amount entered. Try §2/sbomb give <player> <item> <amount>", items), run("Alex /sbomb give Cy small two"));
        assertEquals(asList("[Alex] §cPlayer not found."), run("Alex /sbomb give Cy small 1"));
        assertEquals(asList("[Alex] §aPlease specify an item: §2Small, Medium, Large, Detonator"), run("Alex /sbomb give Bo bomb 1"));
        // Leaving out the amount is refused with the argument message and the item list, so give
        // needs a player, an item and an amount.
        assertEquals(asList("[Alex] §aInvalid Arguments. Try §2/sbomb give <player> <size> <amount>", items), run("Alex /sbomb give Bo small"));
        assertEquals(asList("[Bo] §cYou do not have permission to this command!"), run("Bo /sbomb give Bo small 1"));
        // A console message would be logged without a bracketed name, so the empty list means a
        // give from the console shows nothing.
        assertEquals(emptyList(), run("/sbomb give Bo small 1"));
    }

    @Test
    void reloadMakesAChangedSizeTheNextPowerAndCanSilenceTheBomber() throws Exception {
        start();
        run(ARMED);
        // The new file switches off both messages, leaves out bomberMessage and the other sizes,
        // and quotes smallSize. After the reload the click shows only the shear sound and the
        // spent detonator, and the explosion uses power 2.0, breaks blocks and is followed by the
        // death with no message line.
        Files.write(config().toPath(), asList("options:", "  destroyBlocks: true", "  enableBomberMessage: false", "  enableBomberChatMessage: false",
                "  explosion:", "    smallSize: '2'"));
        assertEquals(asList("[Alex] §2Suicide Bomb config reloaded."), run("Alex /sbomb reload"));
        assertEquals(asList("Alex hears ENTITY_SHEEP_SHEAR at volume 10.0, pitch 1.0", "Alex's slot 1 now holds nothing"), run("Alex click"));
        assertEquals(asList("Alex takes off " + VEST, "explosion at 0.5, 64.0, 0.5 with power 2.0, setFire false, breakBlocks true", "Alex died"), ticks(10));
    }

    @Test
    void detonationBlowsUpTheBomberHalfASecondLaterOnceEvenWithAConfigWithoutMessageKeys() throws Exception {
        // This config.yml has neither enable flag nor bomberChatMessage, yet the chat line appears
        // with the default text, so keys missing from an existing file read as their defaults.
        start("options:", "  destroyBlocks: false", "  enableCraftingRecipes: true", "  bomberMessage: '&4BOOM!'",
                "  explosion:", "    smallSize: '4'", "    mediumSize: '8'", "    largeSize: '16'");
        run(ARMED);
        // The chat line comes at the click itself, before hold 2, with &f turned into §f; the
        // click with the second detonator adds nothing.
        assertEquals(asList("Alex hears ENTITY_SHEEP_SHEAR at volume 10.0, pitch 1.0", "Alex's slot 1 now holds nothing", "<Alex> §fAllahu Akbar!",
                "Alex holds slot 2: " + DETONATOR), run("Alex click", "Alex hold 2", "Alex click"));
        // Nothing happens for nine ticks and everything on the tenth, which at Minecraft's twenty
        // ticks a second is half a second after the click.
        assertEquals(emptyList(), ticks(9));
        assertEquals(asList("Alex takes off " + VEST, "explosion at 0.5, 64.0, 0.5 with power 4.0, setFire false, breakBlocks false", "[Alex] §4BOOM!", "Alex died"),
                ticks(1));
    }

    @Test
    void detonatorRefusesWithoutVestOrPermissionAndIgnoresLeftClicksAndUnnamedItems() throws Exception {
        start();
        run("join Alex op", "join Bo", "Alex /sbomb give Alex detonator 1", "Alex /sbomb give Bo detonator 1");
        assertEquals(asList("[Alex] §cYou do not have a bomb vest on!"), run("Alex click"));
        assertEquals(asList("[Bo] §cYou do not have permission to use suicide bombs!"), run("Bo click"));
        Player alex = server.getPlayer("Alex");
        // An unnamed leather chestplate on the chest counts as no vest.
        alex.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
        assertEquals(asList("[Alex] §cYou do not have a bomb vest on!"), run("Alex click"));
        alex.getInventory().setChestplate(null);
        run("Alex /sbomb give Alex small 1", "Alex hold 1", "Alex click", "Alex hold 0");
        assertEquals(emptyList(), run("Alex leftclick"));
        // Shears with lore but no display name are not taken for a detonator: the click sends no
        // refusal and the ten ticks bring no explosion.
        ItemStack shears = new ItemStack(Material.SHEARS, 1);
        ItemMeta lore = shears.getItemMeta();
        lore.setLore(asList("Sharp"));
        shears.setItemMeta(lore);
        alex.setItemInHand(shears);
        assertEquals(emptyList(), run("Alex click"));
        assertEquals(emptyList(), ticks(10));
    }

    /** Another plug-in that cancels every click, as region protection would. */
    public static class Protection implements Listener {
        @EventHandler
        public void onPlayerUse(PlayerInteractEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void aClickAnotherPluginCancelledStaysCancelled() throws Exception {
        // The server is built by hand so that Protection is registered before the plug-in is
        // enabled; start would enable it at once.
        server = new Server(folder);
        server.getPluginManager().registerEvents(new Protection(), null);
        server.enable(getClass().getClassLoader());
        run("join Alex op");
        server.getPlayer("Alex").setItemInHand(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
        assertEquals(emptyList(), run("Alex click"));
    }
}
