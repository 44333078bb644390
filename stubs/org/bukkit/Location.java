// Stand-in for a Bukkit Location (no Minecraft server is served here): only its world is kept.
package org.bukkit;

public class Location {

    private final World world;

    public Location(World world, double x, double y, double z) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
