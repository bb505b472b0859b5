// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
