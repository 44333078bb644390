// Stand-in for Bukkit's BukkitRunnable (no Minecraft server is served here): run by the host after its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        Bukkit.getServer().runTaskLater(this, delay);
        return new BukkitTask() {
        };
    }
}
