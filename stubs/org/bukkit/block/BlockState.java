// Stand-in for a Bukkit BlockState (no Minecraft server is served here).
package org.bukkit.block;

public class BlockState {

    public boolean update() {
        return true;
    }
}
