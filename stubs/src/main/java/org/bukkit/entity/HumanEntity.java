// Stand-in for the Bukkit API, made to build and run SetSpawn: not the real thing.
package org.bukkit.entity;

public interface HumanEntity {
}
