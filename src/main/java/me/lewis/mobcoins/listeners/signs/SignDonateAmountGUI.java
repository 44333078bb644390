/*
 * Handles clicks in any inventory whose title contains "Donate to", the menu where a player builds
 * up an amount of Mobcoins to give to another player. The plus and minus buttons change the
 * clicker's pending amount in the static donoAmount map and then reopen the menu through
 * SignGuiUtils.openChoiceMenu a couple of ticks later. The CURRENT DONATION button either sends
 * the pending amount or resets it. The recipient is not stored in this class: each branch reads
 * the name back from the fourth lore line of the item in slot 4 and looks it up among online
 * players.
 */
package me.lewis.mobcoins.listeners.signs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.lewis.mobcoins.Mobcoins;
import me.lewis.mobcoins.util.MobcoinUtils;
import me.lewis.mobcoins.util.SignGuiUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class SignDonateAmountGUI implements Listener {

    /**
     * Pending donation per player, shared by every instance because it is static, and kept while
     * the menu is closed and reopened. A player with no entry starts from zero for the plus
     * buttons. A successful donation or a right-click on the current-donation button sets the
     * value back to 0 rather than removing the entry.
     */
    public static HashMap<Player, Integer> donoAmount = new HashMap<>();
    /**
     * Owner of the tasks scheduled below.
     */
    Mobcoins plugin;

    public SignDonateAmountGUI(Mobcoins plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInvClick(InventoryClickEvent e) throws IOException {

        Player p = (Player) e.getWhoClicked();

        // Matched by substring, so any inventory whose title contains this text is treated as the
        // donate menu.
        if (e.getView().getTitle().contains("Donate to")) {
            // Clicks in the player's own inventory return, so those items stay movable, save a
            // shift-click or double-click, which would move items into or out of the menu. Every
            // click in the menu itself is cancelled.
            if (e.getClickedInventory() instanceof PlayerInventory) {
                e.setCancelled(e.getClick().isShiftClick() || e.getClick() == ClickType.DOUBLE_CLICK);
                return;
            } else {
                e.setCancelled(true);
            }
            // A click outside the window has no item.
            if (e.getCurrentItem() == null) {
                return;
            }

            // Buttons are told apart only by their exact display name, colour codes and leading
            // spaces included, so a name that differs in any character matches no branch and the
            // click does nothing beyond being cancelled.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§l+1")) {
                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 2);

                // With no entry yet, the map is seeded with the step itself: a first +1 gives 1,
                // and a following +10 then gives 11.
                if (donoAmount.containsKey(p)) {
                    int currentDonation = donoAmount.get(p);
                    int newDonation = currentDonation + 1;
                    donoAmount.put(p, newDonation);
                } else {
                    donoAmount.put(p, 1);
                }

                // The menu is reopened from a task run two ticks later instead of inside this
                // handler, so it is rebuilt after the click event has finished.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // The recipient's name is the fourth lore line of the slot-4 item with its
                        // leading spaces and colour prefix stripped. getPlayerExact returns null
                        // when no online player has exactly that name.
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        SignGuiUtils.openChoiceMenu(p, target);
                    }
                }.runTaskLater(plugin, 2);


            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§l+10")) {
                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 2);

                if (donoAmount.containsKey(p)) {
                    int currentDonation = donoAmount.get(p);
                    int newDonation = currentDonation + 10;
                    donoAmount.put(p, newDonation);
                } else {
                    donoAmount.put(p, 10);
                }

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        SignGuiUtils.openChoiceMenu(p, target);
                    }
                }.runTaskLater(plugin, 2);
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§l+100")) {
                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 2);


                if (donoAmount.containsKey(p)) {
                    int currentDonation = donoAmount.get(p);
                    // No upper limit is applied while adding. The amount is checked against the
                    // player's balance only when it is confirmed on the current-donation button.
                    int newDonation = currentDonation + 100;
                    donoAmount.put(p, newDonation);
                } else {
                    donoAmount.put(p, 100);
                }

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        SignGuiUtils.openChoiceMenu(p, target);
                    }
                }.runTaskLater(plugin, 2);
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§l-100")) {
                p.playSound(p.getLocation(), Sound.BLOCK_GLASS_BREAK, 10, 1);


                if (donoAmount.containsKey(p)) {
                    int currentDonation = donoAmount.get(p);

                    // Subtraction stops at zero, so the amount never goes negative: 150 minus 100
                    // leaves 50, while 80, or exactly 100, leaves 0.
                    if (currentDonation > 100) {
                        int newDonation = currentDonation - 100;
                        donoAmount.put(p, newDonation);
                    } else {
                        donoAmount.put(p, 0);
                    }

                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                    replaceAll("             §f§l", ""));

                            SignGuiUtils.openChoiceMenu(p, target);
                        }
                    }.runTaskLater(plugin, 2);
                } else {
                    // A player with no entry gets an explicit 0, so the confirm button later finds
                    // a value in the map for them.
                    donoAmount.put(p, 0);
                }

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        SignGuiUtils.openChoiceMenu(p, target);
                    }
                }.runTaskLater(plugin, 2);
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§l-10")) {
                p.playSound(p.getLocation(), Sound.BLOCK_GLASS_BREAK, 10, 1);

                if (donoAmount.containsKey(p)) {
                    int currentDonation = donoAmount.get(p);

                    // Same floor with a step of 10: 25 becomes 15, and 7 or 10 becomes 0.
                    if (currentDonation > 10) {
                        int newDonation = currentDonation - 10;
                        donoAmount.put(p, newDonation);
                    } else {
                        donoAmount.put(p, 0);
                    }

                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                    replaceAll("             §f§l", ""));

                            SignGuiUtils.openChoiceMenu(p, target);
                        }
                    }.runTaskLater(plugin, 2);
                } else {
                    donoAmount.put(p, 0);
                }

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        SignGuiUtils.openChoiceMenu(p, target);
                    }
                }.runTaskLater(plugin, 2);
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6§l-1")) {
                p.playSound(p.getLocation(), Sound.BLOCK_GLASS_BREAK, 10, 1);

                if (donoAmount.containsKey(p)) {
                    int currentDonation = donoAmount.get(p);

                    // Step of 1: 2 becomes 1, and 1 or 0 becomes 0.
                    if (currentDonation > 1) {
                        int newDonation = currentDonation - 1;
                        donoAmount.put(p, newDonation);
                    } else {
                        donoAmount.put(p, 0);
                    }

                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                    replaceAll("             §f§l", ""));

                            SignGuiUtils.openChoiceMenu(p, target);
                        }
                    }.runTaskLater(plugin, 2);
                } else {
                    donoAmount.put(p, 0);
                }

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        SignGuiUtils.openChoiceMenu(p, target);
                    }
                }.runTaskLater(plugin, 2);
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equals("          §e§lCURRENT DONATION")) {
                if (e.getClick().isLeftClick()) {
                    // countManual returns the clicker's balance as text, which is parsed to an int
                    // and compared with the pending amount. A balance of 40 covers a donation of
                    // 40 but not one of 41.
                    if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= donoAmount.get(p)) {
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        // A null target means the named recipient is not online, so nothing is
                        // transferred and the player is told to try again later.
                        if (target != null) {
                            // A pending amount of 0 passes the balance check, because any balance
                            // is at least 0, so it is refused here separately by replacing the
                            // clicked button with a red warning pane.
                            if (donoAmount.get(p) == 0) {
                                ItemStack notEnoughMC = new ItemStack(Material.RED_STAINED_GLASS_PANE);
                                ItemMeta notEnoughMCMeta = notEnoughMC.getItemMeta();
                                notEnoughMCMeta.setDisplayName("§cYou cannot donate §n0§r§c Mobcoins");
                                ArrayList<String> notEnoughMCLore = new ArrayList<>();
                                notEnoughMCLore.add("§7 ");
                                notEnoughMCLore.add("§7You tried to donate §f§n" + 0 + "§r §fMobcoins");
                                notEnoughMCLore.add("§7..but you must donate 1 or more");
                                notEnoughMCLore.add("§7 ");
                                notEnoughMCLore.add("§7Increase your donation amount and try again!");
                                notEnoughMCLore.add("§7 ");
                                notEnoughMCMeta.setLore(notEnoughMCLore);
                                notEnoughMC.setItemMeta(notEnoughMCMeta);
                                // The warning goes into the clicked slot of the open menu. The
                                // menu is rebuilt 70 ticks later, about 3.5 seconds at the normal
                                // 20 ticks per second.
                                e.getClickedInventory().setItem(e.getSlot(), notEnoughMC);

                                new BukkitRunnable() {
                                    @Override
                                    public void run() {
                                        SignGuiUtils.openChoiceMenu(p, target);
                                    }
                                }.runTaskLater(plugin, 70);


                            } else if (donoAmount.get(p) > 0) {
                                // The amount is read for the transfer and for both messages before
                                // it is reset to 0, so the players are told the value that was
                                // actually sent.
                                MobcoinUtils.giveToPlayer(p, target, donoAmount.get(p));
                                p.sendMessage("§7§oYou donated §n" + donoAmount.get(p) + "§r§7§o to §f" + target.getName() +
                                        "§7§o using their donation sign!");
                                target.sendMessage("§7§oA player donated §n" + donoAmount.get(p) + "§r§7§o to you using " +
                                        "your donation sign!");

                                donoAmount.put(p, 0);
                                // After a successful donation the inventory is closed and the menu
                                // is not reopened.
                                p.closeInventory();
                            }
                        } else {
                            p.sendMessage("§cThis player has since went offline, donate to them once they are back online.");
                        }

                    } else if (Integer.parseInt(MobcoinUtils.countManual(p, p)) < donoAmount.get(p)) {

                        ItemStack notEnoughMC = new ItemStack(Material.RED_STAINED_GLASS_PANE);
                        ItemMeta notEnoughMCMeta = notEnoughMC.getItemMeta();
                        notEnoughMCMeta.setDisplayName("§cYou don't have enough Mobcoins for this donation");
                        ArrayList<String> notEnoughMCLore = new ArrayList<>();
                        notEnoughMCLore.add("§7 ");
                        notEnoughMCLore.add("§7You tried to donate §f§n" + donoAmount.get(p) + "§r §fMobcoins");
                        notEnoughMCLore.add("§7..but you only have §f§n" + MobcoinUtils.countManual(p, p));
                        notEnoughMCLore.add("§7 ");
                        notEnoughMCLore.add("§7Decrease your donation amount and try again!");
                        notEnoughMCLore.add("§7 ");
                        notEnoughMCMeta.setLore(notEnoughMCLore);
                        notEnoughMC.setItemMeta(notEnoughMCMeta);

                        // The recipient is looked up now and captured by the delayed task, so the
                        // menu that reopens uses the same recipient.
                        Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                                replaceAll("             §f§l", ""));

                        e.getClickedInventory().setItem(e.getSlot(), notEnoughMC);

                        new BukkitRunnable() {
                            @Override
                            public void run() {
                                SignGuiUtils.openChoiceMenu(p, target);
                            }
                        }.runTaskLater(plugin, 70);

                    }
                } else if (e.getClick().isRightClick()) {
                    // Right-click sets the amount to 0 and reopens the menu at once, inside this
                    // handler, unlike the button branches, which reopen it after a delay.
                    Player target = Bukkit.getPlayerExact(e.getInventory().getItem(4).getItemMeta().getLore().get(3).
                            replaceAll("             §f§l", ""));

                    donoAmount.put(p, 0);
                    p.sendMessage("§eDonation amount reset.");
                    SignGuiUtils.openChoiceMenu(p, target);
                }
            }
        }
    }
}
