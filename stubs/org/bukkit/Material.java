// Stand-in for Bukkit's Material (no Minecraft server is served here): the materials that Mobcoins and its config.yml name.
package org.bukkit;

public enum Material {
    AIR, SUNFLOWER, BLACK_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, FLOWER_POT, BOOK, OAK_SIGN,
    DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, GOLDEN_APPLE, EXPERIENCE_BOTTLE, NETHER_STAR
}
