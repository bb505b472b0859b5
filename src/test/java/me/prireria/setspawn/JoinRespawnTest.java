/*
 * Every test starts with the spawn saved at block 100 70 -21 facing yaw 90, pitch 10, so a player
 * sent there lands on the block centre 100.5 70 -20.5 with that facing, while a player left alone
 * stays at the world's spawn, 8.5 64 8.5. Joining an online name again counts as a new join, and
 * config changes are made in memory without a reload.
 */
package me.prireria.setspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Joining and respawning players are sent to the spawn as the config says. */
class JoinRespawnTest {
    static final String WORLD_SPAWN = "world 8.5 64.0 8.5 yaw 0.0 pitch 0.0";
    static final String SPAWN_CENTRE = "world 100.5 70.0 -20.5 yaw 90.0 pitch 10.0";
    @TempDir
    File root;
    TestServer server;

    @BeforeEach
    void spawnSetAt100FacingEast() throws Exception {
        server = new TestServer(root);
        server.run("join Steve op");
        // The facing given here is what the saved Yaw and Pitch, and so every teleport in these
        // tests, carry.
        server.standFacingEastAt100("Steve");
        server.run("Steve /setspawn");
    }

    @Test
    void joiningPlayerGoesToTheSpawnBlockCentre() throws Exception {
        server.run("join Alex");
        assertEquals(SPAWN_CENTRE, server.where("Alex"));
    }

    @Test
    void exemptPlayerStaysAndIsToldWhileTheMessageIsEnabled() throws Exception {
        server.plugin.getConfig().set("PlayersExemptFromForceSpawn", Arrays.asList("Alex"));
        assertTrue(server.run("join Alex").contains("[Alex] [SetSpawn] You are exempt from being sent to the spawn on join."));
        assertEquals(WORLD_SPAWN, server.where("Alex"));

        server.plugin.getConfig().set("CommandPrefixEnabled", false);
        // With the prefix off, the exempt notice loses its "[SetSpawn]" tag.
        assertTrue(server.run("join Alex").contains("[Alex] You are exempt from being sent to the spawn on join."));

        server.plugin.getConfig().set("SpawnOnJoinExemptMessageEnabled", false);
        // With the notice switched off, an exempt join prints nothing for Alex at all.
        assertFalse(server.run("join Alex").contains("[Alex]"));
        assertEquals(WORLD_SPAWN, server.where("Alex"));
    }

    @Test
    void nobodyIsMovedWithSpawnOnJoinOffOrNoSpawnSet() throws Exception {
        server.plugin.getConfig().set("SpawnOnJoin", false);
        server.run("join Alex");
        assertEquals(WORLD_SPAWN, server.where("Alex"));

        server.plugin.getConfig().set("SpawnOnJoin", true);
        // A removed spawn means no move on join even with SpawnOnJoin on.
        server.run("Steve /removespawn", "join Bob");
        assertEquals(WORLD_SPAWN, server.where("Bob"));
    }

    @Test
    void aSpawnOnBlockZeroOfAnAxisIsUsedOnJoinAndRespawn() throws Exception {
        // 0.4 and 20.2 give block 0 20, centre 0.5 20.5, while the facing set earlier stays, since
        // move does not turn; both join and respawn must accept a block X of 0.
        server.run("Steve move 0.4 64 20.2", "Steve /setspawn", "join Alex", "Steve move 5 64 5", "Steve die");
        assertEquals("world 0.5 64.0 20.5 yaw 90.0 pitch 10.0", server.where("Alex"));
        assertEquals("world 0.5 64.0 20.5 yaw 90.0 pitch 10.0", server.where("Steve"));
    }

    @Test
    void respawnIsAtTheSpawnWithSpawnOnDieElseAtTheWorldSpawn() throws Exception {
        server.run("Steve move 1 64 1", "Steve die");
        assertEquals(SPAWN_CENTRE, server.where("Steve"));

        server.plugin.getConfig().set("SpawnOnDie", false);
        server.run("Steve die");
        assertEquals(WORLD_SPAWN, server.where("Steve"));
    }
}
