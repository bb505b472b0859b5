// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
