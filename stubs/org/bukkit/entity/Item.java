// Stand-in for a Bukkit Item entity (no Minecraft server is served here): a dropped item stack.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

    private final ItemStack item;

    public Item(Location location, ItemStack item) {
        super(EntityType.ITEM, location);
        this.item = item;
    }

    public ItemStack getItemStack() {
        return item;
    }
}
