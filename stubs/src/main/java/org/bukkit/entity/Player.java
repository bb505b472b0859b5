// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/** An online player. What it is told, where it is put and what it opens are printed. */
public class Player implements HumanEntity, CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<String>();
    private Location location;
    private Inventory openInventory;

    public Player(Server server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /**
     * Counts only granted permissions and ignores op, while Bukkit gives an op every permission
     * whose default is op.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /** Host's part. */
    public void grant(String permission) {
        permissions.add(permission);
    }

    public boolean isOp() {
        return op;
    }

    public Location getLocation() {
        return copy(location);
    }

    private static Location copy(Location l) {
        return new Location(l.getWorld(), l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** Host's part: puts the player there without a teleport, as walking or respawning does. */
    public void setLocation(Location to, String how) {
        location = to;
        server.log(name + " " + how + " " + to);
    }

    /**
     * Fires no teleport event and always returns true, while Bukkit fires PlayerTeleportEvent and
     * returns false if that is cancelled.
     */
    public boolean teleport(Location to) {
        setLocation(copy(to), "teleported to");
        return true;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        server.log(name + " opened " + inventory.describe());
    }

    /** Host's part. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        if (closed != null) {
            openInventory = null;
            server.log(name + " closed \"" + ChatColor.stripColor(closed.getName()) + "\"");
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    public boolean performCommand(String commandLine) {
        return server.dispatchCommand(this, commandLine);
    }

    @Override
    public void sendMessage(String message) {
        server.getOut().println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
