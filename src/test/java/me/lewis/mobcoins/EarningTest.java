/*
 * Exercises joining, mob kills and mobcoin items through the console script: kill steps name the
 * killer, a mob type and a number, and every reward prints a line that REWARD parses for the
 * amount and the mob name. Sums taken from those lines are then compared with the balance file and
 * the total file, so a payment without a line, or a line without a payment, shows up.
 */
package me.lewis.mobcoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.Test;

/** Joining, earning mobcoins by kills or drops, and redeeming mobcoin items. */
class EarningTest extends HostTest {

    /**
     * Group 1 is the amount paid and group 2 the mob's display name, e.g. §a+3 Mobcoins §7for
     * killing a Cave Spider gives 3 and Cave Spider.
     */
    static final Pattern REWARD = Pattern.compile("§a\\+(\\d+) Mobcoins §7for killing a (.+)");

    @Test
    void firstJoinMakesAZeroBalanceThatARejoinKeeps() throws Exception {
        run("join Alice");
        assertEquals(0, balance("Alice"));
        setBalance("Alice", 7);
        // Rejoining must not overwrite an existing file with 0, so the 7 written between the joins
        // survives.
        run("join Alice", "leave Alice", "join Alice");
        assertEquals(7, balance("Alice"));
    }

    @Test
    void theNineMobsPayIntoBalanceAndTotalAndNoOthersDo() throws Exception {
        // PIG must pay nothing, otherwise a tenth name would appear in the set checked below.
        List<Object> steps = new ArrayList<>(List.of("join Alice", "kill Alice PIG 200"));
        for (String mob : new String[] {"ZOMBIE", "SKELETON", "ENDERMAN", "CREEPER", "WITHER_SKELETON", "SPIDER", "CAVE_SPIDER", "WITHER", "BLAZE"}) {
            steps.add("kill Alice " + mob + " 200");
        }
        // Fires a zombie death directly, outside any kill step; the test passes only if no
        // listener fails on it and no coins are added beyond those the printed lines account for.
        steps.add((Runnable) () -> Bukkit.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(EntityType.ZOMBIE, null, null))));
        Matcher rewards = REWARD.matcher(run(steps.toArray()));
        Set<String> mobs = new TreeSet<>();
        int paid = 0;
        while (rewards.find()) {
            paid += Integer.parseInt(rewards.group(1));
            mobs.add(rewards.group(2));
        }
        assertEquals(Set.of("Zombie", "Skeleton", "Enderman", "Creeper", "Wither Skeleton", "Spider", "Cave Spider", "Wither", "Blaze"), mobs);
        // Balance and total must both equal the sum of the printed rewards.
        assertEquals(paid, balance("Alice"));
        assertEquals(paid, total());
    }

    @Test
    void rewardsLeaveNoFileOpen() throws Exception {
        // Counts the process's open file descriptors through /proc/self/fd, so this check needs
        // Linux; up to 4 more after the WITHER step are tolerated.
        int[] open = new int[2];
        run("join Alice", (Runnable) () -> open[0] = new File("/proc/self/fd").list().length, "kill Alice WITHER 100",
                (Runnable) () -> open[1] = new File("/proc/self/fd").list().length);
        assertTrue(open[1] - open[0] < 5, open[0] + " open files before, " + open[1] + " after");
    }

    @Test
    void rewardsRunFromMinimumToMaximumBothIncluded() throws Exception {
        // With minimum 2 and maximum 5, a 400 step should hit every value, so seeing both 2 and 5
        // and nothing else shows both ends are included.
        write("config.yml", "zombie-minimum: 2\nzombie-maximum: 5\n");
        Matcher rewards = REWARD.matcher(run("join Alice", "kill Alice ZOMBIE 400"));
        Set<Integer> amounts = new TreeSet<>();
        while (rewards.find()) {
            amounts.add(Integer.parseInt(rewards.group(1)));
        }
        assertEquals(Set.of(2, 3, 4, 5), amounts);
    }

    @Test
    void dropModeDropsNamedCoinsThatRedeemIntoTheBalanceAlone() throws Exception {
        // Drop mode with holograms and a fixed reward of 1, so the zombie step drops named
        // sunflowers instead of paying into the balance.
        write("config.yml", "mobcoin-item-drop-instead: true\nmobcoin-item-drop-holograms: true\nzombie-minimum: 1\nzombie-maximum: 1\n");
        String out = run("join Alice", "kill Alice ZOMBIE 150", "pickup Alice", "inv Alice", "rightclick Alice");
        // In drop mode the total grows when coins drop, so total() measures how many were dropped;
        // redeeming must raise the balance to that count without raising the total again.
        int dropped = total();
        assertTrue(dropped > 0);
        assertTrue(out.contains("picked up " + dropped + " items named [§e§lMobcoin]"), out);
        assertTrue(out.contains("* 0 SUNFLOWER x" + dropped + " §e§lMobcoin [Right click to add this to your Mobcoin balance]"), out);
        assertEquals(dropped, balance("Alice"));
        assertEquals(dropped, total());
    }

    @Test
    void rightClickRedeemsWithdrawnCoinsAndNothingElse() throws Exception {
        setBalance("Alice", 100);
        // The first right-click redeems the 5 withdrawn coins, 95 + 5 = 100; Alice then buys
        // diamonds for 50, and the later right-clicks, holding the diamonds and then after hold
        // Alice 5, must redeem nothing, leaving 50 and a total still 0.
        String out = run("join Alice", "Alice /mobcoins withdraw 5", "rightclick Alice", "Alice /transfer", "click Alice 10",
                "rightclick Alice", "hold Alice 5", "rightclick Alice", "inv Alice");
        assertEquals(1, count(out, "[Alice] §a+5 Mobcoins§7, you now have §6100"), out);
        assertTrue(out.endsWith("* 0 DIAMOND x5 §bDiamond [Bought with Mobcoins]\n"), out);
        assertEquals(50, balance("Alice"));
        assertEquals(0, total());
    }
}
