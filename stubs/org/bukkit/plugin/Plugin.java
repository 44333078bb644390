// Stand-in for Bukkit's Plugin (no Minecraft server is served here).
package org.bukkit.plugin;

public interface Plugin {

    String getName();
}
