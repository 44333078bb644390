/*
 * Rewrites a balance sign's third line with the clicker's formatted balance whenever it is
 * right-clicked, so the number shown belongs to whoever clicked last.
 */
package me.lewis.mobcoins.listeners.signs;

import java.io.IOException;

import me.lewis.mobcoins.util.FormatNumbersMethod;
import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Right-clicking a balance sign made by SignBalance shows the clicker's balance now.
 */
public class SignBalanceClick implements Listener {

    @EventHandler
    public void onSignClick(PlayerInteractEvent e) throws IOException {
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // One snapshot of the block, read and updated alike.
            BlockState state = e.getClickedBlock().getState();
            // Clicks on any other kind of block end here.
            if (!(state instanceof Sign)) {
                return;
            }
            Sign sign = (Sign) state;
            // Both header lines must match exactly, colour codes included.
            if (sign.getLine(0).equals("§6[Mobcoins]") && sign.getLine(1).equals("§e§oYou have:")) {
                Player p = e.getPlayer();
                sign.setLine(2, "§f§l" + FormatNumbersMethod.formatNum(MobcoinUtils.countManual(p, p)));
                // Without update() the new line stays in the snapshot and never reaches the block.
                sign.update();
            }
        }
    }
}
