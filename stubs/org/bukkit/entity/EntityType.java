// Stand-in for Bukkit's EntityType (no Minecraft server is served here): the nine paying mobs and a few others.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, ENDERMAN, CREEPER, WITHER_SKELETON, SPIDER, CAVE_SPIDER, WITHER, BLAZE, PIG, PLAYER, ITEM
}
