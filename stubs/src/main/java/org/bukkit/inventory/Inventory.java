// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.inventory;

import net.md_5.bungee.api.ChatColor;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    /** The title. */
    public String getName() {
        return title;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** Host's part. */
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** Host's part: the title, then a line for each filled slot. */
    public String describe() {
        StringBuilder text = new StringBuilder("\"" + ChatColor.stripColor(title) + "\" (" + items.length + " slots)");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append(System.lineSeparator()).append("  slot ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
