// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.inventory;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public ItemStack(int id, int amount, short damage) {
        this(Material.getMaterial(id), amount, damage);
    }

    /** A copy: a change shows on the item only once it is set back. */
    public ItemMeta getItemMeta() {
        return new ItemMeta(meta);
    }

    public boolean setItemMeta(ItemMeta newMeta) {
        meta = new ItemMeta(newMeta);
        return true;
    }

    /** Host's part: material, amount, damage and name. */
    @Override
    public String toString() {
        String name = meta.getDisplayName();
        return type + " x" + amount + " damage " + damage + (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\"");
    }
}
