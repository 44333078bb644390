// Stand-in for Bukkit's FileConfiguration (no Minecraft server is served here).
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {

    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public FileConfiguration(Map<?, ?> values, ConfigurationSection defaults) {
        super(values, defaults);
    }

    public FileConfigurationOptions options() {
        return options;
    }
}
