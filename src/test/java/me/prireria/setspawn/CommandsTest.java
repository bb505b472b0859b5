/*
 * Each test drives a fresh TestServer by console lines: "join Name [op]" adds a player, "Name perm
 * node" grants one node, "Name /cmd" and a bare "/cmd" run a command as that player or as the
 * console, "Name move x y z" moves without turning, and "wait s" lets scheduled tasks run. run
 * returns only what its own lines printed, changes made through getConfig take effect without a
 * reload, and spawnOnDisk reads config.yml back to see what was saved.
 */
package me.prireria.setspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /setspawn, /spawn, walking off a pending /spawn, /removespawn, /setspawnreload and /spawnspy. */
class CommandsTest {
    /**
     * JUnit injects a new empty folder for every test, so the config.yml written in one test never
     * reaches another.
     */
    @TempDir
    File root;
    TestServer server;

    @BeforeEach
    void start() throws Exception {
        server = new TestServer(root);
    }

    /** Steve, an op, sets the spawn at block 100 70 -21; Alex joins with no permission. */
    private void spawnSetAt100() throws Exception {
        // Block coordinates are floored, 100.3 to 100 and -20.7 to -21, so a teleport lands on the
        // centre 100.5 70 -20.5; as Steve has not turned, the saved facing is yaw 0, pitch 0.
        server.run("join Steve op", "join Alex", "Steve move 100.3 70 -20.7", "Steve /setspawn");
    }

    @Test
    void setSpawnStoresTheBlockAndFacingOnDisk() throws Exception {
        server.run("join Steve op");
        // This is the one way the tests give a player a facing, so the Yaw 90 and Pitch 10
        // expected on disk come from here.
        server.standFacingEastAt100("Steve");

        assertTrue(server.run("Steve /setspawn").contains("[Steve] [SetSpawn] Spawn set at 100, 70, -21!"));
        Map<String, Object> spawn = server.spawnOnDisk();
        // X and Z are saved as the floored block, 100.0 and -21.0, not the 100.3 and -20.7 the
        // player stood on.
        assertEquals(Arrays.asList("world", 100.0, 70.0, -21.0, 90.0, 10.0),
                Arrays.asList(spawn.get("World"), spawn.get("X"), spawn.get("Y"), spawn.get("Z"), spawn.get("Yaw"), spawn.get("Pitch")));
    }

    @Test
    void commandsCheckPermissionStarAndOp() throws Exception {
        server.run("join Alex", "Alex move 5 64 5");
        assertTrue(server.run("Alex /setspawn").contains("[Alex] You do not have access to that command!"));
        assertEquals("null", server.spawnOnDisk().get("World"));

        server.run("Alex perm setspawn.*");
        assertTrue(server.run("Alex /setspawn").contains("Spawn set at 5, 64, 5!"));

        server.run("join Bob", "Bob perm setspawn.setspawn", "Bob move 20 64 20");
        assertTrue(server.run("Bob /setspawn").contains("Spawn set at 20, 64, 20!"));
        assertTrue(server.run("/setspawn").contains("[Console] Only a player can set the spawn."));
    }

    @Test
    void prefixIsLeftOutWhileDisabled() throws Exception {
        // Only the in-memory config is changed; the test expects the next command to see it, with
        // no "[SetSpawn]" tag on the reply.
        server.plugin.getConfig().set("CommandPrefixEnabled", false);
        server.run("join Steve op");
        assertTrue(server.run("Steve /spawn").contains("[Steve] The spawn has not been set!"));
    }

    @Test
    void spawnTeleportsToTheBlockCentreAfterTheCooldownAndTellsSpies() throws Exception {
        spawnSetAt100();
        server.run("Alex perm setspawn.spawn", "Steve /spawnspy", "Alex move 5 64 5");

        assertTrue(server.run("Alex /spawn").contains("[Alex] Teleporting in... 3 seconds!"));
        assertTrue(server.run("Alex /spawn").contains("[Alex] You are already teleporting!"));
        // 2.95 seconds is just short of the 3-second Cooldown: no welcome is printed and Alex has
        // not moved.
        assertFalse(server.run("wait 2.95").contains("Welcome"));
        assertEquals("world 5.0 64.0 5.0 yaw 0.0 pitch 0.0", server.where("Alex"));

        // The last 0.05 seconds brings the total to 3.0, so the teleport fires; the facing is yaw
        // 0 because the spawn was set without turning.
        String printed = server.run("wait 0.05");
        assertTrue(printed.contains("[Alex] [SetSpawn] Welcome to the spawn!"));
        assertTrue(printed.contains("[Steve] [SetSpawn] Alex went to the spawn."));
        assertEquals("world 100.5 70.0 -20.5 yaw 0.0 pitch 0.0", server.where("Alex"));
    }

    @Test
    void spawnIsAtOnceWithNoCooldownOrForTheBypassList() throws Exception {
        spawnSetAt100();
        // With Cooldown 0 the teleport and both messages happen within the same /spawn call, with
        // no wait.
        server.plugin.getConfig().getConfigurationSection("Spawn").set("Cooldown", 0);
        server.run("Steve /spawnspy", "Steve move 5 64 5");
        String printed = server.run("Steve /spawn");
        assertTrue(printed.contains("[Steve] [SetSpawn] Steve went to the spawn."));
        assertTrue(printed.contains("[Steve] [SetSpawn] Welcome to the spawn!"));
        assertEquals("world 100.5 70.0 -20.5 yaw 0.0 pitch 0.0", server.where("Steve"));

        server.plugin.getConfig().getConfigurationSection("Spawn").set("Cooldown", 3);
        // The bypass needs both the switch and the player's name on the list; the teleport is then
        // immediate though Cooldown is back to 3.
        server.plugin.getConfig().set("AdminBypassCooldown", true);
        server.plugin.getConfig().set("AdminBypassCooldownList", Arrays.asList("Steve"));
        server.run("Steve move 5 64 5");
        assertTrue(server.run("Steve /spawn").contains("[Steve] You have bypassed the Cooldown"));
        assertEquals("world 100.5 70.0 -20.5 yaw 0.0 pitch 0.0", server.where("Steve"));
    }

