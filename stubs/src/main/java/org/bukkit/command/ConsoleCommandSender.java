// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.command;

import java.io.PrintStream;

import net.md_5.bungee.api.ChatColor;

/** The server console: what it is told is printed as "[Console] text", colours stripped. */
public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[Console] " + ChatColor.stripColor(message));
    }
}
