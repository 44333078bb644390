// Stand-in for Bukkit's Event (no Minecraft server is served here).
package org.bukkit.event;

public abstract class Event {
}
