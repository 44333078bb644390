/*
 * Turns clicks in the /transfer menu into purchases driven by the plugin config. In any view whose
 * title contains "[/transfer]", every click is cancelled. A clicked menu item is then tested
 * against the item-name-classification of config sections items.1 through items.7 in that order,
 * and the first section whose text appears in the item's display name is bought. A purchase
 * compares the balance from MobcoinUtils.countManual with the section's cost, builds and gives the
 * configured item, charges through MobcoinUtils.buy, messages the player and may run a console
 * command. Each of the seven branches repeats these steps with its own section key.
 */
package me.lewis.mobcoins.listeners;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import me.lewis.mobcoins.Mobcoins;
import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class TransferGUIClickListener implements Listener {

    /**
     * Gives access to plugin.getConfig(). Every branch reads its values from the config again on
     * each click, and nothing is cached in the listener.
     */
    Mobcoins plugin;

    public TransferGUIClickListener(Mobcoins plugin)
    {
        this.plugin=plugin;
    }

    /**
     * Covers the unchecked (List<String>) casts of item-lore made in each branch.
     */
    @SuppressWarnings("unchecked")
    @EventHandler
    public void onInvClick(InventoryClickEvent e) throws IOException {
        // getWhoClicked returns a HumanEntity. The cast gives the Player needed for the balance
        // lookup, the messages and the inventory.
        Player p = (Player) e.getWhoClicked();
        // The menu is recognised only by its title text, so any inventory whose title contains
        // "[/transfer]" is treated as this shop.
        if (e.getView().getTitle().contains("[/transfer]")) {
            // Cancelling comes first and applies to every click in the view. Nothing can be taken
            // out of or moved within the menu, nor within the player's own inventory while the
            // menu is open.
            e.setCancelled(true);
            // Only the menu's own items buy; an item in the player's inventory is never one.
            if (e.getCurrentItem() != null && !(e.getClickedInventory() instanceof PlayerInventory)) {
                // String.valueOf turns a missing classification into the text "null", which then
                // matches only display names containing that word. contains is a substring test.
                // For example, if section 1 is classified "Sword" and section 3 "Diamond Sword",
                // clicking a "Diamond Sword" item buys section 1, because branches are tried from
                // 1 to 7 and the first match wins.
                if (e.getCurrentItem().getItemMeta().getDisplayName().contains(String.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("item-name-classification")))) {
                    // countManual returns the balance as text, which is parsed as an int, so
                    // anything but a whole number throws NumberFormatException. The test is
                    // inclusive: a balance of 50 buys an item costing 50, while 49 gets the
                    // refusal below. A missing cost reads as 0.
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getInt("cost"))) {
                        // gui-item-type must be the exact name of a Material constant, such as
                        // DIAMOND_SWORD, or Material.valueOf throws IllegalArgumentException.
                        // quantity sets the size of the single stack that is built.
                        ItemStack one = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("gui-item-type")), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getInt("quantity"));
                        ItemMeta oneMeta = one.getItemMeta();
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("item-name") != null) {
                            // Each & becomes §, Minecraft's colour code sign, so "&6Gold" turns
                            // into "§6Gold". Without item-name, the stack keeps its default name.
                            oneMeta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("item-name").replaceAll("&", "§"));
                        }
                        // getString here only tests whether the key is present. The lore itself is
                        // read with getList, and its lines are set as written, with no &
                        // translation.
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("item-lore") != null) {
                            oneMeta.setLore((List<String>) plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getList("item-lore"));
                        }
                        // The name and lore edits reach the stack only once the meta is set back
                        // on it, so this must follow them and come before the hand-over.
                        one.setItemMeta(oneMeta);
                        // The item is handed over before MobcoinUtils.buy charges the cost. What does
                        // not fit in the inventory is dropped at the player's feet.
                        for (ItemStack leftOver : p.getInventory().addItem(one).values()) {
                            p.getWorld().dropItem(p.getLocation(), leftOver);
                        }
                        // buy gets the same cost value that passed the balance check above.
                        MobcoinUtils.buy(p, plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getInt("cost"));
                        // Without an item-name, the message names the item as the menu does.
                        p.sendMessage("§eYou successfully purchased an §6" + Objects.toString(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("item-name"), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("gui-item-name")).replaceAll("&", "§") + "§e from /transfer");
                        // A command runs only for sections that set optional-command-to-execute;
                        // otherwise the purchase ends with the message.
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("optional-command-to-execute") != null) {
                            // Every '/' is removed, not only a leading one, and each {player}
                            // becomes the buyer's name; the brace is escaped because replaceAll
                            // takes a regex. Example: "/eco give {player} 5" runs as "eco give
                            // <name> 5" from the console.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("optional-command-to-execute").replaceAll("/", "").replaceAll("\\{player}", p.getName()));
                        }
                    } else {
                        // When the balance is short, nothing is given, charged or run, and the
                        // click stays cancelled.
                        p.sendMessage("§cYou don't have enough Mobcoins to buy this.");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(String.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("item-name-classification")))) {
                    // The balance is read again inside this branch. It is never carried over from
                    // an earlier click or branch.
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getInt("cost"))) {
                        // A missing quantity reads as 0, in the same way a missing cost does.
                        ItemStack two = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("gui-item-type")), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getInt("quantity"));
                        ItemMeta twoMeta = two.getItemMeta();
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("item-name") != null) {
                            twoMeta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("item-name").replaceAll("&", "§"));
                        }
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("item-lore") != null) {
                            // The list's elements are not checked when it is cast to List<String>;
                            // this cast is one of those covered by @SuppressWarnings.
                            twoMeta.setLore((List<String>) plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getList("item-lore"));
                        }

                        two.setItemMeta(twoMeta);
                        // Example: with room for only 10 items of a 16-item stack, 10 go into the
                        // inventory and a stack of 6 is dropped at the player's location.
                        for (ItemStack leftOver : p.getInventory().addItem(two).values()) {
                            p.getWorld().dropItem(p.getLocation(), leftOver);
                        }
                        // As in section 1, the charge comes after the item has been handed over.
                        MobcoinUtils.buy(p, plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getInt("cost"));
                        p.sendMessage("§eYou successfully purchased an §6" + Objects.toString(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("item-name"), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("gui-item-name")).replaceAll("&", "§") + "§e from /transfer");
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("optional-command-to-execute") != null) {
                            // dispatchCommand with the console sender runs the command with
                            // console rights, whatever the buyer's own permissions.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("optional-command-to-execute").replaceAll("/", "").replaceAll("\\{player}", p.getName()));
                        }
                    } else {
                        p.sendMessage("§cYou don't have enough Mobcoins to buy this.");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(String.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("item-name-classification")))) {
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getInt("cost"))) {
                        // Example: gui-item-type GOLDEN_APPLE with quantity 3 builds one stack of
                        // three golden apples.
                        ItemStack three = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("gui-item-type")), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getInt("quantity"));
                        ItemMeta threeMeta = three.getItemMeta();
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("item-name") != null) {
                            // '&' has no special meaning in a regex, so replaceAll swaps it
                            // literally, and every occurrence is changed.
                            threeMeta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("item-name").replaceAll("&", "§"));
                        }
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("item-lore") != null) {
                            threeMeta.setLore((List<String>) plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getList("item-lore"));
                        }
                        three.setItemMeta(threeMeta);
                        for (ItemStack leftOver : p.getInventory().addItem(three).values()) {
                            p.getWorld().dropItem(p.getLocation(), leftOver);
                        }
                        // The cost is read from the config again here, separately from the check
                        // at the top of the branch.
                        MobcoinUtils.buy(p, plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getInt("cost"));
                        p.sendMessage("§eYou successfully purchased an §6" + Objects.toString(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("item-name"), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("gui-item-name")).replaceAll("&", "§") + "§e from /transfer");
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("optional-command-to-execute") != null) {
                            // The {player} swap happens after the '/' removal, so a player name
                            // never contains a '/' to strip anyway.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("optional-command-to-execute").replaceAll("/", "").replaceAll("\\{player}", p.getName()));
                        }
                    } else {
                        // The refusal text is the same in every branch and does not name the item.
                        p.sendMessage("§cYou don't have enough Mobcoins to buy this.");
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(String.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("item-name-classification")))) {
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getInt("cost"))) {
                        // Material.valueOf is case-sensitive, so "golden_apple" would throw where
                        // "GOLDEN_APPLE" works.
                        ItemStack four = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("gui-item-type")), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getInt("quantity"));
                        ItemMeta fourMeta = four.getItemMeta();
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("item-name") != null) {
                            fourMeta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("item-name").replaceAll("&", "§"));
                        }
                        // A section with item-name but no item-lore gets a named item with no lore
                        // set here.
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("item-lore") != null) {
                            fourMeta.setLore((List<String>) plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getList("item-lore"));
                        }
                        four.setItemMeta(fourMeta);
                        // Anything dropped here stays in the world at the player's location.
                        for (ItemStack leftOver : p.getInventory().addItem(four).values()) {
                            p.getWorld().dropItem(p.getLocation(), leftOver);
                        }
                        // The amount charged is items.4.cost, the same key that was checked above.
                        MobcoinUtils.buy(p, plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getInt("cost"));
                        p.sendMessage("§eYou successfully purchased an §6" + Objects.toString(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("item-name"), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("gui-item-name")).replaceAll("&", "§") + "§e from /transfer");
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("optional-command-to-execute") != null) {
                            // With no optional-command-to-execute, getString returns null and this
                            // step is skipped.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("optional-command-to-execute").replaceAll("/", "").replaceAll("\\{player}", p.getName()));
                        }
                    } else {
                        // Sent whenever the parsed balance is below items.4.cost.
                        p.sendMessage("§cYou don't have enough Mobcoins to buy this.");
                    }
                }  else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(String.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("item-name-classification")))) {
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getInt("cost"))) {
                        // Example: quantity 64 of a type that stacks to 64 gives one full stack.
                        ItemStack five = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("gui-item-type")), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getInt("quantity"));
                        ItemMeta fiveMeta = five.getItemMeta();
                        // Only the item's display name is coloured; the message text is coloured
                        // separately when it is built below.
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("item-name") != null) {
                            fiveMeta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("item-name").replaceAll("&", "§"));
                        }
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("item-lore") != null) {
                            fiveMeta.setLore((List<String>) plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getList("item-lore"));
                        }
                        five.setItemMeta(fiveMeta);
                        // The player's inventory is changed before buy is called, as in every
                        // other branch.
                        for (ItemStack leftOver : p.getInventory().addItem(five).values()) {
                            p.getWorld().dropItem(p.getLocation(), leftOver);
                        }
                        // buy receives only the player and the cost; the item is not passed to it.
                        MobcoinUtils.buy(p, plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getInt("cost"));
                        p.sendMessage("§eYou successfully purchased an §6" + Objects.toString(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("item-name"), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("gui-item-name")).replaceAll("&", "§") + "§e from /transfer");
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("optional-command-to-execute") != null) {
                            // Example: "say {player} bought a rank" becomes "say <name> bought a
                            // rank".
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("optional-command-to-execute").replaceAll("/", "").replaceAll("\\{player}", p.getName()));
                        }
                    } else {
                        // Refusal for section 5; nothing in the inventory or balance changes.
                        p.sendMessage("§cYou don't have enough Mobcoins to buy this.");
                    }
                }
                else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(String.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("item-name-classification")))) {
                    // Equal balance and cost is enough here as well: 100 buys an item costing 100.
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getInt("cost"))) {
                        ItemStack six = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("gui-item-type")), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getInt("quantity"));
                        ItemMeta sixMeta = six.getItemMeta();
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("item-name") != null) {
                            sixMeta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("item-name").replaceAll("&", "§"));
                        }
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("item-lore") != null) {
                            // Lore lines keep any & codes exactly as written in the config.
                            sixMeta.setLore((List<String>) plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getList("item-lore"));
                        }
                        six.setItemMeta(sixMeta);
                        // Each leftover stack is dropped as a separate item.
                        for (ItemStack leftOver : p.getInventory().addItem(six).values()) {
                            p.getWorld().dropItem(p.getLocation(), leftOver);
                        }
                        // The cost charged is the one configured for items.6.
                        MobcoinUtils.buy(p, plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getInt("cost"));
                        p.sendMessage("§eYou successfully purchased an §6" + Objects.toString(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("item-name"), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("gui-item-name")).replaceAll("&", "§") + "§e from /transfer");
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("optional-command-to-execute") != null) {
                            // The command text is built fresh from the config on each purchase.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("optional-command-to-execute").replaceAll("/", "").replaceAll("\\{player}", p.getName()));
                        }
                    } else {
                        // Refusal for section 6.
                        p.sendMessage("§cYou don't have enough Mobcoins to buy this.");
                    }
                }
                else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(String.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("item-name-classification")))) {
                    // The balance is parsed here a seventh time at most, once in each branch that
                    // is reached.
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getInt("cost"))) {
                        // This stack is built only once the balance check for section 7 has
                        // passed.
                        ItemStack seven = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("gui-item-type")), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getInt("quantity"));
                        ItemMeta sevenMeta = seven.getItemMeta();
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("item-name") != null) {
                            sevenMeta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("item-name").replaceAll("&", "§"));
                        }
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("item-lore") != null) {
                            // This cast is also covered by @SuppressWarnings.
                            sevenMeta.setLore((List<String>) plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getList("item-lore"));
                        }
                        seven.setItemMeta(sevenMeta);
                        // The dropping loop runs only when the inventory cannot hold the whole
                        // stack.
                        for (ItemStack leftOver : p.getInventory().addItem(seven).values()) {
                            p.getWorld().dropItem(p.getLocation(), leftOver);
                        }
                        // The charge for section 7 comes after its item has been handed over.
                        MobcoinUtils.buy(p, plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getInt("cost"));
                        p.sendMessage("§eYou successfully purchased an §6" + Objects.toString(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("item-name"), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("gui-item-name")).replaceAll("&", "§") + "§e from /transfer");
                        if (plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("optional-command-to-execute") != null) {
                            // The console runs the command after the purchase message has already
                            // been sent to the player.
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("optional-command-to-execute").replaceAll("/", "").replaceAll("\\{player}", p.getName()));
                        }
                    } else {
                        // Refusal for section 7, the last case; no later branch follows it.
                        p.sendMessage("§cYou don't have enough Mobcoins to buy this.");
                    }
                }
            }
        }
    }
}
