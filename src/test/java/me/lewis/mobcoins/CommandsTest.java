/*
 * Drives /mobcoins through HostTest's console script and checks both the chat lines printed and
 * the balances left in the data files. Each test starts from its own empty folder, so balances
 * come only from setBalance or from commands run in the test, and a joined player with no earlier
 * file reads as 0. Admin-only subcommands are tried by Bob, who is not op, and by Alice after op
 * Alice.
 */
package me.lewis.mobcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The /mobcoins command: balances, help, reload, give, request, reset, max and withdraw. */
class CommandsTest extends HostTest {

    /**
     * Exact text printed whenever a named player is not online; several subcommands share it.
     */
    static final String OFFLINE = "§cThis player is offline or does not exist.";
    /**
     * Permission refusal as it appears for Bob, with the [Bob] prefix the server puts before
     * messages sent to a player.
     */
    static final String NO_PERMS = "[Bob] §cYou don't have permission to do this.";

    @Test
    void ownBalanceIsFormattedWithItsInfoLine() throws Exception {
        setBalance("Alice", 1234567);
        String out = run("join Alice", "Alice /mobcoins");
        assertTrue(out.contains("[Alice] §eYou have §61,234,567 §eMobcoins\n[Alice] §7Earn them from mobs and spend them with §e/transfer"), out);
    }

    @Test
    void anotherBalanceNeedsAnOnlineName() throws Exception {
        setBalance("Alice", 1500);
        String out = run("join Alice", "join Bob", "Bob /mobcoins Alice", "Bob /mobcoins Carol");
        assertTrue(out.contains("[Bob] §6Alice §ehas §61,500 §eMobcoins\n[Bob] " + OFFLINE), out);
    }

    @Test
    void helpShowsAdminLinesToAdminsOnlyAndSignHelpToAll() throws Exception {
        String out = run("join Alice", "join Bob", "op Alice", "Alice /mobcoins help", "Bob /mobcoins help", "Bob /mobcoins signs", "Bob /mobcoins sign");
        // Only Alice is op, so the reset line appears once; the withdraw line shows in both help
        // outputs, and two of Bob's three calls print the sign help line.
        assertEquals(1, count(out, "/mobcoins reset [player]"), out);
        assertTrue(out.contains("[Alice] §c/mobcoins reset [player]"), out);
        assertEquals(2, count(out, "§e/mobcoins withdraw [amount]"), out);
        assertEquals(2, count(out, "[Bob] §f[mobcoinstotal]\n"), out);
    }

    @Test
    void reloadReadsConfigAgainForAdminsOnly() throws Exception {
        setBalance("Alice", 3);
        // The config is replaced after the joins, while the plug-in already holds the old one, so
        // the first /mobcoins still prints the old text; Bob's reload is refused, and only after
        // rl does mobcoin-balance with {amount} = 3 print Now 3.
        String out = run("join Alice", "join Bob", "op Alice", (Runnable) () -> write("config.yml", "mobcoin-balance: Now {amount}\n"),
                "Alice /mobcoins", "Bob /mobcoins reload", "Alice /mobcoins rl", "Alice /mobcoins");
        assertTrue(out.contains("[Alice] §eYou have §63 §eMobcoins"), out);
        assertTrue(out.contains(NO_PERMS + "\n[Alice] §cConfiguration reloaded.\n[Alice] Now 3\n"), out);
    }

    @Test
    void giveMovesCoinsBetweenBalances() throws Exception {
        setBalance("Alice", 10);
        // 10 - 4 leaves Alice 6, and Bob, who started with no file, ends with 4.
        String out = run("join Alice", "join Bob", "Alice /mobcoins give Bob 4");
        assertTrue(out.contains("[Alice] §eYou sent §64 §eMobcoins to §6Bob\n[Bob] §eYou received §64 §eMobcoins from §6Alice"), out);
        assertEquals(6, balance("Alice"));
        assertEquals(4, balance("Bob"));
    }

