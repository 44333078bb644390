/*
 * Drives the transfer shop through menu clicks: the menu's own slots run from 0 to 35, with items
 * from 10 to 24 and the balance book at 35, while higher numbers such as 36 and 40 land in the
 * player's inventory below. Balances are set in the data files, so each price is checked by the
 * balance left afterwards.
 */
package me.lewis.mobcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The transfer shop, opened by /mobcoins shop or /transfer. */
class ShopTest extends HostTest {

    @Test
    void shopMenuShowsTheSevenItemsAndTheBalanceBook() throws Exception {
        setBalance("Alice", 2500);
        String out = run("join Alice", "Alice /mobcoins shop", "view Alice");
        assertTrue(out.contains("[Alice] (menu §8Mobcoin Shop [/transfer])\n[Alice] (sound BLOCK_CHEST_OPEN)\n"), out);
        // Entries mix full item lines with prefixes; 2500 appears as 2,500 in the book, and the
        // zombie line reads a 1 to 3 reward.
        String[] expected = {"10 DIAMOND x1 §b§l5 Diamonds [§7 , §6§l- §r§ePrice: §7¤§f§n50, §6§l- §r§eQuantity: §75, §6§l- §r§eRarity: §bRare, §7 ]",
            "12 EMERALD", "14 GOLD_INGOT x1 §6§l16 Gold Ingots [§7 , §6§l- §r§ePrice: §7¤§f§n30, §6§l- §r§eQuantity: §716, §7 ]",
            "16 IRON_INGOT", "20 GOLDEN_APPLE", "22 EXPERIENCE_BOTTLE", "24 NETHER_STAR", "35 BOOK x1 §eYou have §6§n2,500§r §eMobcoins",
            "§eZombies§7 give §61§6-3 ", "0 BLACK_STAINED_GLASS_PANE x1 §7 \n", "34 BLACK_STAINED_GLASS_PANE"};
        for (String item : expected) {
            assertTrue(out.contains(item), item + " in " + out);
        }
    }

    @Test
    void transferOpensTheShopWhereItem2SellsWhenAffordable() throws Exception {
        setBalance("Alice", 39);
        // Item 2 costs 40: at 39 the click is refused and cancelled; after the file is rewritten
        // to 40 mid-run the same click buys 10 emeralds and leaves 0, so the balance is read from
        // the file at each click.
        String out = run("join Alice", "Alice /transfer", "click Alice 12", (Runnable) () -> setBalance("Alice", 40), "click Alice 12", "inv Alice");
        assertTrue(out.contains("[Alice] (menu §8Mobcoin Shop [/transfer])"), out);
        assertTrue(out.contains("[Alice] §cYou don't have enough Mobcoins to buy this.\n* click cancelled"), out);
        assertTrue(out.contains("* 0 EMERALD x10 §aEmerald"), out);
        assertEquals(0, balance("Alice"));
    }

    @Test
    void buyingGivesTheItemChargesClosesJinglesAndRunsTheCommand() throws Exception {
        setBalance("Alice", 60);
        // 60 - 50 leaves 10; the wait lets the pickup sounds, four in all, and the level-up sound
        // play before the inventory is listed.
        String out = run("join Alice", "Alice /transfer", "click Alice 10", "wait 20", "inv Alice");
        assertTrue(out.contains("[Alice] §c-50 Mobcoins\n[Alice] (menu closed)\n[Alice] (sound ENTITY_EXPERIENCE_ORB_PICKUP)\n"
                + "[Alice] §eYou successfully purchased an §6§bDiamond§e from /transfer\n[console] say Alice bought 5 Diamonds\n* click cancelled"), out);
        assertEquals(4, count(out, "ENTITY_EXPERIENCE_ORB_PICKUP"), out);
        assertTrue(out.contains("(sound ENTITY_PLAYER_LEVELUP)\n* 0 DIAMOND x5 §bDiamond [Bought with Mobcoins]"), out);
        assertEquals(10, balance("Alice"));
    }

    @Test
    void everyClickInTheShopIsCancelled() throws Exception {
        setBalance("Alice", 10);
        // Withdrawing 1 leaves 9; the five clicks, on a pane, the book, the 50-coin diamonds and
        // two slots of the player's inventory, are each cancelled and none changes the balance.
        String out = run("join Alice", "Alice /mobcoins withdraw 1", "Alice /transfer", "click Alice 0", "click Alice 35", "click Alice 10", "click Alice 36",
                "click Alice 40");
        assertEquals(5, count(out, "* click cancelled"), out);
        assertEquals(9, balance("Alice"));
    }

    @Test
    void whatDoesNotFitIsDroppedAndOwnItemsNeverBuy() throws Exception {
        // With the emerald renamed, one purchase of 40 leaves 2300 and the click on slot 36 must
        // not charge again; withdrawing 2240 then fills 35 slots (35 x 64 = 2240), so the 5
        // diamonds bought for 50 are dropped, picked up, and 10 remains.
        write("config.yml", Files.readString(Path.of("target/classes/config.yml")).replace("item-name: \"&aEmerald\"", "item-name: \"&a10 Emeralds\""));
        setBalance("Alice", 2340);
        String out = run("join Alice", "Alice /transfer", "click Alice 12", "Alice /transfer", "click Alice 36", "Alice /mobcoins withdraw 2240",
                "Alice /transfer", "click Alice 10", "pickup Alice");
        assertEquals(1, count(out, "§c-40 Mobcoins"), out);
        assertTrue(out.contains("* Alice picked up 5 items"), out);
        assertEquals(10, balance("Alice"));
    }
}
