/*
 * Checks what enabling and disabling leave in the data folder and what the plug-in offers outside
 * its commands: the default config copied unchanged, the total file seeded with 0, /transfer
 * answering, and the mobcoins placeholder filled when PlaceholderAPI is present or left as typed
 * when it is not.
 */
package me.lewis.mobcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Enabling and disabling the plug-in, and its PlaceholderAPI expansion. */
class PluginTest extends HostTest {

    @Test
    void enableCopiesConfigSeedsTotalAndRegistersAllAndDisableRemakesTotal() throws Exception {
        // The delete must succeed, which proves enable created the total file; since it runs
        // before any console line, the 0 read at the end must come from disabling.
        String out = run((Runnable) () -> assertTrue(data("TotalMobcoins.yml").delete()),
                "join Alice", "Alice /mobcoins", "Alice /transfer", "papi Alice %mobcoins_balance%");
        assertEquals(Files.readString(new File("src/main/resources/config.yml").toPath()),
                Files.readString(new File(folder, "plugins/Mobcoins/config.yml").toPath()));
        assertEquals(0, total());
        assertEquals(0, balance("Alice"));
        assertTrue(out.contains("[Alice] §eYou have §60 §eMobcoins"), out);
        assertTrue(out.contains("[Alice] (menu §8Mobcoin Shop [/transfer])"), out);
        // The papi step prints the filled text on its own line, so 0 between two newlines is
        // Alice's balance.
        assertTrue(out.contains("\n0\n"), out);
        assertFalse(out.contains("[ERROR]"), out);
    }

    @Test
    void presentTotalAndConfigAreKept() throws Exception {
        write("MobcoinData/TotalMobcoins.yml", 42);
        // A config holding only gui-title must not be replaced by the default, and the existing
        // total of 42 must be kept.
        write("config.yml", "gui-title: Mine\n");
        String out = run("join Alice", "Alice /transfer");
        assertEquals(42, total());
        assertTrue(out.contains("(menu Mine [/transfer])"), out);
    }

    @Test
    void withoutPlaceholderApiTheErrorLineShowsAndCommandsStillRun() throws Exception {
        String out = start(false, "join Alice", "Alice /mobcoins", "papi Alice %mobcoins_balance%");
        assertTrue(out.startsWith("[ERROR] PlaceholderAPI needed for Mobcoins"), out);
        assertTrue(out.contains("[Alice] §eYou have §60 §eMobcoins"), out);
        assertTrue(out.contains("\n%mobcoins_balance%\n"), out);
    }

    @Test
    void placeholdersGiveBalanceAndTotalAsSignsShowThem() throws Exception {
        write("MobcoinData/TotalMobcoins.yml", 1234);
        String out = run("join Alice", "op Alice", "Alice /mobcoins max Alice",
                "papi Alice I have %mobcoins_balance% of %mobcoins_total%, %mobcoins_other%");
        // Max sets 99999999, shown with separators; the expansion gives no answer for other, so
        // %mobcoins_other% stays as typed.
        assertTrue(out.contains("\nI have 99,999,999 of 1,234, %mobcoins_other%\n"), out);
    }
}
