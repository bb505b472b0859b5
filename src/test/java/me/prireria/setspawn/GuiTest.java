/*
 * Each test opens the menus with /spawngui and drives them by console lines: "Name click slot
 * [left|right]" clicks a slot, "Name close" closes the open menu, "Name say text" chats, and
 * "wait" lets scheduled tasks run. The helpers read what a player has open through the Bukkit
 * server, titles colour-stripped and items in their printed form of material, amount, damage and
 * name. Menu edits are checked on config.yml itself, so each edit must be saved at once.
 */
package me.prireria.setspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /spawngui and the menus it opens, driven by clicks, closes and chat at the console. */
class GuiTest {
    @TempDir
    File root;
    TestServer server;

    @BeforeEach
    void start() throws Exception {
        server = new TestServer(root);
        server.run("join Steve op", "join Alex");
    }

    private Inventory open(String player) {
        return Bukkit.getServer().getPlayer(player).getOpenInventory();
    }

    private String title(String player) {
        // open is asked twice, and a player with nothing open gives a null title.
        return open(player) == null ? null : ChatColor.stripColor(open(player).getName());
    }

    private String item(String player, int slot) {
        return open(player).getItem(slot).toString();
    }

    @Test
    void spawnGuiOpensTheMainMenuForPermittedPlayers() throws Exception {
        server.run("Steve /spawngui");
        assertEquals("Main Config GUI", title("Steve"));
        assertEquals("BRICK x1 damage 0 \"True/False\"", item("Steve", 1));
        assertEquals("BOOKSHELF x1 damage 0 \"Messages\"", item("Steve", 3));
        assertEquals("ARMOR_STAND x1 damage 0 \"Commands\"", item("Steve", 5));
        assertEquals("BREWING_STAND_ITEM x1 damage 0 \"Config Misc Editor\"", item("Steve", 7));

        assertTrue(server.run("Alex /spawngui").contains("[Alex] You do not have access to that command!"));
        assertNull(title("Alex"));
        server.run("Alex perm setspawn.spawngui", "Alex /spawngui");
        assertEquals("Main Config GUI", title("Alex"));
        assertTrue(server.run("/spawngui").contains("[Console] You cannot open the spawn gui as @CONSOLE."));
    }

    @Test
    void mainMenuSlotsOpenTheEditorsAndClosingOneReopensTheMainMenuNextTick() throws Exception {
        String[] editors = {"Config Boolean Editor", "Config String Editor", "Utilities", "Config Misc Editor"};
        server.run("Steve /spawngui");
        // Slot 1 + 2i walks 1, 3, 5, 7; the Messages button in slot 3 opens the editor titled
        // "Config String Editor", and Commands in slot 5 opens "Utilities".
        for (int i = 0; i < 4; i++) {
            server.run("Steve click " + (1 + 2 * i));
            assertEquals(editors[i], title("Steve"));
            server.run("Steve close");
            assertNull(title("Steve"));
            // Closing an editor reopens the main menu only after the 0.05-second wait, not at
            // once; closing the main menu itself brings nothing back.
            server.run("wait 0.05");
            assertEquals("Main Config GUI", title("Steve"));
        }
        server.run("Steve close", "wait 0.05");
        assertNull(title("Steve"));
    }

    @Test
    void booleanEditorShowsEachKeyAndAClickFlipsItOnDisk() throws Exception {
        String[] keys = {"SpawnOnJoin", "SpawnOnDie", "CommandPrefixEnabled", "SpawnOnJoinExemptMessageEnabled", "AdminBypassCooldown"};
        // SpawnOnDie is set false in memory so the keys show both states before their clicks.
        server.plugin.getConfig().set("SpawnOnDie", false);
        server.run("Steve /spawngui", "Steve click 1");
        for (int i = 0; i < 5; i++) {
            boolean was = server.plugin.getConfig().getBoolean(keys[i]);
            // Key i sits in slot 20 + i, shown as INK_SACK damage 10 "True" or damage 8 "False".
            assertEquals(was ? "INK_SACK x1 damage 10 \"True\"" : "INK_SACK x1 damage 8 \"False\"", item("Steve", 20 + i), keys[i]);
            server.run("Steve click " + (20 + i));
            // The click writes the flipped value to disk and redraws the same slot in place,
            // without reopening the menu.
            assertEquals(!was, server.onDisk().get(keys[i]), keys[i]);
            assertEquals(was ? "INK_SACK x1 damage 8 \"False\"" : "INK_SACK x1 damage 10 \"True\"", item("Steve", 20 + i), keys[i]);
        }
        assertEquals("WORKBENCH x1 damage 0 \"Spawn On Join\"", item("Steve", 11));
    }

