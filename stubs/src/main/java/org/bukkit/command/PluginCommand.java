// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.command;

/** A command that a plug-in's plugin.yml declares. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, CommandExecutor executor) {
        super(name);
        this.executor = executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
