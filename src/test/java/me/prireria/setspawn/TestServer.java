package me.prireria.setspawn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Map;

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
