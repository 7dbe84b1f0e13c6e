package com.christain.appbase.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formatting and parsing of the server's time strings. */
public class DateUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" time (the seconds or the whole time may be left out). */
    public static long parseDate(String text) {
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        throw new IllegalArgumentException("Unparseable date: " + text);
    }
}
