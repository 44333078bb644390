// Stand-in host (no Minecraft server is served here): loads the plug-in jar the way a server does, with the server's
// folder in run/, then reads console lines from standard input, one action each (see README.md), until stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Drives the plug-in from console lines: each action builds the Bukkit event that game play would
 * raise, hands it to the plugin manager and prints the outcome.
 */
public final class StandInServer {

    private StandInServer() {
    }

    /** Arguments: [--no-placeholderapi] PLUGIN_JAR */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        run(new File("run"), new File(args[args.length - 1]), !Arrays.asList(args).contains("--no-placeholderapi"),
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public static void run(File folder, File pluginFile, boolean placeholderApi, BufferedReader console) throws Exception {
        Server server = new Server(folder);
        Bukkit.setServer(server);
        if (placeholderApi) {
            server.getPluginManager().addPlugin(new PlaceholderAPIPlugin());
        }
        JavaPlugin plugin = (JavaPlugin) new JavaPluginLoader().loadPlugin(pluginFile);
        server.getPluginManager().addPlugin(plugin);
        plugin.onEnable();
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            try {
                perform(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("* cannot do \"" + line + "\": " + e);
            }
        }
        plugin.onDisable();
    }

    private static void perform(Server server, String line) {
        String[] words = line.split(" ");
        if (line.isEmpty()) {
            return;
        }
        if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(online(server, words[0]), line.substring(line.indexOf('/') + 1));
            return;
        }
        World world = server.getWorlds().get(0);
        switch (words[0]) {
            case "join" -> server.join(words[1]);
            case "leave" -> server.leave(words[1]);
            case "op" -> online(server, words[1]).setOp(true);
            case "wait" -> server.runTicks(Long.parseLong(words[1]));
            case "kill" -> {
                Player player = online(server, words[1]);
                EntityType type = EntityType.valueOf(words[2].toUpperCase(Locale.ROOT));
                for (int i = words.length > 3 ? Integer.parseInt(words[3]) : 1; i > 0; i--) {
                    server.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(type, player.getLocation(), player)));
                }
            }
            case "sign" -> {
                Block block = block(world, words);
                block.setType(Material.OAK_SIGN);
                String[] lines = Arrays.copyOf(line.split(" ", 6)[5].split("\\|", -1), 4);
                for (int i = 0; i < 4; i++) {
                    lines[i] = lines[i] == null ? "" : lines[i];
                }
                SignChangeEvent event = new SignChangeEvent(block, online(server, words[1]), lines);
                server.getPluginManager().callEvent(event);
                Sign sign = (Sign) block.getState();
                // Copies the event's lines onto the sign even when a listener has cancelled the
                // event, whereas a server leaves the sign unchanged when its SignChangeEvent is
                // cancelled.
                for (int i = 0; i < 4; i++) {
                    sign.setLine(i, event.getLine(i));
                }
                sign.update();
                printSign(block);
            }
            case "rightclick" -> {
                Player player = online(server, words[1]);
                Block block = words.length > 4 ? block(world, words) : null;
                ItemStack hand = player.getInventory().getItemInMainHand();
                // Fires RIGHT_CLICK_AIR even with an empty hand, whereas a server raises no event
                // for a bare-hand click at air.
                server.getPluginManager().callEvent(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR
                        : Action.RIGHT_CLICK_BLOCK, hand.getType() == Material.AIR ? null : hand, block));
                if (block != null && block.getState() instanceof Sign) {
                    printSign(block);
                }
            }
            case "click" -> {
                InventoryView view = online(server, words[1]).getOpenInventory();
                if (view == null) {
                    System.out.println("* " + words[1] + " has no menu open");
                    return;
                }
                InventoryClickEvent event = new InventoryClickEvent(view, Integer.parseInt(words[2]),
                        words.length > 3 ? ClickType.valueOf(words[3].toUpperCase(Locale.ROOT)) : ClickType.LEFT);
                server.getPluginManager().callEvent(event);
                System.out.println("* click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
            }
            case "hold" -> online(server, words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "pickup" -> {
                Player player = online(server, words[1]);
                int count = 0;
                Set<String> names = new LinkedHashSet<>();
                // Collects every item in the world, however far away, and fires none of the
                // EntityPickupItemEvents a server fires for each pickup.
                for (Iterator<Entity> it = world.getEntities().iterator(); it.hasNext(); ) {
                    if (it.next() instanceof Item item) {
                        player.getInventory().addItem(item.getItemStack());
                        count += item.getItemStack().getAmount();
                        if (item.isCustomNameVisible()) {
                            names.add(item.getCustomName());
                        }
                        it.remove();
                    }
                }
                System.out.println("* " + player.getName() + " picked up " + count + " items" + (names.isEmpty() ? "" : " named " + names));
            }
            case "inv" -> print(online(server, words[1]).getInventory());
            case "view" -> {
                InventoryView view = online(server, words[1]).getOpenInventory();
                System.out.println("* " + (view == null ? words[1] + " has no menu open" : "menu " + view.getTitle()));
                if (view != null) {
                    print(view.getTopInventory());
                }
            }
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(online(server, words[1]), line.split(" ", 3)[2]));
            default -> System.out.println("* unknown console line: " + line);
        }
    }

    private static Player online(Server server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static Block block(World world, String[] words) {
        return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private static void printSign(Block block) {
        System.out.println("* sign: " + String.join(" | ", ((Sign) block.getState()).getLines()));
    }

    private static void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("* " + slot + " " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName()
                        + (item.getItemMeta().hasLore() ? " " + item.getItemMeta().getLore() : ""));
            }
        }
    }
}
