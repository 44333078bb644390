// Stand-in for Bukkit's Action (no Minecraft server is served here): the right clicks the host makes.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
