// Stand-in for the Bukkit Server (no Minecraft server is served here): the host's players, world, commands and ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final File folder;
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long currentTick;
    private final ConsoleCommandSender console = message -> System.out.println("[console] " + message);

    public Server(File folder) {
        this.folder = folder;
    }

    public File getWorldContainer() {
        return folder;
    }

    public List<World> getWorlds() {
        return List.of(world);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            // No plug-in owns it: the host shows it as the console line it would be.
            if (sender instanceof Player) {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            } else {
                console.sendMessage(commandLine);
            }
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            System.out.println("An internal error occurred while running /" + commandLine + ": " + e);
            e.printStackTrace();
            return false;
        }
    }

    /** Host part: a command that a plug-in's plugin.yml declares. */
    public void register(PluginCommand command) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
    }

    /** Host part: a player comes online, a new Player object each time, as on a real server. */
    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0, 64, 0));
        players.put(name.toLowerCase(Locale.ROOT), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void leave(String name) {
        // No quit event is fired here, unlike a player leaving a real server, which raises
        // PlayerQuitEvent.
        players.remove(name.toLowerCase(Locale.ROOT));
    }

    /** Host part: the scheduler behind BukkitRunnable, at least one tick later. */
    public void runTaskLater(Runnable task, long delay) {
        tasks.add(Map.entry(currentTick + Math.max(1, delay), task));
    }

    public void runTicks(long ticks) {
        for (long end = currentTick + ticks; currentTick < end; ) {
            currentTick++;
            List<Map.Entry<Long, Runnable>> due = tasks.stream().filter(task -> task.getKey() <= currentTick).toList();
            tasks.removeAll(due);
            for (Map.Entry<Long, Runnable> task : due) {
                try {
                    task.getValue().run();
                } catch (RuntimeException e) {
                    System.out.println("A scheduled task threw " + e);
                    e.printStackTrace();
                }
            }
        }
    }
}
