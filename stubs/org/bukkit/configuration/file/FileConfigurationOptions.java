// Stand-in for Bukkit's FileConfigurationOptions (no Minecraft server is served here).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private boolean copyDefaults;

    public boolean copyDefaults() {
        return copyDefaults;
    }
}
