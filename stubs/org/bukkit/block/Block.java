// Stand-in for a Bukkit Block (no Minecraft server is served here): a type, and four lines once it is a sign.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};

    public void setType(Material type) {
        this.type = type;
        lines = new String[] {"", "", "", ""};
    }

    /** A snapshot: changes reach the block only through update(). */
    public BlockState getState() {
        return type == Material.OAK_SIGN ? new Sign(this, lines.clone()) : new BlockState();
    }
}
