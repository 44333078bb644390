/*
 * Handles /mobcoins for players only, choosing the action first by the number of arguments and
 * then by the first one. With none it shows the sender's balance; with one it either shows a named
 * online player's balance or runs a keyword action (shop, help, reload, signs); with two it runs
 * reset, max or withdraw; with three it runs give or request. Balance changes go through
 * MobcoinUtils, and the admin-only actions read the permission node from the config key
 * admin-permission on every call. Console senders get no response.
 */
package me.lewis.mobcoins.commands;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import me.lewis.mobcoins.Mobcoins;
import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds the plugin only to read and reload its config.
 */
public class MobcoinsCommand implements CommandExecutor {

    Mobcoins plugin;

    public MobcoinsCommand(Mobcoins plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            if (args.length == 0) {

                try {
                    // The sender is passed both as the player whose coins are counted and as the
                    // receiver, the same order used below when viewing another player's balance.
                    MobcoinUtils.count(p, sender);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (args.length == 1) {

                Player target = Bukkit.getPlayerExact(args[0]);
                // These words are reserved subcommand names: matching one skips the player lookup,
                // so a player literally named shop or give is never looked up this way. give and
                // withdraw with a single argument, and commands, fall through both chains and do
                // nothing.
                if (args[0].equalsIgnoreCase("shop") || args[0].equalsIgnoreCase("rl") || args[0].equalsIgnoreCase("help") ||
                        args[0].equalsIgnoreCase("commands") || args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("reload") ||
                        args[0].equalsIgnoreCase("signs") || args[0].equalsIgnoreCase("sign") || args[0].equalsIgnoreCase("withdraw") ||
                        args[0].equalsIgnoreCase("with")) {

                } else if (target != null) {

                    try {
                        MobcoinUtils.count(target, p);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    p.sendMessage("§cThis player is offline or does not exist.");
                }

                // This second chain runs after the lookup chain, so a keyword both skips the
                // lookup above and is dispatched here.
                if (args[0].equalsIgnoreCase("shop")) {

                    try {
                        MobcoinUtils.openTransferMenu(p);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (args[0].equalsIgnoreCase("help")) {

                    p.sendMessage("§8§m╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴");
                    p.sendMessage("§e/mobcoins §7to view §nyour§r§7 Mobcoins");
                    p.sendMessage("§e/mobcoins shop §7to exchange your Mobcoins for rewards");
                    p.sendMessage("§e/mobcoins [player] §7to view another player's Mobcoins");
                    p.sendMessage("§e/mobcoins give [player] [amount] §7to give a player some Mobcoins");
                    p.sendMessage("§e/mobcoins request [player] [amount] §7to request Mobcoins from a player");
                    p.sendMessage("§e/mobcoins withdraw [amount] §7to withdraw your Mobcoins");
                    p.sendMessage("§e/mobcoins signs §7to for help with Mobcoin signs");
                    // Objects.requireNonNull throws a NullPointerException if admin-permission is
                    // missing from the config, so that key must be set for help, reload, reset and
                    // max to work.
                    if (p.hasPermission(Objects.requireNonNull(plugin.getConfig().getString("admin-permission")))) {
                        p.sendMessage("§c/mobcoins reset [player] §7to reset a player's Mobcoins §4*");
                        p.sendMessage("§c/mobcoins max [player] §7to max out a player's Mobcoin count §4*");
                        p.sendMessage("§c/mobcoins reload §7to reload config.yml §4*");
                    }
                    p.sendMessage("§7and §e/mobcoins help §7to bring up this menu!");
                    // The footnote is shown only under the same permission check, so non-admins
                    // never see the asterisk legend.
                    if (p.hasPermission(Objects.requireNonNull(plugin.getConfig().getString("admin-permission")))) {
                        p.sendMessage("§7 ");
                        p.sendMessage("     §4§l* §7Only visible to Administrators");
                    }
                    p.sendMessage("§8§m╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴");

                } else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {

                    if (p.hasPermission(Objects.requireNonNull(plugin.getConfig().getString("admin-permission")))) {

                        // reloadConfig rereads config.yml from disk, so new admin-permission and
                        // message values take effect on the next command without a restart.
                        plugin.reloadConfig();
                        p.sendMessage("§cConfiguration reloaded.");

                    } else {

                        // no-admin-perms-msg must also be present, for the same requireNonNull
                        // reason.
                        p.sendMessage(Objects.requireNonNull(plugin.getConfig().getString("no-admin-perms-msg")));

                    }

                } else if (args[0].equalsIgnoreCase("signs") || args[0].equalsIgnoreCase("sign")) {

                    p.sendMessage("§8§m╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴");
                    p.sendMessage("§6§lMobcoin Balance Sign");
                    p.sendMessage("§f[mobcoins]");
                    p.sendMessage(" §7");
                    p.sendMessage("§6§lMobcoin Server Balance Sign");
                    p.sendMessage("§f[mobcoinstotal]");
                    p.sendMessage(" §7");
                    p.sendMessage("§6§lMake your donation sign");
                    p.sendMessage("§f[mobcoins]");
                    p.sendMessage("§fdonate");
                    p.sendMessage("§8§m╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴╴");

                }

            } else if (args.length == 3) {

                if (args[0].equalsIgnoreCase("give")) {

                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {

                        // The && short-circuits, so parseInt only runs once isInt has accepted the
                        // text; zero and negative amounts are refused with the usage message.
                        if (MobcoinUtils.isInt(args[2]) && Integer.parseInt(args[2]) > 0) {
                            try {
                                MobcoinUtils.giveToPlayer(p, target, Integer.parseInt(args[2]));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {

                            p.sendMessage("§cUsage: /mobcoins give [player] [§ninteger§r§c amount]");

                        }

                    } else {
                        p.sendMessage("§cThis player is offline or does not exist.");
                    }

                } else if (args[0].equalsIgnoreCase("request")) {

                    Player target = Bukkit.getPlayerExact(args[1]);
                    if (target != null) {
                        if (args[2] != null) {

                            // A request only sends two chat messages; no coins move and nothing is
                            // recorded.
                            if (MobcoinUtils.isInt(args[2])) {
                                p.sendMessage("§eMobcoin request sent to §6" + target.getName());
                                target.sendMessage("§6" + p.getName() + " §erequested §6§n" + args[2] + "§r §eMobcoins from you");
                            } else {
                                p.sendMessage("§cUsage: /mobcoins request [player] [§ninteger§r§c amount]");
                            }

                        } else {
                            p.sendMessage("§cUsage: /mobcoins request [player] §n[integer amount]");
                        }
                    } else {
                        p.sendMessage("§cThis player is offline or does not exist.");
                    }

                }

            } else if (args.length == 2) {

                // Two arguments means an admin action on one online player or a withdrawal of the
                // sender's own coins.
                if (args[0].equalsIgnoreCase("reset")) {

                    // Reset and max both check the permission before looking the target up, so a
                    // non-admin gets the denial message even for an unknown name.
                    if (p.hasPermission(Objects.requireNonNull(plugin.getConfig().getString("admin-permission")))) {

                        Player target = Bukkit.getPlayerExact(args[1]);
                        try {
                            if (target != null) {
                                MobcoinUtils.resetCount(target);
                            } else {
                                p.sendMessage("§cThis player is offline or does not exist.");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        p.sendMessage(Objects.requireNonNull(plugin.getConfig().getString("no-admin-perms-msg")));

                    }

                } else if (args[0].equalsIgnoreCase("max") || args[0].equalsIgnoreCase("maximum")) {

                    if (p.hasPermission(Objects.requireNonNull(plugin.getConfig().getString("admin-permission")))) {

                        Player target = Bukkit.getPlayerExact(args[1]);
                        try {
                            if (target != null) {
                                MobcoinUtils.maxCount(target);
                            } else {
                                p.sendMessage("§cThis player is offline or does not exist.");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        p.sendMessage(Objects.requireNonNull(plugin.getConfig().getString("no-admin-perms-msg")));

                    }

                } else if (args[0].equalsIgnoreCase("withdraw") || args[0].equalsIgnoreCase("with")) {

                    // Same guard as give: the amount must parse and be at least 1 before the
                    // balance is checked.
                    if (MobcoinUtils.isInt(args[1]) && Integer.parseInt(args[1]) > 0) {

                        int amount = Integer.parseInt(args[1]);
                        try {
                            // checkAmount is asked before any item is made, so a player without
                            // enough coins receives no items at all.
                            if (MobcoinUtils.checkAmount(p, amount)) {

                                // Withdrawn coins become sunflower items carrying this display
                                // name and lore, one item per coin.
                                ItemStack mobcoin_item = new ItemStack(Material.SUNFLOWER, amount);
                                ItemMeta mobcoin_itemMeta = mobcoin_item.getItemMeta();
                                mobcoin_itemMeta.setDisplayName("§e§lMobcoin§r§7 (Right click)");
                                ArrayList<String> mobcoin_itemLore = new ArrayList<>();
                                mobcoin_itemLore.add("§7 ");
                                mobcoin_itemLore.add("§7Right click to add this to your Mobcoin balance, then");
                                mobcoin_itemLore.add("§7use §n/transfer§r§7 to exchange it for goods & rewards!");
                                mobcoin_itemLore.add("§7 ");
                                mobcoin_itemMeta.setLore(mobcoin_itemLore);

                                mobcoin_item.setItemMeta(mobcoin_itemMeta);
                                // addItem returns the items that did not fit, keyed by argument
                                // position, and their counts are taken off amount. For example,
                                // withdrawing 100 into an inventory with room for only 64 leaves
                                // 36 over, so amount becomes 64 and only 64 coins are taken from
                                // the balance; the other 36 are not handed out anywhere.
                                for (ItemStack leftOver : p.getInventory().addItem(mobcoin_item).values()) {
                                    amount -= leftOver.getAmount();
                                }

                                // The balance is reduced only after the item has been added to the
                                // inventory, and only by the coins that fit in it.
                                MobcoinUtils.withdrawAmount(p, amount);

                            } else {
                                p.sendMessage("§cYou don't have this many mobcoins to withdraw.");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Shown for non-numeric, zero or negative amounts.
                        p.sendMessage("§cUsage: /mobcoins withdraw [§ninteger§r§c amount]");

                    }

                }

            }

        }

        return true;
    }
}
