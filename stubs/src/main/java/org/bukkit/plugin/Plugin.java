// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    void reloadConfig();
}
