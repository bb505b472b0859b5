// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class. It can be looked up by its class from the moment it is made. */
public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private static final Map<Class<?>, JavaPlugin> INSTANCES = new HashMap<Class<?>, JavaPlugin>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private String name;
    private File dataFolder;
    private URL defaults;
    private FileConfiguration config;

    protected JavaPlugin() {
        INSTANCES.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        // Gives null for a class with no instance made yet, where Bukkit throws instead.
        return type.cast(INSTANCES.get(type));
    }

    /** Host's part: what plugin.yml and the server give the plug-in before it is enabled. */
    public void init(String name, File dataFolder, URL defaults, Iterable<String> commandNames) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.defaults = defaults;
        for (String command : commandNames) {
            commands.put(command.toLowerCase(), new PluginCommand(command, this));
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public PluginCommand getCommand(String command) {
        return commands.get(command.toLowerCase());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    @Override
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try {
            FileConfiguration jarDefaults = null;
            if (defaults != null) {
                try (InputStream in = defaults.openStream()) {
                    jarDefaults = FileConfiguration.load(in, null);
                }
            }
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    config = FileConfiguration.load(in, jarDefaults);
                }
            } else {
                config = new FileConfiguration(null, jarDefaults);
            }
        } catch (IOException e) {
            // A read failure throws here, while Bukkit logs it and goes on.
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // A write failure throws here, while Bukkit's saveConfig logs it.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