    @Test
    void giveRefusesBadAmountsTooFewCoinsAndOfflineNames() throws Exception {
        setBalance("Alice", 10);
        // 0, -5 and x each print the usage line, hence 3; 11 is one more than Alice holds; Carol
        // never joined. No balance changes, and Bob still reads 0 from the file his join made.
        String out = run("join Alice", "join Bob", "Alice /mobcoins give Bob 0", "Alice /mobcoins give Bob -5", "Alice /mobcoins give Bob x",
                "Alice /mobcoins give Bob 11", "Alice /mobcoins give Carol 1");
        assertEquals(3, count(out, "[Alice] §cUsage: /mobcoins give [player] [§ninteger§r§c amount]"), out);
        assertTrue(out.contains("[Alice] §cYou do not have enough Mobcoins to send to §fBob\n[Alice] " + OFFLINE), out);
        assertEquals(10, balance("Alice"));
        assertEquals(0, balance("Bob"));
    }

    @Test
    void requestOnlySendsMessages() throws Exception {
        // A request only prints messages: Alice still has 0 afterwards and nothing is taken from
        // Bob.
        String out = run("join Alice", "join Bob", "Alice /mobcoins request Bob 3", "Alice /mobcoins request Bob x", "Alice /mobcoins request Carol 3");
        assertTrue(out.contains("[Alice] §eMobcoin request sent to §6Bob\n[Bob] §6Alice §erequested §6§n3§r §eMobcoins from you"), out);
        assertTrue(out.contains("[Alice] §cUsage: /mobcoins request [player] [§ninteger§r§c amount]\n[Alice] " + OFFLINE), out);
        assertEquals(0, balance("Alice"));
    }

    @Test
    void resetAndMaxAreForAdminsOnly() throws Exception {
        setBalance("Bob", 25);
        // Bob's reset and max are both refused, giving two NO_PERMS; Alice's reset empties Bob and
        // tells him, maximum works like max and sets Alice to 99999999, and Carol is offline.
        String out = run("join Alice", "join Bob", "op Alice", "Bob /mobcoins reset Bob", "Bob /mobcoins max Bob", "Alice /mobcoins reset Bob",
                "Alice /mobcoins maximum Alice", "Alice /mobcoins max Carol");
        assertEquals(2, count(out, NO_PERMS), out);
        assertTrue(out.contains("[Bob] §cYour Mobcoins have been reset\n[Alice] §aYour Mobcoins have been maxed out\n[Alice] " + OFFLINE), out);
        assertEquals(0, balance("Bob"));
        assertEquals(99999999, balance("Alice"));
    }

    @Test
    void withdrawGivesSunflowersForCoinsHeld() throws Exception {
        setBalance("Alice", 100);
        // 64 of 100 leaves 36, so the later 37 is refused; 0 and x print usage. Only slot 0 holds
        // sunflowers, one stack of 64, which is why no line starts with * 1.
        String out = run("join Alice", "Alice /mobcoins withdraw 64", "Alice /mobcoins with 37", "Alice /mobcoins withdraw 0", "Alice /mobcoins with x", "inv Alice");
        assertTrue(out.contains("[Alice] §eYou withdrew §664 §eMobcoins, you now have §636\n[Alice] §cYou don't have this many mobcoins to withdraw."), out);
        assertEquals(2, count(out, "[Alice] §cUsage: /mobcoins withdraw [§ninteger§r§c amount]"), out);
        assertTrue(out.contains("* 0 SUNFLOWER x64 §e§lMobcoin§r§7 (Right click) [§7 , §7Right click to add this"), out);
        assertFalse(out.contains("* 1 "), out);
        assertEquals(36, balance("Alice"));
    }

    @Test
    void withdrawTakesOnlyTheCoinsThatFitTheInventory() throws Exception {
        setBalance("Alice", 3000);
        // Asks for 2310 but only 2304 = 36 slots x 64 fit, leaving 3000 - 2304 = 696.
        String out = run("join Alice", "Alice /mobcoins withdraw 2310");
        assertTrue(out.contains("[Alice] §eYou withdrew §62,304 §eMobcoins, you now have §6696"), out);
        assertEquals(696, balance("Alice"));
    }
}
