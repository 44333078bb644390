/*
 * Parses an integer string and returns it comma-grouped, so 1234567 becomes 1,234,567.
 */
package me.lewis.mobcoins.util;

import java.util.Locale;

public class FormatNumbersMethod {

    public static String formatNum(String s) {

        s = String.format(Locale.UK, "%,d", Integer.parseInt(s));

        return s;
    }
}
