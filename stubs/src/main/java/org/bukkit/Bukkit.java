// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** Host's part: the server that the static calls reach. */
    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
