package com.privibex.app.media;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money texts and sums, rounded half up.
 */
public class MoneyFormatter {

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static String format(double value) {
        return format(value, 2, "0.00");
    }

    /** Rounds to scale decimals, then formats with the DecimalFormat pattern and a "." point. */
    public static String format(double value, int scale, String pattern) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(rounded);
    }

    /** value times count, rounded to scale decimals with the given mode. */
    public static double multiply(double value, int count, int scale, RoundingMode mode) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(count)).setScale(scale, mode).doubleValue();
    }
}
