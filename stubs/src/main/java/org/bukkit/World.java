// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit;

public class World {
    private final String name;
    private final double spawnX, spawnY, spawnZ;

    public World(String name, double spawnX, double spawnY, double spawnZ) {
        this.name = name;
        this.spawnX = spawnX;
        this.spawnY = spawnY;
        this.spawnZ = spawnZ;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, spawnX, spawnY, spawnZ, 0, 0);
    }
}
