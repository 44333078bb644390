// Stand-in for Bukkit's JavaPluginLoader (no Minecraft server is served here): loads a plug-in jar, or a folder laid
// out like one, from the plugin.yml inside it, and registers the commands that it declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {

    public Plugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        URL pluginYml = loader.findResource("plugin.yml");
        if (pluginYml == null) {
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }
        Map<?, ?> description;
        try (InputStream in = pluginYml.openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin.loadingDescription = description;
        JavaPlugin.loadingClassLoader = loader;
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
                .getDeclaredConstructor().newInstance();
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        if (commands != null) {
            for (Object name : commands.keySet()) {
                Bukkit.getServer().register(new PluginCommand(String.valueOf(name), plugin));
            }
        }
        return plugin;
    }
}
