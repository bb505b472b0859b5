// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
    private String displayName;
    private List<String> lore = new ArrayList<String>();

    public ItemMeta() {
    }

    public ItemMeta(ItemMeta other) {
        displayName = other.displayName;
        lore = new ArrayList<String>(other.lore);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lines) {
        lore = new ArrayList<String>(lines);
    }
}
