/*
 * Keeps each player's mobcoin balance as a single number in a per-player text file under the
 * plugin's MobcoinData folder, and a server-wide running total in TotalMobcoins.yml. Most balance
 * changes read the first line, parse it, compute the new value and overwrite the whole file with
 * FileWriter, then send a config message whose & colour codes are turned into § codes. Kill
 * rewards roll a random amount in each mob's configured range and either credit the killer's file
 * or drop that many sunflower items, raising the total in both modes. The transfer menu builds a
 * 36-slot inventory from config entries 1 to 7 plus a book showing the balance and reward ranges.
 * No method here creates a missing file; a missing balance or total file makes the FileReader
 * throw FileNotFoundException.
 */
package me.lewis.mobcoins.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.lewis.mobcoins.Mobcoins;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class MobcoinUtils {

    /**
     * Set by the constructor; the static methods below obtain the plugin through
     * Mobcoins.getPlugin on each call instead of reading this field.
     */
    Mobcoins plugin;
    /**
     * Stores the plugin passed in; the static methods need no instance of this class to run.
     */
    public MobcoinUtils(Mobcoins plugin){
        this.plugin = plugin;
    }

    /**
     * Returns the raw first line of the player's balance file, unparsed and unformatted, so
     * callers such as checkAmount, giveToPlayer and the menu's info book do their own parsing.
     * With no file FileReader throws FileNotFoundException; with an empty file readLine returns
     * null and that null is returned.
     */
    public static String countManual(Player p, CommandSender sender) throws IOException {
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        // The assert is checked only when the JVM runs with assertions enabled (-ea); it has no
        // effect on the value returned.
        assert sender instanceof Player;
        /** MOBCOIN COUNTING SYSTEM INFO
         * THIS IS USING GETNAME AND NOT GETUUID
         */
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        // For a player named Abc this resolves to the data folder, then MobcoinData, then the file
        // "[MOBCOINS] Abc.yml". The path uses the current name, so a player who changes name gets
        // a different, separate file.
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
        BufferedReader mobcoin_reader = new BufferedReader(new FileReader(mobcoin_count));
        // Only the first line is read. The writers in this class store the number with no trailing
        // newline, so this line is the whole balance.
        String result = mobcoin_reader.readLine();
        mobcoin_reader.close();
        return result;
    }

    /**
     * Adds amount to the server-wide count by reading, adding and overwriting TotalMobcoins.yml.
     * Within this class it is called only from killMob, so add, withdrawAmount, buy, giveToPlayer,
     * resetCount and maxCount leave the total as it was.
     */
    public static void addToTotal(Integer amount) throws IOException{
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File totalMobcoins = new File(newMobcoin_folder + File.separator + "TotalMobcoins.yml");
        BufferedReader totalMobcoinsReader = new BufferedReader(new FileReader(totalMobcoins));
        // The file must hold a plain decimal integer. An empty file gives null and parseInt throws
        // NumberFormatException, which leaves the stored total untouched because no write has
        // happened yet.
        Integer value = Integer.parseInt(totalMobcoinsReader.readLine());
        totalMobcoinsReader.close();
        // Integer arithmetic wraps past Integer.MAX_VALUE, so 2147483647 plus 1 becomes
        // -2147483648. The amount is unboxed here, so a null amount throws NullPointerException
        // before the file is written.
        value = value + amount;
        String valueNow = String.valueOf(value);
        // FileWriter without the append flag truncates the file, so the new text replaces the old
        // value rather than adding a second line. The reader is closed first, so the file is not
        // open for reading and writing at once.
        FileWriter totalMobcoinsWriter = new FileWriter(totalMobcoins);
        totalMobcoinsWriter.write(valueNow);
        totalMobcoinsWriter.close();
    }
    /**
     * Returns the stored total as raw text with no parsing or formatting. It returns null if the
     * file is empty and throws FileNotFoundException if the file is missing.
     */
    public static String total() throws IOException{
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File totalMobcoins = new File(newMobcoin_folder + File.separator + "TotalMobcoins.yml");
        BufferedReader totalMobcoinsReader = new BufferedReader(new FileReader(totalMobcoins));
        String total = totalMobcoinsReader.readLine();
        totalMobcoinsReader.close();
        return total;
    }
    public static boolean checkAmount(Player p, int amt) throws IOException {
        // The test is >=, so a balance of 50 and an amt of 50 give true. A non-numeric or empty
        // balance file throws NumberFormatException instead of returning false. The player fills
        // both arguments because countManual finds the file from the first argument.
        if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= amt){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Subtracts amount from the player's stored balance and reports both the amount and the new
     * balance through the mobcoins-withdrawn message. No floor is applied: a balance of 20 minus
     * 30 stores -10, so the balance test is left to checkAmount.
     */
    public static void withdrawAmount(Player p, Integer amount) throws IOException {
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
        BufferedReader mobcoin_reader = new BufferedReader(new FileReader(mobcoin_count));
        /**
         * SUBTRACT FROM BALANCE
         */
        int before = Integer.parseInt(mobcoin_reader.readLine());
        // The reader is closed before FileWriter opens the same file, so only one handle is held
        // when the file is truncated.
        mobcoin_reader.close();
        // Example: a balance of 100 and an amount of 30 give 70, written back as the text 70. The
        // message then shows 30 for {amount} and 70 for {newamount}, both passed through
        // formatNum.
        before = before - amount;
        String after = String.valueOf(before);
        FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
        mobcoin_count_writer.write(after);
        mobcoin_count_writer.close();
        /**
         * TELL USER
         */
        p.sendMessage(plugin.getConfig().getString("mobcoins-withdrawn").replaceAll("&", "§").replaceAll("\\{amount}",FormatNumbersMethod.formatNum(amount.toString())).replaceAll("\\{newamount}",FormatNumbersMethod.formatNum(after)));
    }

    /**
     * IsInt METHOD
     */
    public static boolean isInt(String value) {
        // Any Throwable from parseInt counts as not an int. So null, blank text, decimals such as
        // 1.5 and values beyond int range such as 2147483648 all return false, while a leading +
        // or - sign, as in -7, is accepted.
        try {
            Integer.parseInt(value);
            return true;
        } catch (Throwable x) {
            return false;
        }
    }

    /**
     * Adds To User Method
     */
    public static void add(Player p, Integer amount) throws IOException {
        // Credits amount to the player's balance file, sends the mobcoins-added message and plays
        // a firework twinkle; the server total is left unchanged. Like withdrawAmount, it needs
        // the file to exist and to hold a number.
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
        BufferedReader mobcoin_reader = new BufferedReader(new FileReader(mobcoin_count));
        /**
         * ADD TO BALANCE
         */
        int before = Integer.parseInt(mobcoin_reader.readLine());
        mobcoin_reader.close();
        // Example: a balance of 40 plus 15 stores 55, and the message shows 15 as {amount} and 55
        // as {newamount}. A negative amount lowers the balance, since nothing here checks its
        // sign.
        before = before + amount;
        String after = String.valueOf(before);
        FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
        mobcoin_count_writer.write(after);
        mobcoin_count_writer.close();
        /**
         * TELL USER
         */
        p.sendMessage(plugin.getConfig().getString("mobcoins-added").replaceAll("&", "§").replaceAll("\\{amount}",FormatNumbersMethod.formatNum(amount.toString())).replaceAll("\\{newamount}",FormatNumbersMethod.formatNum(after)));
        // Volume 10 and pitch 2 give a high, loud chime. giveToPlayer and killMob play the same
        // sound with the same settings when coins arrive.
        p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_TWINKLE, 10, 2);
    }

    /**
     * Count Mobcoins Method
     */
    public static void count(Player p, CommandSender sender) throws IOException {
        // Reads the balance the same way as countManual but sends it instead of returning it. The
        // player sees it through mobcoin-balance; a different sender sees it through
        // other-user-mobcoin-balance, which names the player.
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        assert sender instanceof Player;
        /** MOBCOIN COUNTING SYSTEM INFO
         * THIS IS USING GETNAME AND NOT GETUUID
         */
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
        BufferedReader mobcoin_reader = new BufferedReader(new FileReader(mobcoin_count));
        String result = mobcoin_reader.readLine();
        mobcoin_reader.close();
        // The equals test picks the wording. A player checking their own balance gets the personal
        // text plus the optional info line, while the console or another player gets the
        // third-person text with {player} filled in.
        if (p.equals(sender)){
            p.sendMessage(plugin.getConfig().getString("mobcoin-balance").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(result)).replaceAll("&", "§"));
            // An empty mobcoin-balance-info string turns the second line off. The key must still
            // be present, because a missing key makes getString return null and isEmpty would then
            // throw.
            if (!plugin.getConfig().getString("mobcoin-balance-info").isEmpty()){
                p.sendMessage(plugin.getConfig().getString("mobcoin-balance-info").replaceAll("&", "§"));
            }
        }else{
            // {player} is the target's current name, the same name that chose the balance file
            // read above.
            sender.sendMessage(plugin.getConfig().getString("other-user-mobcoin-balance").replaceAll("\\{player}", p.getName()).replaceAll("\\{amount}", FormatNumbersMethod.formatNum(result)).replaceAll("&", "§"));
        }
    }
    /**
     * Reset Count Method
     */
    public static void resetCount(Player target) throws IOException {
        // Sets the target's balance to 0 and tells them. A missing file is left missing and nothing
        // is sent. The server total is not lowered.
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + target.getName() + ".yml");
        // Because of the exists check this call only overwrites an existing file. FileWriter on
        // its own would create a new file holding 0.
        if (mobcoin_count.exists()) {
            FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
            mobcoin_count_writer.write("0");
            mobcoin_count_writer.close();
            target.sendMessage(plugin.getConfig().getString("mobcoins-reset").replaceAll("&", "§"));
        }
    }
    /**
     * Max User
     */
    public static void maxCount(Player target) throws IOException {
        // Works like resetCount but writes the fixed balance 99999999 and sends mobcoins-maxed.
        // The old balance is discarded, not added to, and the server total is unchanged. A missing
        // file stays missing and no message is sent.
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + target.getName() + ".yml");
        if (mobcoin_count.exists()) {
            FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
            // 99999999 is below Integer.MAX_VALUE (2147483647), so later parseInt calls read it
            // back. Credits of up to 2047483648 on top of it still fit before int arithmetic
            // wraps.
            mobcoin_count_writer.write("99999999");
            mobcoin_count_writer.close();
            target.sendMessage(plugin.getConfig().getString("mobcoins-maxed").replaceAll("&", "§"));
        }
    }


    /**
     * Charges amount for a transfer-menu purchase: it subtracts the amount from the balance, sends
     * mobcoins-deducted-transfer-purchase, closes the player's open inventory and, when enabled,
     * plays a short run of sounds. It neither checks the balance nor hands over an item itself.
     */
    public static void buy(Player p, Integer amount) throws IOException {
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        /**
         * Set Variables
         */
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
        BufferedReader mobcoin_reader = new BufferedReader(new FileReader(mobcoin_count));
        /**
         * SUBTRACT FROM BALANCE
         */
        int before = Integer.parseInt(mobcoin_reader.readLine());
        mobcoin_reader.close();
        // Example: a balance of 500 and an amount of 120 store 380. A balance of 100 and the same
        // amount store -20, because no test here stops the subtraction.
        before = before - amount;
        String after = String.valueOf(before);
        FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
        mobcoin_count_writer.write(after);
        mobcoin_count_writer.close();
        /**
         * TELL USER
         */
        p.sendMessage(plugin.getConfig().getString("mobcoins-deducted-transfer-purchase").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(amount))).replaceAll("&", "§"));
        // The inventory closes only after the balance file has been written and the message sent,
        // so an IOException above leaves the menu open.
        p.closeInventory();
        // The sounds use Bukkit's tick scheduler. At 20 ticks per second the orb pickups play at
        // 0, 0.25, 0.5 and 0.75 seconds and the level-up at 1 second. When the flag is false or
        // missing, getBoolean gives false and no sound plays.
        if (plugin.getConfig().getBoolean("play-sounds-after-transfer-purchase")) {
            p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 1);
            // Each runnable is scheduled once and captures p. runTaskLater runs it on the main
            // server thread after the given delay, which is the thread Bukkit expects for
            // playSound.
            BukkitRunnable Delay1 = new BukkitRunnable() {
                @Override
                public void run() {
                    p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 1);
                }
            };
            Delay1.runTaskLater(plugin, 5L);
            BukkitRunnable Delay2 = new BukkitRunnable() {
                @Override
                public void run() {
                    p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 1);
                }
            };
            Delay2.runTaskLater(plugin, 10L);
            BukkitRunnable Delay3 = new BukkitRunnable() {
                @Override
                public void run() {
                    p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 1);
                }
            };
            Delay3.runTaskLater(plugin, 15L);
            BukkitRunnable Delay4 = new BukkitRunnable() {
                @Override
                public void run() {
                    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 1);
                }
            };
            Delay4.runTaskLater(plugin, 20L);
        }
    }

    /**
     * Moves amount from p to target. It validates the amount, checks p's balance, rewrites p's
     * file and then target's file, and finally messages and chimes both players. The server total
     * does not change, since the coins only move.
     */
    public static void giveToPlayer(Player p, Player target, Integer amount) throws IOException {
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        /**
         * Check Amount
         */
        if (amount == null || amount <= 0) {
            p.sendMessage("§cThe amount of Mobcoins to send must be a positive number.");
            return;
        }
        // Equal amounts are allowed: a balance of 20 and an amount of 20 sends everything and
        // leaves p with 0. A non-numeric balance file throws NumberFormatException here, before
        // anything is opened for writing.
        if (Integer.parseInt(MobcoinUtils.countManual(p, p)) >= amount) {
            /**
             * Set Variables
             */
            File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
            File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
            BufferedReader mobcoin_reader = new BufferedReader(new FileReader(mobcoin_count));

            File newMobcoin_folder2 = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
            File mobcoin_count2 = new File(newMobcoin_folder2 + File.separator + "[MOBCOINS] " + target.getName() + ".yml");
            // Both files are opened for reading before any write. A missing target file therefore
            // throws FileNotFoundException here, before p is charged.
            BufferedReader mobcoin_reader2 = new BufferedReader(new FileReader(mobcoin_count2));
            /**
             * SUBTRACT + ADD TO BALANCES
             */
            int before = Integer.parseInt(mobcoin_reader.readLine());
            mobcoin_reader.close();
            // Example: p has 50, target has 10 and the amount is 20. p's file becomes 30 here, and
            // target's file becomes 30 in the steps below.
            before = before - amount;
            String after = String.valueOf(before);
            FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
            mobcoin_count_writer.write(after);
            mobcoin_count_writer.close();
            // The target's balance is parsed only after p's file has been rewritten. If this parse
            // throws, p has already been charged and target has not been credited.
            int before2 = Integer.parseInt(mobcoin_reader2.readLine());
            mobcoin_reader2.close();
            before2 = before2 + amount;
            String after2 = String.valueOf(before2);
            FileWriter mobcoin_count_writer2 = new FileWriter(mobcoin_count2);
            mobcoin_count_writer2.write(after2);
            mobcoin_count_writer2.close();
            /**
             * TELL USER
             */
            p.sendMessage(plugin.getConfig().getString("mobcoins-deducted-sent").replaceAll("&","§").replaceAll("\\{amount}",FormatNumbersMethod.formatNum(amount.toString())).replaceAll("\\{to}", target.getName()));
            // {from} carries p's name so target sees who sent the coins. The & codes are converted
            // before the placeholders are filled, as in the message to p.
            target.sendMessage(plugin.getConfig().getString("mobcoins-added-received").replaceAll("&","§").replaceAll("\\{amount}",FormatNumbersMethod.formatNum(amount.toString())).replaceAll("\\{from}", p.getName()));

            p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_TWINKLE, 10, 2);
            target.playSound(target.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_TWINKLE, 10, 2);
        }else{
            // This text is hard-coded rather than read from config, like the message for a
            // non-positive amount above.
            p.sendMessage("§cYou do not have enough Mobcoins to send to §f" + target.getName());
        }
    }

    /**
     * Rewards p for killing entity of type mob. Nine types pay: zombie, skeleton, blaze, wither
     * skeleton, enderman, creeper, spider, cave spider and wither. Any other type only hears the
     * sound. The flag mobcoin-item-drop-instead chooses between crediting the balance file
     * directly and dropping sunflower items at the entity's location.
     */
    public static void killMob(Player p, EntityType mob, Entity entity) throws IOException {
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        /**
         * Set Variables
         */
        File newMobcoin_folder = new File(plugin.getDataFolder() + File.separator + "MobcoinData");
        File mobcoin_count = new File(newMobcoin_folder + File.separator + "[MOBCOINS] " + p.getName() + ".yml");
        // The reader is opened before either mode runs, so p needs a balance file even when coins
        // drop as items. It is closed once, at the end of the method.
        BufferedReader mobcoin_reader = new BufferedReader(new FileReader(mobcoin_count));

        /**
         * Play Sound
         */
        p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_TWINKLE, 10, 2);

        // getBoolean returns false for a missing key, so when the flag is unset the reward goes
        // straight into the balance file.
        if(!plugin.getConfig().getBoolean("mobcoin-item-drop-instead")){
            // Each case reads its own min and max keys. getInt returns 0 for a missing key, so an
            // unset pair pays 0 every time, and the balance and total are still rewritten with an
            // unchanged value.
            switch (mob) {
                case ZOMBIE:
                    int zombieMin = plugin.getConfig().getInt("zombie-minimum");
                    int zombieMax = plugin.getConfig().getInt("zombie-maximum");
                    // Each payout falls between min and max, both included. With zombie-minimum 2
                    // and zombie-maximum 5, Math.random() * 4 + 2 lies in [2, 6) and the cast
                    // truncates it to 2..5. Every mob case below uses the same formula.
                    int randomAmt = (int) (Math.random() * (zombieMax - zombieMin + 1) + zombieMin);
                    // Only one case runs per call, so the single readLine in that case gets the
                    // whole stored balance.
                    int before = Integer.parseInt(mobcoin_reader.readLine());
                    // The total is raised before p's file is rewritten. If TotalMobcoins.yml is
                    // missing or unreadable, the IOException also stops p's credit and the
                    // message.
                    before = before + randomAmt;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after = String.valueOf(before);
                    // Example: a balance of 100 plus a roll of 4 stores 104, and the message shows
                    // 4 with Zombie as {mob}.
                    FileWriter mobcoin_count_writer = new FileWriter(mobcoin_count);
                    mobcoin_count_writer.write(after);
                    mobcoin_count_writer.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt))).replaceAll("\\{mob}", "Zombie").replaceAll("&", "§"));
                    break;
                case SKELETON:
                    int skeleMin = plugin.getConfig().getInt("skeleton-minimum");
                    int skeleMax = plugin.getConfig().getInt("skeleton-maximum");
                    // This follows the zombie case with the skeleton keys. A skeleton-minimum of 1
                    // and a skeleton-maximum of 3 give 1, 2 or 3 with equal chance.
                    int randomAmt2 = (int) (Math.random() * (skeleMax - skeleMin + 1) + skeleMin);
                    int before2 = Integer.parseInt(mobcoin_reader.readLine());
                    before2 = before2 + randomAmt2;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt2);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after2 = String.valueOf(before2);
                    FileWriter mobcoin_count_writer2 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer2.write(after2);
                    mobcoin_count_writer2.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt2))).replaceAll("\\{mob}", "Skeleton").replaceAll("&", "§"));
                    break;
                case BLAZE:
                    int blazeMin = plugin.getConfig().getInt("blaze-minimum");
                    int blazeMax = plugin.getConfig().getInt("blaze-maximum");
                    // Equal minimum and maximum, for instance both 5, make the range width 1, so
                    // every blaze pays exactly 5.
                    int randomAmt3 = (int) (Math.random() * (blazeMax - blazeMin + 1) + blazeMin);
                    int before3 = Integer.parseInt(mobcoin_reader.readLine());
                    before3 = before3 + randomAmt3;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt3);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after3 = String.valueOf(before3);
                    FileWriter mobcoin_count_writer3 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer3.write(after3);
                    mobcoin_count_writer3.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt3))).replaceAll("\\{mob}", "Blaze").replaceAll("&", "§"));
                    break;
                case WITHER_SKELETON:
                    int witherskeleMin = plugin.getConfig().getInt("wither-skeleton-minimum");
                    int witherskeleMax = plugin.getConfig().getInt("wither-skeleton-maximum");
                    // The wither skeleton keys are wither-skeleton-*, separate from the wither-*
                    // keys that the WITHER case reads.
                    int randomAmt4 = (int) (Math.random() * (witherskeleMax - witherskeleMin + 1) + witherskeleMin);
                    int before4 = Integer.parseInt(mobcoin_reader.readLine());
                    before4 = before4 + randomAmt4;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt4);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after4 = String.valueOf(before4);
                    FileWriter mobcoin_count_writer4 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer4.write(after4);
                    mobcoin_count_writer4.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt4))).replaceAll("\\{mob}", "Wither Skeleton").replaceAll("&", "§"));
                    break;
                case ENDERMAN:
                    int enderMin = plugin.getConfig().getInt("ender-minimum");
                    int enderMax = plugin.getConfig().getInt("ender-maximum");
                    // The keys are ender-minimum and ender-maximum, while the message names the
                    // mob Enderman.
                    int randomAmt5 = (int) (Math.random() * (enderMax - enderMin + 1) + enderMin);
                    int before5 = Integer.parseInt(mobcoin_reader.readLine());
                    before5 = before5 + randomAmt5;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt5);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after5 = String.valueOf(before5);
                    FileWriter mobcoin_count_writer5 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer5.write(after5);
                    mobcoin_count_writer5.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt5))).replaceAll("\\{mob}", "Enderman").replaceAll("&", "§"));
                    break;
                case CREEPER:
                    int creepMin = plugin.getConfig().getInt("creeper-minimum");
                    int creepMax = plugin.getConfig().getInt("creeper-maximum");
                    int randomAmt6 = (int) (Math.random() * (creepMax - creepMin + 1) + creepMin);
                    int before6 = Integer.parseInt(mobcoin_reader.readLine());
                    before6 = before6 + randomAmt6;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt6);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after6 = String.valueOf(before6);
                    FileWriter mobcoin_count_writer6 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer6.write(after6);
                    mobcoin_count_writer6.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt6))).replaceAll("\\{mob}", "Creeper").replaceAll("&", "§"));
                    break;
                case SPIDER:
                    int spiderMin = plugin.getConfig().getInt("spider-minimum");
                    int spiderMax = plugin.getConfig().getInt("spider-maximum");
                    // Spider keys are spider-*; the CAVE_SPIDER case below reads its own separate
                    // pair.
                    int randomAmt7 = (int) (Math.random() * (spiderMax - spiderMin + 1) + spiderMin);
                    int before7 = Integer.parseInt(mobcoin_reader.readLine());
                    before7 = before7 + randomAmt7;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt7);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after7 = String.valueOf(before7);
                    FileWriter mobcoin_count_writer7 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer7.write(after7);
                    mobcoin_count_writer7.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt7))).replaceAll("\\{mob}", "Spider").replaceAll("&", "§"));
                    break;
                case CAVE_SPIDER:
                    int cspiderMin = plugin.getConfig().getInt("cavespider-minimum");
                    int cspiderMax = plugin.getConfig().getInt("cavespider-maximum");
                    // Cave spider keys are cavespider-*, with no hyphen between the words, while
                    // the message text shows Cave Spider.
                    int randomAmt8 = (int) (Math.random() * (cspiderMax - cspiderMin + 1) + cspiderMin);
                    int before8 = Integer.parseInt(mobcoin_reader.readLine());
                    before8 = before8 + randomAmt8;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt8);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after8 = String.valueOf(before8);
                    FileWriter mobcoin_count_writer8 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer8.write(after8);
                    mobcoin_count_writer8.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt8))).replaceAll("\\{mob}", "Cave Spider").replaceAll("&", "§"));
                    break;
                case WITHER:
                    int wMin = plugin.getConfig().getInt("wither-minimum");
                    int wMax = plugin.getConfig().getInt("wither-maximum");
                    // Wither rewards use wither-minimum and wither-maximum, which the info book in
                    // openTransferMenu also shows.
                    int randomAmt9 = (int) (Math.random() * (wMax - wMin + 1) + wMin);
                    int before9 = Integer.parseInt(mobcoin_reader.readLine());
                    before9 = before9 + randomAmt9;

                    // FOR THE TOTAL MOBCOINS METHOD
                    MobcoinUtils.addToTotal(randomAmt9);
                    // FOR THE TOTAL MOBCOINS METHOD

                    String after9 = String.valueOf(before9);
                    FileWriter mobcoin_count_writer9 = new FileWriter(mobcoin_count);
                    mobcoin_count_writer9.write(after9);
                    mobcoin_count_writer9.close();
                    p.sendMessage(plugin.getConfig().getString("mobcoins-from-mob-msg").replaceAll("\\{amount}", FormatNumbersMethod.formatNum(String.valueOf(randomAmt9))).replaceAll("\\{mob}", "Wither").replaceAll("&", "§"));
                    break;
            }
        }else{
            /**
             * Mobcoins Items
             */
            if (plugin.getConfig().getBoolean("mobcoin-item-drop-instead")){
                //primary vars
                int randomAmt;
                // One sunflower stack with an amount of 1 is built before the switch and reused.
                // Each dropItem call below spawns a separate item entity from it.
                ItemStack mobcoin_item = new ItemStack(Material.SUNFLOWER);
                ItemMeta mobcoin_itemMeta = mobcoin_item.getItemMeta();
                // Only the display name gets & codes turned into §. The lore lines from
                // mobcoin-item-lore are set as they are stored in config.
                mobcoin_itemMeta.setDisplayName(plugin.getConfig().getString("mobcoin-item-name").replaceAll("&", "§"));
                //lore
                mobcoin_itemMeta.setLore((List<String>) plugin.getConfig().getList("mobcoin-item-lore"));
                // getItemMeta hands back a copy, so the name and lore reach the stack only when
                // setItemMeta is called here.
                mobcoin_item.setItemMeta(mobcoin_itemMeta);

                // The switch covers the same nine mob types and config keys as the balance branch.
                // Here nothing is written to p's file, so the coins exist only as items on the
                // ground.
                switch (mob) {
                    case ZOMBIE:
                        int zombieMin = plugin.getConfig().getInt("zombie-minimum");
                        int zombieMax = plugin.getConfig().getInt("zombie-maximum");
                        // This uses the same min to max range as the balance branch. A
                        // result of 0 or less drops nothing, yet the total still changes by that
                        // amount.
                        randomAmt = (int) (Math.random() * (zombieMax - zombieMin + 1) + zombieMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt; amt++) {
                            // Example: a roll of 3 runs this loop three times and leaves three
                            // separate one-sunflower item entities at the mob's location, not a
                            // single stack of 3.
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            // The hologram flag is read on each pass. When it is true, every
                            // dropped item shows the configured name above it in the world.
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case SKELETON:
                        int skeleMin = plugin.getConfig().getInt("skeleton-minimum");
                        int skeleMax = plugin.getConfig().getInt("skeleton-maximum");
                        int randomAmt2 = (int) (Math.random() * (skeleMax - skeleMin + 1) + skeleMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt2);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt2; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case BLAZE:
                        int blazeMin = plugin.getConfig().getInt("blaze-minimum");
                        int blazeMax = plugin.getConfig().getInt("blaze-maximum");
                        int randomAmt3 = (int) (Math.random() * (blazeMax - blazeMin + 1) + blazeMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt3);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt3; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case WITHER_SKELETON:
                        int witherskeleMin = plugin.getConfig().getInt("wither-skeleton-minimum");
                        int witherskeleMax = plugin.getConfig().getInt("wither-skeleton-maximum");
                        int randomAmt4 = (int) (Math.random() * (witherskeleMax - witherskeleMin + 1) + witherskeleMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt4);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt4; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case ENDERMAN:
                        int enderMin = plugin.getConfig().getInt("ender-minimum");
                        int enderMax = plugin.getConfig().getInt("ender-maximum");
                        int randomAmt5 = (int) (Math.random() * (enderMax - enderMin + 1) + enderMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt5);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt5; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case CREEPER:
                        int creepMin = plugin.getConfig().getInt("creeper-minimum");
                        int creepMax = plugin.getConfig().getInt("creeper-maximum");
                        int randomAmt6 = (int) (Math.random() * (creepMax - creepMin + 1) + creepMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt6);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt6; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case SPIDER:
                        int spiderMin = plugin.getConfig().getInt("spider-minimum");
                        int spiderMax = plugin.getConfig().getInt("spider-maximum");
                        int randomAmt7 = (int) (Math.random() * (spiderMax - spiderMin + 1) + spiderMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt7);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt7; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case CAVE_SPIDER:
                        int cspiderMin = plugin.getConfig().getInt("cavespider-minimum");
                        int cspiderMax = plugin.getConfig().getInt("cavespider-maximum");
                        int randomAmt8 = (int) (Math.random() * (cspiderMax - cspiderMin + 1) + cspiderMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt8);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt8; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                    case WITHER:
                        int witherMin = plugin.getConfig().getInt("wither-minimum");
                        int witherMax = plugin.getConfig().getInt("wither-maximum");
                        int randomAmt9 = (int) (Math.random() * (witherMax - witherMin + 1) + witherMin);

                        // FOR THE TOTAL MOBCOINS METHOD
                        addToTotal(randomAmt9);
                        // FOR THE TOTAL MOBCOINS METHOD

                        //Drop one item per mobcoin
                        for (int amt = 0; amt < randomAmt9; amt++) {
                            Entity drops = entity.getWorld().dropItem(entity.getLocation(), mobcoin_item);
                            if(plugin.getConfig().getBoolean("mobcoin-item-drop-holograms")){
                                drops.setCustomName(plugin.getConfig().getString("mobcoin-item-hologram-name").replaceAll("&", "§"));
                                drops.setCustomNameVisible(true);
                            }
                        }
                        break;
                }
            }
        }
        // Closes the balance reader in both modes, including for mob types outside the switch,
        // which leave it unread.
        mobcoin_reader.close();
    }

    /**
     * Builds and opens a 4-row chest GUI for p: black glass panes as a backdrop, seven
     * configurable purchase items at fixed slots and an info book in the last slot, then an
     * optional sound. Nothing is charged here; the menu only displays prices and quantities read
     * from config.
     */
    public static void openTransferMenu(Player p) throws IOException {
        Mobcoins plugin = Mobcoins.getPlugin(Mobcoins.class);
        /**
         * Transfer GUI Object.. use for all different items
         */
        Inventory transfer = Bukkit.createInventory(p, 9*4, plugin.getConfig().getString("gui-title").replaceAll("&", "§") + " [/transfer]");

        /**
         * Background Code. Use for all background items.
         */
        ItemStack background = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta backgroundMeta = background.getItemMeta();
        // A grey space as the name keeps the pane's default item name from showing when a player
        // hovers over the backdrop.
        backgroundMeta.setDisplayName("§7 ");
        background.setItemMeta(backgroundMeta);

        ItemStack[] backgroundItems = {background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background,background};
        // setContents fills the slots from index 0 in array order. Each later setItem call then
        // replaces the pane at its slot.
        transfer.setContents(backgroundItems);

        /**
         * Item 1
         */
        ItemStack one = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("gui-item-type")));
        // Each of items 1 to 7 reads the section items.<n> in config. gui-item-type must be an
        // exact Material constant name, because Material.valueOf throws IllegalArgumentException
        // for anything else. gui-item-name, cost, quantity and nullable-gui-item-rarity supply the
        // name and lore.
        ItemMeta one_meta = one.getItemMeta();
        one_meta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("gui-item-name").replaceAll("&", "§"));
        ArrayList<String> one_lore = new ArrayList<>();
        one_lore.add("§7 ");
        // cost and quantity are read as text and shown exactly as written, with no formatNum
        // grouping, unlike the balance on the info book.
        one_lore.add("§6§l- §r§ePrice: §7¤§f§n"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("cost"));
        one_lore.add("§6§l- §r§eQuantity: §7"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("quantity"));
        // The rarity entry must be present. An empty string skips the rarity line, but a missing
        // key makes getString return null and isEmpty would throw.
        if (!plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("nullable-gui-item-rarity").isEmpty()){
            one_lore.add("§6§l- §r§eRarity: "+ plugin.getConfig().getConfigurationSection("items").getConfigurationSection("1").getString("nullable-gui-item-rarity").replaceAll("&", "§"));
        }
        // The blank lines before and after set the price, quantity and rarity details apart from
        // the item name.
        one_lore.add("§7 ");
        one_meta.setLore(one_lore);
        one.setItemMeta(one_meta);

        /**
         * Item 2
         */
        ItemStack two = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("gui-item-type")));
        // Items 2 to 7 repeat the item 1 steps with their own config section. Each section must be
        // complete, because any missing key stops the menu from opening.
        ItemMeta two_meta = two.getItemMeta();
        two_meta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("gui-item-name").replaceAll("&", "§"));
        ArrayList<String> two_lore = new ArrayList<>();
        two_lore.add("§7 ");
        two_lore.add("§6§l- §r§ePrice: §7¤§f§n"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("cost"));
        two_lore.add("§6§l- §r§eQuantity: §7"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("quantity"));
        if (!plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("nullable-gui-item-rarity").isEmpty()){
            two_lore.add("§6§l- §r§eRarity: "+ plugin.getConfig().getConfigurationSection("items").getConfigurationSection("2").getString("nullable-gui-item-rarity").replaceAll("&", "§"));
        }
        two_lore.add("§7 ");
        two_meta.setLore(two_lore);
        two.setItemMeta(two_meta);

        /**
         * Item 3
         */
        ItemStack three = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("gui-item-type")));
        ItemMeta three_meta = three.getItemMeta();
        three_meta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("gui-item-name").replaceAll("&", "§"));
        ArrayList<String> three_lore = new ArrayList<>();
        three_lore.add("§7 ");
        three_lore.add("§6§l- §r§ePrice: §7¤§f§n"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("cost"));
        three_lore.add("§6§l- §r§eQuantity: §7"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("quantity"));
        if (!plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("nullable-gui-item-rarity").isEmpty()){
            three_lore.add("§6§l- §r§eRarity: "+ plugin.getConfig().getConfigurationSection("items").getConfigurationSection("3").getString("nullable-gui-item-rarity").replaceAll("&", "§"));
        }
        three_lore.add("§7 ");
        three_meta.setLore(three_lore);
        three.setItemMeta(three_meta);

        /**
         * Item 4
         */
        ItemStack four = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("gui-item-type")));
        ItemMeta four_meta = four.getItemMeta();
        four_meta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("gui-item-name").replaceAll("&", "§"));
        ArrayList<String> four_lore = new ArrayList<>();
        four_lore.add("§7 ");
        four_lore.add("§6§l- §r§ePrice: §7¤§f§n"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("cost"));
        four_lore.add("§6§l- §r§eQuantity: §7"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("quantity"));
        if (!plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("nullable-gui-item-rarity").isEmpty()){
            four_lore.add("§6§l- §r§eRarity: "+ plugin.getConfig().getConfigurationSection("items").getConfigurationSection("4").getString("nullable-gui-item-rarity").replaceAll("&", "§"));
        }
        four_lore.add("§7 ");
        four_meta.setLore(four_lore);
        four.setItemMeta(four_meta);

        /**
         * Item 5
         */
        ItemStack five = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("gui-item-type")));
        ItemMeta five_meta = five.getItemMeta();
        five_meta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("gui-item-name").replaceAll("&", "§"));
        ArrayList<String> five_lore = new ArrayList<>();
        five_lore.add("§7 ");
        five_lore.add("§6§l- §r§ePrice: §7¤§f§n"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("cost"));
        five_lore.add("§6§l- §r§eQuantity: §7"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("quantity"));
        if (!plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("nullable-gui-item-rarity").isEmpty()){
            five_lore.add("§6§l- §r§eRarity: "+ plugin.getConfig().getConfigurationSection("items").getConfigurationSection("5").getString("nullable-gui-item-rarity").replaceAll("&", "§"));
        }
        five_lore.add("§7 ");
        five_meta.setLore(five_lore);
        five.setItemMeta(five_meta);

        /**
         * Item 6
         */
        ItemStack six = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("gui-item-type")));
        ItemMeta six_meta = six.getItemMeta();
        six_meta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("gui-item-name").replaceAll("&", "§"));
        ArrayList<String> six_lore = new ArrayList<>();
        six_lore.add("§7 ");
        six_lore.add("§6§l- §r§ePrice: §7¤§f§n"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("cost"));
        six_lore.add("§6§l- §r§eQuantity: §7"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("quantity"));
        if (!plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("nullable-gui-item-rarity").isEmpty()){
            six_lore.add("§6§l- §r§eRarity: "+ plugin.getConfig().getConfigurationSection("items").getConfigurationSection("6").getString("nullable-gui-item-rarity").replaceAll("&", "§"));
        }
        six_lore.add("§7 ");
        six_meta.setLore(six_lore);
        six.setItemMeta(six_meta);

        /**
         * Item 7
         */
        ItemStack seven = new ItemStack(Material.valueOf(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("gui-item-type")));
        ItemMeta seven_meta = seven.getItemMeta();
        seven_meta.setDisplayName(plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("gui-item-name").replaceAll("&", "§"));
        ArrayList<String> seven_lore = new ArrayList<>();
        seven_lore.add("§7 ");
        seven_lore.add("§6§l- §r§ePrice: §7¤§f§n"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("cost"));
        seven_lore.add("§6§l- §r§eQuantity: §7"+plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("quantity"));
        if (!plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("nullable-gui-item-rarity").isEmpty()){
            seven_lore.add("§6§l- §r§eRarity: "+ plugin.getConfig().getConfigurationSection("items").getConfigurationSection("7").getString("nullable-gui-item-rarity").replaceAll("&", "§"));
        }
        seven_lore.add("§7 ");
        seven_meta.setLore(seven_lore);
        seven.setItemMeta(seven_meta);

        /**
         * Info Item
         */
        ItemStack info = new ItemStack(Material.BOOK);
        ItemMeta info_meta = info.getItemMeta();
        // countManual supplies the raw balance text for formatNum to shape. A missing balance file
        // throws here, so the menu never opens.
        info_meta.setDisplayName("§eYou have §6§n"+FormatNumbersMethod.formatNum(String.valueOf(countManual(p, p)))+"§r §eMobcoins");
        ArrayList<String> info_lore = new ArrayList<>();
        info_lore.add("§7 ");
        info_lore.add("§7Mobcoins are obtained by killing hostile mobs, spend them using this §n/transfer");
        info_lore.add("§7menu!");
        info_lore.add("§7 ");
        // The percentage chances in these lines are fixed text. Only the minimum and maximum
        // figures come from config.
        info_lore.add("§eSpiders§7 give §6"+plugin.getConfig().getInt("spider-minimum")+"§6-"+plugin.getConfig().getInt("spider-maximum")+" §7(§f13% chance§7)");
        info_lore.add("§eZombies§7 give §6"+plugin.getConfig().getInt("zombie-minimum")+"§6-"+plugin.getConfig().getInt("zombie-maximum")+" §7(§f13% chance§7)");
        info_lore.add("§eSkeletons§7 give §6"+plugin.getConfig().getInt("skeleton-minimum")+"§6-"+plugin.getConfig().getInt("skeleton-maximum")+" §7(§f13% chance§7)");
        info_lore.add("§eEndermen§7 give §6"+plugin.getConfig().getInt("ender-minimum")+"§6-"+plugin.getConfig().getInt("ender-maximum")+" §7(§f15% chance§7)");
        info_lore.add("§eBlaze§7 give §6"+plugin.getConfig().getInt("blaze-minimum")+"§6-"+plugin.getConfig().getInt("blaze-maximum")+" §7(§f17% chance§7)");
        info_lore.add("§eCreepers§7 give §6"+plugin.getConfig().getInt("creeper-minimum")+"§6-"+plugin.getConfig().getInt("creeper-maximum")+" §7(§f17% chance§7)");
        info_lore.add("§eCave Spiders§7 give §6"+plugin.getConfig().getInt("cavespider-minimum")+"§6-"+plugin.getConfig().getInt("cavespider-maximum")+" §7(§f17% chance§7)");
        info_lore.add("§eWither Skeletons§7 give §6"+plugin.getConfig().getInt("wither-skeleton-minimum")+"§6-"+plugin.getConfig().getInt("wither-skeleton-maximum")+" §7(§f25% chance§7)");
        info_lore.add("§eWithers§7 give §6"+plugin.getConfig().getInt("wither-minimum")+"§6-"+plugin.getConfig().getInt("wither-maximum")+" §7(§f50% chance§7)");
        info_meta.setLore(info_lore);
        info.setItemMeta(info_meta);

        /**
         * Setup Items
         */
        transfer.setItem(10, one);
        // The slot index is row * 9 + column. Items 1 to 4 sit at 10, 12, 14 and 16 on the second
        // row, and items 5 to 7 at 20, 22 and 24 on the third, with a pane between each pair.
        transfer.setItem(12, two);
        transfer.setItem(14, three);
        transfer.setItem(16, four);
        transfer.setItem(20, five);
        transfer.setItem(22, six);
        transfer.setItem(24, seven);
        // 9*4-1 is 35, the bottom-right slot of the 36-slot menu.
        transfer.setItem(9*4-1, info);

        // The inventory opens before the sound. A bad sound name, which makes Sound.valueOf throw,
        // therefore still leaves the menu open.
        p.openInventory(transfer);

        // A missing nullable-menu-open-sound key gives null and skips the sound. When it is set,
        // it must be an exact Sound constant name, and menu-sound-vol and menu-sound-pitch are
        // read as whole numbers.
        if(plugin.getConfig().getString("nullable-menu-open-sound") != null){
            p.playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("nullable-menu-open-sound")), plugin.getConfig().getInt("menu-sound-vol"),plugin.getConfig().getInt("menu-sound-pitch"));
        }
    }
}
