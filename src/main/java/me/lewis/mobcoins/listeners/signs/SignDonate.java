/*
 * Turns a sign written as [Mobcoins] or [Mc] with donate on its second line, and its third and
 * fourth lines blank, into a donation sign that names the player who placed it. The tag and the
 * word donate are matched ignoring case.
 */
package me.lewis.mobcoins.listeners.signs;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignDonate implements Listener {

    @EventHandler
    public void onSignEdit(SignChangeEvent e) throws IOException {
        Player p = e.getPlayer();

        if (e.getLine(0).equalsIgnoreCase("[Mobcoins]") || e.getLine(0).equalsIgnoreCase("[Mc]")) {
            if (e.getLine(1).equalsIgnoreCase("donate")) {
                if (e.getLine(2).isEmpty() && e.getLine(3).isEmpty()) {
                    e.setLine(0, "§6[Mobcoins]");
                    e.setLine(1, "§e§oClick to donate to");
                    // The name written here is the player editing the sign, not anyone typed on
                    // the sign.
                    e.setLine(2, "§f§l" + p.getName());
                    e.setLine(3, "§e-=-");
                    e.getBlock().getState().update();
                }
            }
        }


    }
}
