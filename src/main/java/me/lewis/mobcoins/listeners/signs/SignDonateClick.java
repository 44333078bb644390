package me.lewis.mobcoins.listeners.signs;

import me.lewis.mobcoins.util.SignGuiUtils;

import org.bukkit.Bukkit;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Right-clicking a donation sign made by SignDonate opens the donation menu for its owner, with
 * the pending amount back at 0. SignDonateAmountGUI handles the clicks in that menu.
 */
public class SignDonateClick implements Listener {

    @EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // One snapshot of the block, read and updated alike.
            BlockState state = e.getClickedBlock().getState();
            if (!(state instanceof Sign)) {
                return;
            }
            Sign sign = (Sign) state;
            if (sign.getLine(0).equals("§6[Mobcoins]") && sign.getLine(1).equals("§e§oClick to donate to")) {
                Player p = e.getPlayer();
                // Line 2 holds the owner's name behind the colour prefix SignDonate wrote.
                Player target = Bukkit.getPlayerExact(sign.getLine(2).replaceAll("§f§l", ""));
                if (target != null) {
                    SignDonateAmountGUI.donoAmount.put(p, 0);
                    SignGuiUtils.openChoiceMenu(p, target);
                } else {
                    p.sendMessage("§cThis player is offline or does not exist.");
                }
            }
        }
    }
}
