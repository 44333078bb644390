// Stand-in for a Bukkit HumanEntity (no Minecraft server is served here): a name, an inventory and an open menu.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity implements InventoryHolder {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;

    public HumanEntity(String name, Location location) {
        super(EntityType.PLAYER, location, null);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** The open menu, or null when none is open. */
    public InventoryView getOpenInventory() {
        return openView;
    }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(this, inventory);
        System.out.println("[" + name + "] (menu " + openView.getTitle() + ")");
        return openView;
    }

    public void closeInventory() {
        if (openView != null) {
            System.out.println("[" + name + "] (menu closed)");
        }
        openView = null;
    }
}
