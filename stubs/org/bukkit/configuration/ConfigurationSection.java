// Stand-in for Bukkit's ConfigurationSection (no Minecraft server is served here): YAML values read through SnakeYAML,
// falling back to the defaults (the plug-in's bundled file) where the file is silent.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

public class ConfigurationSection {

    private final Map<?, ?> values;
    private final ConfigurationSection defaults;

    public ConfigurationSection(Map<?, ?> values, ConfigurationSection defaults) {
        this.values = values == null ? Map.of() : values;
        this.defaults = defaults;
    }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            Object found = null;
            if (value instanceof Map) {
                // YAML may read a key such as 1 as a number; the API knows keys only as text.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (String.valueOf(entry.getKey()).equals(key)) {
                        found = entry.getValue();
                    }
                }
            }
            value = found;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value, defaults == null ? null : defaults.getConfigurationSection(path)) : null;
    }
}
