package me.lewis.mobcoins.listeners;

import java.io.IOException;

import me.lewis.mobcoins.Mobcoins;
import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Turns a withdrawn or dropped mobcoin item back into balance when it is right-clicked in the main
 * hand. The whole stack is redeemed; the server total is left alone, since those coins were
 * counted when they were made.
 */
public class RedeemMobcoinListener implements Listener {

    Mobcoins plugin;

    public RedeemMobcoinListener(Mobcoins plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRedeem(PlayerInteractEvent e) throws IOException {
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Player p = e.getPlayer();
            ItemStack held = p.getInventory().getItemInMainHand();
            if (held.getType() == Material.SUNFLOWER) {
                // Items are told apart by exact display name: the withdrawn item's, or the
                // configured drop name with & turned to §.
                String name = held.getItemMeta().getDisplayName();
                if (name.equals("§e§lMobcoin§r§7 (Right click)") || name.equals(plugin.getConfig().getString("mobcoin-item-name").replaceAll("&", "§"))) {
                    e.setCancelled(true);
                    MobcoinUtils.add(p, held.getAmount());
                    p.getInventory().setItemInMainHand(null);
                }
            }
        }
    }
}
