// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** One world, named "world", the online players, the plug-ins and the scheduler. */
public class Server {
    private final PrintStream out;
    private final World world = new World("world", 8.5, 64, 8.5);
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(PrintStream out) {
        this.out = out;
        this.console = new ConsoleCommandSender(out);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** The world of that name, or null: there is only "world". */
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /** The online player of that name, or null. */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /** Host's part. */
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** Host's part: a new player, online at the world's spawn. */
    public Player addPlayer(String name, boolean op) {
        Player player = new Player(this, name, op, world.getSpawnLocation());
        players.put(name, player);
        return player;
    }

    /** Host's part: runs a command line (without the slash) as the sender, by the command's label. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
            if (command != null) {
                command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** Host's part: where the server's own lines are printed. */
    public PrintStream getOut() {
        return out;
    }

    /** Host's part: a line of the server's own. */
    public void log(String line) {
        out.println("[Server] " + line);
    }
}
