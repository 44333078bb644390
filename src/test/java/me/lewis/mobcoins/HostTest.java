/*
 * Base for the plug-in tests: run feeds a list of steps to StandInServer as its console, captures
 * everything printed to System.out, fails on known error text and returns the output. Helpers read
 * and write the plug-in's data folder inside a temporary directory of each test, so files written
 * before run are what the plug-in finds when it enables, and files read afterwards show what it
 * left.
 */
package me.lewis.mobcoins;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the stand-in server on the compiled plug-in, in a server folder of each test's own, and
 * gives back what it printed. A step is a console line, or a Runnable run between two lines.
 */
abstract class HostTest {

    /**
     * JUnit makes a fresh directory for every test, so no balance, total or config carries over
     * between tests.
     */
    @TempDir
    File folder;

    String run(Object... steps) throws Exception {
        return start(true, steps);
    }

    String start(boolean placeholderApi, Object... steps) throws Exception {
        Iterator<Object> next = List.of(steps).iterator();
        // readLine runs Runnable steps in place until it reaches a String, which becomes the next
        // console line; once the steps run out it returns null, the usual end-of-input value for a
        // reader.
        BufferedReader console = new BufferedReader(Reader.nullReader()) {
            @Override
            public String readLine() {
                while (next.hasNext()) {
                    Object step = next.next();
                    if (step instanceof Runnable) {
                        ((Runnable) step).run();
                    } else {
                        return (String) step;
                    }
                }
                return null;
            }
        };
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured as UTF-8 so § colour codes compare exactly; the finally puts the real
        // System.out back even when the server throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            StandInServer.run(folder, new File("target/classes"), placeholderApi, console);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        // Each of these strings marks a failed listener, command or task, so a handler that throws
        // fails the test even when the expected text also appears.
        for (String fault : new String[] {"Could not pass", "internal error", "* cannot do", "task threw"}) {
            assertFalse(text.contains(fault), text);
        }
        return text;
    }

    File data(String name) {
        return new File(folder, "plugins/Mobcoins/MobcoinData/" + name);
    }

    int balance(String player) throws IOException {
        // A balance file holds only the number as text, e.g. 36, and is parsed whole.
        return Integer.parseInt(Files.readString(data("[MOBCOINS] " + player + ".yml").toPath()));
    }

    int total() throws IOException {
        return Integer.parseInt(Files.readString(data("TotalMobcoins.yml").toPath()));
    }

    /** Writes a file of the plug-in's data folder, as an earlier run or an admin would have. */
    void write(String path, Object content) {
        File file = new File(folder, "plugins/Mobcoins/" + path);
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), String.valueOf(content));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void setBalance(String player, int amount) {
        write("MobcoinData/[MOBCOINS] " + player + ".yml", amount);
    }

    int count(String text, String part) {
        // Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
        // counts: "a,b," split on "," gives 3 pieces, 2 matches.
        return text.split(Pattern.quote(part), -1).length - 1;
    }
}
