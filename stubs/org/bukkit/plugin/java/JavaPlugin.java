// Stand-in for Bukkit's JavaPlugin (no Minecraft server is served here): the plugin.yml description, the data folder
// plugins/<name> and config.yml, with the plug-in's bundled config.yml as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Gives a plug-in its description, data folder and config much as Bukkit's JavaPlugin does.
 * However, getPlugin(Class) here scans the loaded plug-ins for an instance, where Bukkit takes the
 * plug-in from the class's own plug-in class loader.
 */
public abstract class JavaPlugin implements Plugin {

    // Set by JavaPluginLoader just before it creates the main class, as a server's plug-in class loader does.
    static Map<?, ?> loadingDescription;
    static URLClassLoader loadingClassLoader;

    private final Map<?, ?> description = loadingDescription;
    private final URLClassLoader classLoader = loadingClassLoader;
    private final File dataFolder = new File(Bukkit.getServer().getWorldContainer(), "plugins" + File.separator + getName());
    private FileConfiguration config;

    @Override
    public String getName() {
        return String.valueOf(description.get("name"));
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * Returns the server's command as it stands, whereas Bukkit lower-cases the name and returns
     * null for a command that another plug-in owns.
     */
    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public InputStream getResource(String filename) {
        URL url = classLoader.findResource(filename);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream saved = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream();
             InputStream bundled = getResource("config.yml")) {
            Yaml yaml = new Yaml();
            config = new FileConfiguration(yaml.load(saved), new ConfigurationSection(yaml.load(bundled), null));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the bundled config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try (InputStream bundled = getResource("config.yml")) {
                Files.copy(bundled, file.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (clazz.isInstance(plugin)) {
                return clazz.cast(plugin);
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " is not loaded");
    }
}
