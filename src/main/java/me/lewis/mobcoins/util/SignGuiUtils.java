/*
 * Builds and opens a one-row donation menu for player p aimed at target. Slots 1 to 3 hold
 * sunflower buttons for adding 1, 10 and 100, and slots 5 to 7 mirror them for subtracting. Slot 4
 * is a flower pot whose lore shows the amount stored for p in SignDonateAmountGUI.donoAmount. The
 * menu is rebuilt from scratch on each call, so reopening it refreshes the shown amount.
 */
package me.lewis.mobcoins.util;

import java.util.ArrayList;

import me.lewis.mobcoins.listeners.signs.SignDonateAmountGUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignGuiUtils {

    public static void openChoiceMenu(Player p, Player target) {

        // The inventory is owned by p and titled with the target's name; 9 slots make a single
        // row, matching the slots 0 to 8 filled below.
        Inventory donate = Bukkit.createInventory(p, 9, "Donate to " + target.getName());

        ItemStack background = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
        ItemMeta backgroundMeta = background.getItemMeta();
        // A name made of only a formatting code and a space keeps the filler pane's tooltip
        // visually empty.
        backgroundMeta.setDisplayName("§7 ");
        background.setItemMeta(backgroundMeta);

        ItemStack addOne = new ItemStack(Material.SUNFLOWER, 1);
        ItemMeta addOneMeta = addOne.getItemMeta();
        addOneMeta.setDisplayName("§6§l+1");
        ArrayList<String> addOneLore = new ArrayList<>();
        addOneLore.add("§7Click to add §n1§r§7 to your donation amount");
        addOneMeta.setLore(addOneLore);
        addOne.setItemMeta(addOneMeta);

        ItemStack addTen = new ItemStack(Material.SUNFLOWER, 10);
        ItemMeta addTenMeta = addTen.getItemMeta();
        addTenMeta.setDisplayName("§6§l+10");
        ArrayList<String> addTenLore = new ArrayList<>();
        addTenLore.add("§7Click to add §n10§r§7 to your donation amount");
        addTenMeta.setLore(addTenLore);
        addTen.setItemMeta(addTenMeta);

        // The +100 button shows a stack of 64, the usual maximum stack size, instead of 100.
        ItemStack addH = new ItemStack(Material.SUNFLOWER, 64);
        ItemMeta addHMeta = addH.getItemMeta();
        addHMeta.setDisplayName("§6§l+100");
        ArrayList<String> addHLore = new ArrayList<>();
        addHLore.add("§7Click to add §n100§r§7 to your donation amount");
        addHMeta.setLore(addHLore);
        addH.setItemMeta(addHMeta);

        // The subtract buttons reuse the same sunflower stack sizes, so only their names and lore
        // tell them apart from the add buttons.
        ItemStack takeOne = new ItemStack(Material.SUNFLOWER, 1);
        ItemMeta takeOneMeta = takeOne.getItemMeta();
        takeOneMeta.setDisplayName("§6§l-1");
        ArrayList<String> takeOneLore = new ArrayList<>();
        takeOneLore.add("§7Click to subtract §n1§r§7 from your donation amount");
        takeOneMeta.setLore(takeOneLore);
        takeOne.setItemMeta(takeOneMeta);

        ItemStack takeTen = new ItemStack(Material.SUNFLOWER, 10);
        ItemMeta takeTenMeta = takeTen.getItemMeta();
        takeTenMeta.setDisplayName("§6§l-10");
        ArrayList<String> takeTenLore = new ArrayList<>();
        takeTenLore.add("§7Click to subtract §n10§r§7 from your donation amount");
        takeTenMeta.setLore(takeTenLore);
        takeTen.setItemMeta(takeTenMeta);

        ItemStack takeH = new ItemStack(Material.SUNFLOWER, 64);
        ItemMeta takeHMeta = takeH.getItemMeta();
        takeHMeta.setDisplayName("§6§l-100");
        ArrayList<String> takeHLore = new ArrayList<>();
        takeHLore.add("§7Click to subtract §n100§r§7 from your donation amount");
        takeHMeta.setLore(takeHLore);
        takeH.setItemMeta(takeHMeta);

        ItemStack currentDono = new ItemStack(Material.FLOWER_POT, 1);
        ItemMeta currentDonoMeta = currentDono.getItemMeta();
        // Leading spaces roughly centre the title and lore lines in the tooltip.
        currentDonoMeta.setDisplayName("          §e§lCURRENT DONATION");
        ArrayList<String> currentDonoLore = new ArrayList<>();
        // A player with no entry in donoAmount is shown 0; otherwise the stored value goes through
        // formatNum, so 2500 appears as 2,500.
        if (SignDonateAmountGUI.donoAmount.get(p) != null) {
            currentDonoLore.add("                 §6Amount: §f§n" + FormatNumbersMethod.formatNum(String.valueOf(SignDonateAmountGUI.donoAmount.get(p))));
        } else {
            currentDonoLore.add("                 §6Amount: §f§n0");
        }
        currentDonoLore.add("§7 ");
        currentDonoLore.add("§e§oLeft-click to confirm your donation to:");
        currentDonoLore.add("             §f§l" + target.getName());
        currentDonoLore.add("§7 ");
        currentDonoLore.add("§7§o(( Right-click to reset donation to §n0§r§7 ))");
        currentDonoMeta.setLore(currentDonoLore);
        currentDono.setItemMeta(currentDonoMeta);

        // Slots mirror around the centre: add buttons run +1, +10, +100 toward the pot, subtract
        // buttons run -100, -10, -1 away from it, with panes at both ends.
        donate.setItem(0, background);
        donate.setItem(1, addOne);
        donate.setItem(2, addTen);
        donate.setItem(3, addH);
        donate.setItem(4, currentDono);
        donate.setItem(5, takeH);
        donate.setItem(6, takeTen);
        donate.setItem(7, takeOne);
        donate.setItem(8, background);

        // Opening this menu replaces whatever inventory p currently has open.
        p.openInventory(donate);
    }
}