    @Test
    void messageEditorTakesTheNextChatLineAsTheMessage() throws Exception {
        String[] keys = {"SpawnMessage", "SetSpawnMessage", "CommandPrefix", "SpawnSpyMessage", "NoAccessMessage",
            "ReloadConfigMessage", "SpawnOnJoinExemptMessage"};
        // Key i is edited from slot 10 + i; each round reopens the menus because picking a message
        // leaves no menu open.
        for (int i = 0; i < 7; i++) {
            server.run("Steve /spawngui", "Steve click 3", "Steve click " + (10 + i), "wait 0.05");
            assertNull(title("Steve"));
            // The chat line becomes the message, with &d stored as the section-sign colour code,
            // and it is not passed on to Alex as chat.
            String printed = server.run("Steve say &dText " + i);
            assertFalse(printed.contains("[Alex]"), keys[i]);
            assertEquals("\u00a7dText " + i, server.onDisk().get(keys[i]), keys[i]);
        }
        // NoAccessMessage is now "Text 4" and is shown without a prefix; the reload reply joins
        // CommandPrefix "Text 2" and ReloadConfigMessage "Text 5" with no space between.
        assertTrue(server.run("Alex /setspawn").contains("[Alex] Text 4"));
        assertTrue(server.run("Steve /setspawnreload").contains("[Steve] Text 2Text 5"));
    }

    @Test
    void aClaimedSlotIsRefusedToOthersAndCancelKeepsTheConfig() throws Exception {
        // Steve claims the SpawnMessage slot, 10, leaving his next chat line pending as its new
        // text.
        server.run("Alex perm setspawn.spawngui", "Steve /spawngui", "Steve click 3", "Steve click 10", "wait 0.05");
        server.run("Alex /spawngui", "Alex click 3");
        assertTrue(server.run("Alex click 10").contains("[Alex] This slot is currently being edited!"));
        assertEquals("Config String Editor", title("Alex"));
        server.run("Steve /spawngui", "Steve click 3");
        // One claim per player: Steve cannot take slot 11 while 10 is his.
        assertTrue(server.run("Steve click 11").contains("[Steve] You cannot edit more than one Message at once."));

        // Typing cancel drops the claim without saving and is not shown as chat; the slot then
        // opens for Alex.
        String printed = server.run("Steve say cancel");
        assertTrue(printed.contains("[Steve] Your next message will not edit the config."));
        assertFalse(printed.contains("<Steve>"));
        assertEquals("&aWelcome to the spawn!", server.onDisk().get("SpawnMessage"));
        assertTrue(server.run("Steve say hello").contains("[Alex] <Steve> hello"));
        assertTrue(server.run("Alex click 10").contains("The next message you type will be what the /spawn message will be!"));
    }

    @Test
    void utilitiesRunTheCommandsAsTheClickingPlayer() throws Exception {
        // The Utilities menu's slots 2 to 6 run /setspawn, /spawn, /removespawn, /setspawnreload
        // and /spawnspy, each checked against the clicker's own permissions: Alex has spawnspy but
        // not setspawn.
        server.run("Alex perm setspawn.spawngui", "Alex perm setspawn.spawnspy", "Alex /spawngui", "Alex click 5");
        assertTrue(server.run("Alex click 2").contains("[Alex] You do not have access to that command!"));
        assertTrue(server.run("Alex click 6").contains("[Alex] SpawnSpy Enabled!"));

        server.run("Steve move 100.3 70 -20.7", "Steve /spawngui", "Steve click 5");
        assertTrue(server.run("Steve click 2").contains("[Steve] [SetSpawn] Spawn set at 100, 70, -21!"));
        assertTrue(server.run("Steve click 3").contains("[Steve] Teleporting in... 3 seconds!"));
        assertTrue(server.run("Steve click 5").contains("[Steve] [SetSpawn] SetSpawn config reloaded!"));
        assertTrue(server.run("Steve click 4").contains("[Steve] [SetSpawn] The spawn has been removed!"));
        assertTrue(server.run("Steve click 6").contains("[Steve] SpawnSpy Enabled!"));
    }

    @Test
    void cooldownEditorAddsAndTakesSecondsOnDisk() throws Exception {
        server.run("Steve /spawngui", "Steve click 7");
        // The Cooldown button's stack size shows the seconds, 3 by default.
        assertEquals("WOOL x3 damage 1 \"Cooldown\"", item("Steve", 4));
        // A left click adds one second, a right click takes one, each saved at once.
        server.run("Steve click 4 left");
        assertEquals(4, server.spawnOnDisk().get("Cooldown"));
        assertEquals("WOOL x4 damage 1 \"Cooldown\"", item("Steve", 4));

        server.run("Steve click 4 right", "Steve click 4 right", "Steve click 4 right", "Steve click 4 right");
        assertEquals(0, server.spawnOnDisk().get("Cooldown"));
        // At 0 seconds the stack still shows one item, told apart by damage 4 instead of 1; a
        // further right click is refused and 0 stays.
        assertEquals("WOOL x1 damage 4 \"Cooldown\"", item("Steve", 4));
        assertTrue(server.run("Steve click 4 right").contains("[Steve] You cannot set the cooldown to less than one!"));
        assertEquals(0, server.spawnOnDisk().get("Cooldown"));
    }
}
