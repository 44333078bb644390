// Stand-in for Bukkit's BukkitTask (no Minecraft server is served here).
package org.bukkit.scheduler;

public interface BukkitTask {
}
