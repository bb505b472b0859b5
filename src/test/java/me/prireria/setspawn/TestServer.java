package me.prireria.setspawn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

import standin.Host;

/** The stand-in server in a folder of its own, with SetSpawn loaded from its plugin.yml as a server loads it. */
class TestServer {
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Host host;
    final MainClass plugin;
    final File config;

    TestServer(File root) throws Exception {
        host = new Host(root, new PrintStream(printed, true, "UTF-8"), 0);
        plugin = (MainClass) host.load(new File("target/classes"));
        config = new File(root, "plugins/SetSpawn/config.yml");
    }

    /** Runs the console lines and gives back what they printed. */
    String run(String... lines) throws Exception {
        printed.reset();
        for (String line : lines) {
            host.line(line);
        }
        return printed.toString("UTF-8");
    }

    /** Where the player stands: world x y z yaw pitch. */
    String where(String player) {
        return Bukkit.getServer().getPlayer(player).getLocation().toString();
    }

    /** Puts the player at 100.3 70 -20.7 facing yaw 90, pitch 10: no console line turns a player. */
    void standFacingEastAt100(String player) {
        Bukkit.getServer().getPlayer(player).setLocation(new Location(Bukkit.getServer().getWorld("world"), 100.3, 70, -20.7, 90, 10), "moved to");
    }

    /** config.yml as it stands on disk. */
    Map<String, Object> onDisk() throws Exception {
        try (InputStream in = new FileInputStream(config)) {
            return new Yaml().load(in);
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> spawnOnDisk() throws Exception {
        return (Map<String, Object>) onDisk().get("Spawn");
    }
}
