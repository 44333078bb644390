// Stand-in for Bukkit's CommandSender (no Minecraft server is served here).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