    @Test
    void spawnNeedsASpawnInALoadedWorldAndAPlayer() throws Exception {
        server.run("join Steve op");
        assertTrue(server.run("Steve /spawn").contains("[Steve] [SetSpawn] The spawn has not been set!"));
        spawnSetAt100();
        // A world the server does not know, here "nether", makes the saved spawn count as unset.
        server.plugin.getConfig().getConfigurationSection("Spawn").set("World", "nether");
        assertTrue(server.run("Steve /spawn").contains("[Steve] [SetSpawn] The spawn has not been set!"));
        assertTrue(server.run("/spawn").contains("[Console] You cannot do /spawn as @CONSOLE."));

        // X 0.4 floors to block 0, centre 0.5, and Z 20.2 to block 20, centre 20.5: a zero
        // coordinate must still be a usable spawn, and "wait 3" exactly covers the Cooldown.
        server.run("Steve move 0.4 64 20.2", "Steve /setspawn", "Steve move 5 64 5", "Steve /spawn", "wait 3");
        assertEquals("world 0.5 64.0 20.5 yaw 0.0 pitch 0.0", server.where("Steve"));
    }

    @Test
    void walkingToAnotherBlockCancelsAPendingSpawnUntilTheCooldownPasses() throws Exception {
        spawnSetAt100();
        server.run("Steve move 5 64 5", "Steve /spawn");
        // Moving within block X 5, Z 5 does not cancel, even though Y jumps from 64 to 80.
        assertFalse(server.run("Steve move 5.9 80 5.9").contains("canceled"));

        // Z 6.1 is block 6, a different block from 5, so the pending teleport is dropped.
        String printed = server.run("Steve move 5.9 80 6.1");
        assertTrue(printed.contains("[Steve] You have moved and therefore your teleportation has been canceled!"));
        assertFalse(server.run("wait 3").contains("Welcome"));
        assertEquals("world 5.9 80.0 6.1 yaw 0.0 pitch 0.0", server.where("Steve"));

        server.run("Steve /spawn");
        assertTrue(server.run("Steve move 4.5 80 6.1").contains("canceled"));
        // After a cancel the Cooldown still runs, so an immediate retry is refused until the "can
        // now use" notice 3 seconds later.
        assertTrue(server.run("Steve /spawn").contains("[Steve] You must wait to teleport!"));
        assertTrue(server.run("wait 3").contains("[Steve] You can now use /spawn"));
        assertTrue(server.run("Steve /spawn").contains("Teleporting in... 3 seconds!"));
    }

    @Test
    void removeSpawnResetsTheSpawnOnDisk() throws Exception {
        spawnSetAt100();
        assertTrue(server.run("Alex /removespawn").contains("[Alex] You do not have access to that command!"));
        assertEquals(100.0, server.spawnOnDisk().get("X"));

        assertTrue(server.run("Steve /removespawn").contains("[Steve] [SetSpawn] The spawn has been removed!"));
        Map<String, Object> spawn = server.spawnOnDisk();
        // Removal writes the same values a fresh config holds: World "null" and every number 0.0.
        assertEquals(Arrays.asList("null", 0.0, 0.0, 0.0, 0.0, 0.0),
                Arrays.asList(spawn.get("World"), spawn.get("X"), spawn.get("Y"), spawn.get("Z"), spawn.get("Yaw"), spawn.get("Pitch")));
        assertTrue(server.run("Steve /spawn").contains("The spawn has not been set!"));

        server.run("Steve move 100.3 70 -20.7", "Steve /setspawn");
        assertTrue(server.run("/removespawn").contains("[Console] [SetSpawn] The spawn has been removed!"));
    }

    @Test
    void reloadPutsAHandEditInForce() throws Exception {
        server.run("join Steve op", "join Alex");
        // config.yml is edited on disk while the plugin runs; only /setspawnreload should bring
        // the new text into the running config.
        String text = new String(Files.readAllBytes(server.config.toPath()), StandardCharsets.UTF_8);
        Files.write(server.config.toPath(), text.replace("&cThe spawn has not been set!", "&cNo spawn yet.").getBytes(StandardCharsets.UTF_8));

        assertTrue(server.run("Alex /setspawnreload").contains("[Alex] You do not have access to that command!"));
        assertTrue(server.run("Steve /setspawnreload").contains("[Steve] [SetSpawn] SetSpawn config reloaded!"));
        assertTrue(server.run("Steve /spawn").contains("[Steve] [SetSpawn] No spawn yet."));
        assertTrue(server.run("/setspawnreload").contains("[Console] [SetSpawn] SetSpawn config reloaded!"));
    }

    @Test
    void spawnSpyToggles() throws Exception {
        server.run("join Steve op");
        assertTrue(server.run("Steve /spawnspy").contains("[Steve] SpawnSpy Enabled!"));
        assertTrue(server.run("Steve /spawnspy").contains("[Steve] SpawnSpy Disabled!"));
        assertTrue(server.run("/spawnspy").contains("[Console] You cannot currently SpawnSpy on console"));
    }
}
