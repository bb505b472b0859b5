// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit;

/** The items that SetSpawn's menus show, with their 1.8 numeric ids. */
public enum Material {
    WOOL(35), BRICK(45), BOOKSHELF(47), WORKBENCH(58), STAINED_CLAY(159), INK_SACK(351), BREWING_STAND_ITEM(379),
    ARMOR_STAND(416);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
