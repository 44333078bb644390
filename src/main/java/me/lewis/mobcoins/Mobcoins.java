/*
 * Bootstraps the plugin: on enable it writes the default config, hooks a placeholder expansion
 * into PlaceholderAPI when that plugin is loaded, makes sure MobcoinData/TotalMobcoins.yml exists,
 * and then binds the two commands and all event listeners to the server. The total file is seeded
 * with the text 0 only when it is missing, so an existing server total survives restarts.
 * onDisable repeats the same existence check, so the file is back in place if it was removed while
 * the server ran.
 */
package me.lewis.mobcoins;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import me.lewis.mobcoins.commands.MobcoinsCommand;
import me.lewis.mobcoins.commands.TransferGUICommand;
import me.lewis.mobcoins.listeners.KillEntity;
import me.lewis.mobcoins.listeners.PlayerJoin;
import me.lewis.mobcoins.listeners.RedeemMobcoinListener;
import me.lewis.mobcoins.listeners.TransferGUIClickListener;
import me.lewis.mobcoins.listeners.papi.MobcoinExpansion;
import me.lewis.mobcoins.listeners.signs.SignBalance;
import me.lewis.mobcoins.listeners.signs.SignBalanceClick;
import me.lewis.mobcoins.listeners.signs.SignDonate;
import me.lewis.mobcoins.listeners.signs.SignDonateAmountGUI;
import me.lewis.mobcoins.listeners.signs.SignDonateClick;
import me.lewis.mobcoins.listeners.signs.SignTotalClick;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Mobcoins extends JavaPlugin {

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults();
        // saveDefaultConfig copies the bundled config.yml into the data folder only when no
        // config.yml is there yet, so admin edits are kept.
        saveDefaultConfig();

        //Check for PlaceholderAPI
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI")!=null) {
            new MobcoinExpansion().register();
        } else {
            // Enabling carries on without the expansion, and this message goes to standard output
            // rather than the plugin logger.
            System.out.println("[ERROR] PlaceholderAPI needed for Mobcoins, expect some errors if you do not have this installed.");
        }

        File newMobcoin_folder = new File(getDataFolder()+File.separator+"MobcoinData");
        File totalMobcoins = new File(newMobcoin_folder+File.separator+"TotalMobcoins.yml");
        // Both branches end the same way: the file is created and seeded only when it is absent,
        // so an existing total is never reset here.
        if (newMobcoin_folder.exists()) {
            if (!totalMobcoins.exists()) {

                try {
                    totalMobcoins.createNewFile();
                    FileWriter mcWriter = new FileWriter(totalMobcoins);
                    // The total starts as the bare text 0, with no YAML key and no trailing
                    // newline.
                    mcWriter.write("0");
                    mcWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {

            // mkdir creates only this last folder, so it relies on the plugin data folder already
            // existing.
            newMobcoin_folder.mkdir();
            if (!totalMobcoins.exists()) {

                try {
                    totalMobcoins.createNewFile();
                    FileWriter mcWriter = new FileWriter(totalMobcoins);
                    mcWriter.write("0");
                    mcWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }


        // getCommand returns null for a command not declared in plugin.yml, so both names must be
        // listed there or enabling fails at this point.
        getCommand("mobcoins").setExecutor(new MobcoinsCommand(this));
        getCommand("transfer").setExecutor(new TransferGUICommand());

        getServer().getPluginManager().registerEvents(new SignBalanceClick(), this);
        getServer().getPluginManager().registerEvents(new SignBalance(), this);

        getServer().getPluginManager().registerEvents(new SignTotalClick(), this);

        getServer().getPluginManager().registerEvents(new SignDonateAmountGUI(this), this);
        getServer().getPluginManager().registerEvents(new SignDonate(), this);
        getServer().getPluginManager().registerEvents(new SignDonateClick(), this);

        getServer().getPluginManager().registerEvents(new TransferGUIClickListener(this), this);

        getServer().getPluginManager().registerEvents(new KillEntity(), this);

        getServer().getPluginManager().registerEvents(new RedeemMobcoinListener(this), this);

        getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);

    }

    @Override
    public void onDisable() {

        // Runs the same check as onEnable on shutdown, so a missing total file is recreated
        // holding 0 before the next start.
        File newMobcoin_folder = new File(getDataFolder()+File.separator+"MobcoinData");
        File totalMobcoins = new File(newMobcoin_folder+File.separator+"TotalMobcoins.yml");
        if (newMobcoin_folder.exists()) {
            if (!totalMobcoins.exists()) {

                try {
                    totalMobcoins.createNewFile();
                    FileWriter mcWriter = new FileWriter(totalMobcoins);
                    mcWriter.write("0");
                    mcWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {

            newMobcoin_folder.mkdir();
            if (!totalMobcoins.exists()) {

                try {
                    totalMobcoins.createNewFile();
                    FileWriter mcWriter = new FileWriter(totalMobcoins);
                    mcWriter.write("0");
                    mcWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }

    }
}
