// Stand-in for Bukkit's InventoryHolder (no Minecraft server is served here).
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
