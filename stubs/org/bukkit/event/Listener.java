// Stand-in for Bukkit's Listener (no Minecraft server is served here).
package org.bukkit.event;

public interface Listener {
}
