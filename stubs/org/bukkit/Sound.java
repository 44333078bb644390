// Stand-in for Bukkit's Sound (no Minecraft server is served here): the sounds that Mobcoins and its config.yml name.
package org.bukkit;

public enum Sound {
    ENTITY_FIREWORK_ROCKET_TWINKLE, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP, BLOCK_GLASS_BREAK, BLOCK_CHEST_OPEN
}
