// Stand-in for Bukkit's ConsoleCommandSender (no Minecraft server is served here).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
