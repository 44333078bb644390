/*
 * Places signs with sign steps (player, x y z, then four lines split on |) and right-clicks them,
 * checking the sign lines the server prints and the donation menu's slots as view lists them. The
 * donation menu keeps a pending amount for each donor that its clicks change, with short waits
 * between clicks, and slot 4 shows the current amount and confirms it.
 */
package me.lewis.mobcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Balance, total and donation signs, and the donation menu. */
class SignsTest extends HostTest {

    /**
     * Chat line printed when Alice's donation menu for Bob opens.
     */
    static final String MENU = "[Alice] (menu Donate to Bob)";
    /**
     * Start of slot 4's line after it has turned into a warning pane.
     */
    static final String WARNING = "* 4 RED_STAINED_GLASS_PANE x1 ";

    @Test
    void balanceAndTotalSignsShowTheirNumbersWhenWritten() throws Exception {
        setBalance("Bob", 1500);
        write("MobcoinData/TotalMobcoins.yml", 2000);
        // Headers are matched regardless of case and in short forms: [mc] and [MobcoinsTotal]
        // become finished signs showing 1,500 and 2,000, while [mc] with x as its second line is
        // left as typed.
        String out = run("join Bob", "sign Bob 0 64 0 [mc]|||", "sign Bob 1 64 0 [MobcoinsTotal]|||", "sign Bob 2 64 0 [mc]|x||");
        assertTrue(out.contains("* sign: §6[Mobcoins] | §e§oYou have: | §f§l1,500 | §e-=-\n"
                + "* sign: §6[Mobcoins] | §e§oServer total: | §f§l2,000 | §e-=-\n* sign: [mc] | x |  | \n"), out);
    }

    @Test
    void clickedSignsShowTheClickersBalanceAndTheTotalNow() throws Exception {
        // Bob writes both signs, but Alice's clicks put her own balance on the balance sign and
        // the current total on the other.
        String out = run("join Alice", "join Bob", "sign Bob 0 64 0 [mobcoins]|||", "sign Bob 1 64 0 [mctotal]|||", "kill Alice BLAZE 100",
                "rightclick Alice 0 64 0", "rightclick Alice 1 64 0");
        int balance = balance("Alice");
        assertTrue(balance > 0);
        assertTrue(out.contains("* sign: §6[Mobcoins] | §e§oYou have: | §f§l" + balance + " | §e-=-\n* sign: §6[Mobcoins] | §e§oServer total: | §f§l"
                + total() + " | §e-=-\n"), out);
    }

    @Test
    void donationSignNamesItsWriter() throws Exception {
        String out = run("join Bob", "sign Bob 0 64 0 [Mobcoins]|Donate||");
        assertTrue(out.contains("* sign: §6[Mobcoins] | §e§oClick to donate to | §f§lBob | §e-=-"), out);
    }

    @Test
    void clickingADonationSignOpensTheMenuFromZeroWhileItsOwnerIsOnline() throws Exception {
        // Clicking slot 1 makes the amount 1; clicking the sign again reopens the menu with 0.
        // After Bob leaves, the sign prints the offline message and no menu opens.
        String out = run("join Alice", "join Bob", "sign Bob 0 64 0 [mc]|donate||", "rightclick Alice 0 64 0", "click Alice 1", "wait 2", "view Alice",
                "rightclick Alice 0 64 0", "view Alice", "leave Bob", "rightclick Alice 0 64 0");
        assertTrue(out.contains("§6Amount: §f§n1,"), out);
        assertTrue(out.contains(MENU + "\n* sign: §6[Mobcoins] | §e§oClick to donate to | §f§lBob | §e-=-\n* menu Donate to Bob\n"
                + "* 0 BLACK_STAINED_GLASS_PANE x1 §7 \n* 1 SUNFLOWER x1 §6§l+1"), out);
        assertTrue(out.contains("§6Amount: §f§n0, §7 , §e§oLeft-click to confirm your donation to:,              §f§lBob,"), out);
        assertTrue(out.endsWith("[Alice] §cThis player is offline or does not exist.\n* sign: §6[Mobcoins] | §e§oClick to donate to | §f§lBob | §e-=-\n"), out);
    }

    @Test
    void donatingMovesThePendingAmount() throws Exception {
        setBalance("Alice", 30);
        // Two clicks on slot 2 make 20 and slot 4 sends it: 30 - 20 leaves Alice 10 and Bob 20.
        String out = run("join Alice", "join Bob", "sign Bob 0 64 0 [mobcoins]|donate||", "rightclick Alice 0 64 0",
                "click Alice 2", "wait 2", "click Alice 2", "wait 2", "click Alice 4");
        assertTrue(out.contains("[Alice] §7§oYou donated §n20§r§7§o to §fBob§7§o using their donation sign!\n"
                + "[Bob] §7§oA player donated §n20§r§7§o to you using your donation sign!\n[Alice] (menu closed)"), out);
        assertEquals(10, balance("Alice"));
        assertEquals(20, balance("Bob"));
    }

    @Test
    void donationMenuStepsWarnsAndResets() throws Exception {
        setBalance("Alice", 30);
        // Confirming 0, and later an amount of 99 above the 30 held, each turns slot 4 into a
        // warning pane, which is back to the flower pot by the view after wait 70; a right-click
        // on slot 4 resets the amount and reopens the menu, a plain click at 40 is not cancelled
        // while shift and double clicks are, and confirming after Bob leaves is refused. No coins
        // move.
        String out = run("join Alice", "join Bob", "sign Bob 0 64 0 [mobcoins]|donate||", "rightclick Alice 0 64 0",
                "click Alice 4", "view Alice", "wait 70", "view Alice", "click Alice 3", "wait 2", "click Alice 7", "wait 2", "click Alice 4", "view Alice", "wait 70",
                "click Alice 5", "wait 2", "click Alice 1", "wait 2", "view Alice", "click Alice 4 right", "click Alice 40", "click Alice 40 shift_left", "click Alice 41 double_click", "view Alice", "leave Bob", "click Alice 4");
        assertTrue(out.contains(WARNING + "§cYou cannot donate §n0§r§c Mobcoins"), out);
        assertTrue(out.contains(WARNING + "§cYou don't have enough Mobcoins for this donation [§7 , §7You tried to donate §f§n99§r §fMobcoins, "
                + "§7..but you only have §f§n30"), out);
        assertTrue(out.contains("§6Amount: §f§n1,"), out);
        assertTrue(out.contains("[Alice] §eDonation amount reset.\n" + MENU + "\n* click cancelled\n* click not cancelled\n* click cancelled\n* click cancelled\n"), out);
        assertEquals(3, count(out, "* 4 FLOWER_POT x1           §e§lCURRENT DONATION [                 §6Amount: §f§n"), out);
        assertTrue(out.endsWith("[Alice] §cThis player has since went offline, donate to them once they are back online.\n* click cancelled\n"), out);
        assertEquals(30, balance("Alice"));
    }
}
