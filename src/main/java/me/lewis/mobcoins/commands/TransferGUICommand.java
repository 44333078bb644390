/*
 * Hands a player who runs the command to MobcoinUtils.openTransferMenu; any other sender, such as
 * the console, gets no reply.
 */
package me.lewis.mobcoins.commands;

import java.io.IOException;

import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /transfer: opens the transfer shop for a player, as /mobcoins shop does.
 */
public class TransferGUICommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;
            try {
                MobcoinUtils.openTransferMenu(p);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Returning true even when nothing happened keeps Bukkit from replying with the command's
        // usage text.
        return true;
    }
}
