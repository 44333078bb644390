/*
 * Hands some player kills of certain mobs on to MobcoinUtils.killMob, each at a random chance. On
 * every entity death it first checks that a player did the killing. It then draws a random whole
 * number from 1 up to a maximum set for the mob type and calls killMob with the player, the type
 * and the entity only when the draw equals that type's one target value. Deaths with no killing
 * player, and mob types not listed in the switch, do nothing.
 */
package me.lewis.mobcoins.listeners;

import java.io.IOException;

import me.lewis.mobcoins.util.MobcoinUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillEntity implements Listener {

    @EventHandler
    public void onKillOfMob(EntityDeathEvent e) throws IOException {
        // getKiller is null when no player caused the death, so only player kills can ever reach
        // killMob.
        if (e.getEntity().getKiller() != null) {
            Player p = e.getEntity().getKiller();
            switch (e.getEntity().getType()) {
                case ZOMBIE:
                    // Math.random() lies in [0, 1), so times 8 it gives [0, 8). The cast truncates
                    // that to 0..7 and the +1 shifts it to 1..8, so hitting 3 is a 1 in 8 chance.
                    int randomChance = (int) (Math.random() * (9 - 1)) + 1;
                    if (randomChance == 3) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case SKELETON:
                    int randomChance2 = (int) (Math.random() * (9 - 1)) + 1;
                    if (randomChance2 == 7) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case ENDERMAN:
                    // (8 - 1) gives the range 1..7, so an enderman passes 1 time in 7.
                    int randomChance3 = (int) (Math.random() * (8 - 1)) + 1;
                    if (randomChance3 == 3) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case CREEPER:
                    // Here the range is 1..6, so creepers pass 1 time in 6. Cave spiders and
                    // blazes below work the same way, whichever single value is tested.
                    int randomChance4 = (int) (Math.random() * (7 - 1)) + 1;
                    if (randomChance4 == 3) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case WITHER_SKELETON:
                    // Here the range is 1..4, so wither skeletons pass 1 time in 4.
                    int randomChance5 = (int) (Math.random() * (5 - 1)) + 1;
                    if (randomChance5 == 3) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case SPIDER:
                    int randomChance6 = (int) (Math.random() * (9 - 1)) + 1;
                    if (randomChance6 == 4) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case CAVE_SPIDER:
                    int randomChance7 = (int) (Math.random() * (7 - 1)) + 1;
                    if (randomChance7 == 2) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case WITHER:
                    // (3 - 1) leaves only 1 or 2, so a wither passes half the time.
                    int randomChance8 = (int) (Math.random() * (3 - 1)) + 1;
                    if (randomChance8 == 2) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;

                case BLAZE:
                    int randomChance9 = (int) (Math.random() * (7 - 1)) + 1;
                    if (randomChance9 == 5) {
                        MobcoinUtils.killMob(p, e.getEntity().getType(), e.getEntity());
                    }
                    break;
            }
        }
    }
}
