/*
 * Builds the server, which loads the plugin from target/classes by its plugin.yml, then checks the
 * enable notice, the defaults written to config.yml, and that each of the six commands is bound to
 * its executor class.
 */
package me.prireria.setspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @TempDir
    File root;

    @Test
    void enablesFromPluginYmlAndDisablesAtStop() throws Exception {
        TestServer server = new TestServer(root);

        assertTrue(server.printed.toString("UTF-8").contains("[Console] SetSpawn Enabled!"));
        assertEquals(true, server.onDisk().get("SpawnOnJoin"));
        // Cooldown sits in the Spawn section, with World saved as the string "null" until a spawn
        // is set.
        assertEquals(3, server.spawnOnDisk().get("Cooldown"));
        assertEquals("null", server.spawnOnDisk().get("World"));
        assertInstanceOf(SetSpawn.class, server.plugin.getCommand("setspawn").getExecutor());
        assertInstanceOf(Spawn.class, server.plugin.getCommand("spawn").getExecutor());
        assertInstanceOf(RemoveSpawn.class, server.plugin.getCommand("removespawn").getExecutor());
        assertInstanceOf(SetSpawnReload.class, server.plugin.getCommand("setspawnreload").getExecutor());
        assertInstanceOf(SpawnGUI.class, server.plugin.getCommand("spawngui").getExecutor());
        assertInstanceOf(SpawnSpy.class, server.plugin.getCommand("spawnspy").getExecutor());

        // Clearing the output first means only what stop prints is searched for the disable
        // notice.
        server.printed.reset();
        server.host.stop();
        assertTrue(server.printed.toString("UTF-8").contains("[Console] SetSpawn Disabled!"));
    }
}
