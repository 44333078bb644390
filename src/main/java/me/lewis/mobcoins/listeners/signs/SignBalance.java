/*
 * Turns freshly written signs into Mobcoin display signs. A first line of [Mobcoins] or [Mc]
 * becomes a sign showing the writer's own Mobcoin count, and [Mobcoinstotal] or [mctotal] becomes
 * one showing the server total. The tag is matched ignoring case. The formatted figure is written
 * into the sign text at the moment the sign is edited.
 */
package me.lewis.mobcoins.listeners.signs;

import java.io.IOException;

import me.lewis.mobcoins.util.FormatNumbersMethod;
import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignBalance implements Listener {

    @EventHandler
    public void onSignEdit(SignChangeEvent e) throws IOException {
        Player p = e.getPlayer();

        if (e.getLine(0).equalsIgnoreCase("[Mobcoins]") || e.getLine(0).equalsIgnoreCase("[Mc]")) {
            // The other three lines must all be blank, so a [Mobcoins] sign with text under it,
            // such as one with donate on its second line, is left alone here.
            if (e.getLine(1).isEmpty() && e.getLine(2).isEmpty() && e.getLine(3).isEmpty()) {
                e.setLine(0, "§6[Mobcoins]");
                e.setLine(1, "§e§oYou have:");
                e.setLine(2, "§f§l" + FormatNumbersMethod.formatNum(MobcoinUtils.countManual(p, p)));
                e.setLine(3, "§e-=-");
                e.getBlock().getState().update();
            }
        } else {
            if (e.getLine(0).equalsIgnoreCase("[Mobcoinstotal]") || e.getLine(0).equalsIgnoreCase("[mctotal]")) {
                if (e.getLine(1).isEmpty() && e.getLine(2).isEmpty() && e.getLine(3).isEmpty()) {
                    e.setLine(0, "§6[Mobcoins]");
                    e.setLine(1, "§e§oServer total:");
                    // The total comes from MobcoinUtils.total() rather than from the writing
                    // player, so the same figure appears whoever places the sign.
                    e.setLine(2, "§f§l" + FormatNumbersMethod.formatNum(MobcoinUtils.total()));
                    e.setLine(3, "§e-=-");
                    e.getBlock().getState().update();
                }
            }
        }


    }
}
