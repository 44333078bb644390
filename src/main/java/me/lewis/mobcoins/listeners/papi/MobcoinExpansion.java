/*
 * Answers PlaceholderAPI requests under the identifier mobcoins: the parameter balance gives the
 * requesting player's balance and total gives the server total, both passed through
 * FormatNumbersMethod.formatNum so they read like the signs, e.g. 1234 as 1,234.
 */
package me.lewis.mobcoins.listeners.papi;

import java.io.IOException;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.lewis.mobcoins.util.FormatNumbersMethod;
import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI expansion: %mobcoins_balance% is the player's balance and %mobcoins_total% the
 * server total, formatted as the signs show them.
 */
public class MobcoinExpansion extends PlaceholderExpansion {

    @Override
    public String getIdentifier() {
        return "mobcoins";
    }

    @Override
    public String getAuthor() {
        return "lewis";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        try {
            if (params.equals("balance")) {
                return FormatNumbersMethod.formatNum(MobcoinUtils.countManual(player, player));
            } else if (params.equals("total")) {
                return FormatNumbersMethod.formatNum(MobcoinUtils.total());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Unknown parameters, and an IOException while reading the data, end here with null;
        // PluginTest expects such a placeholder, e.g. %mobcoins_other%, to stay as typed.
        return null;
    }
}
