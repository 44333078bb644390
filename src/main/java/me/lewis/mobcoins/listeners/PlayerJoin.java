/*
 * Makes sure each joining player has a Mobcoin count file. It creates the MobcoinData folder if
 * needed and writes a new file holding 0 only when the player's file is absent.
 */
package me.lewis.mobcoins.listeners;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import me.lewis.mobcoins.Mobcoins;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
    Mobcoins plugin;

    public PlayerJoin(Mobcoins plugin)
    {
        this.plugin=plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) throws IOException {
        Player p = e.getPlayer();

        // Mobcoin data file generation (player count)
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        // The path is plugin-folder/MobcoinData/[MOBCOINS] <name>.yml, using the player's current
        // name. Despite the .yml suffix, the file holds only a bare number.
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
        if (!newMobcoin_folder.exists()) {
            newMobcoin_folder.mkdir();
        }
        // An existing file is left as it is, so a player who joins again keeps their count.
        if (!mobcoin_count.exists()) {
            try {
                mobcoin_count.createNewFile();

                // Start writer so 0 (number) is added
                FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
                mobcoin_count_writer.write("0");
                mobcoin_count_writer.close();
            } catch(IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
