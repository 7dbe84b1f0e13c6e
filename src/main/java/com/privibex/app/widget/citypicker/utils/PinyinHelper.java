package com.privibex.app.widget.citypicker.utils;

/**
 * Maps a city's pinyin to the letter it is listed under.
 */
public class PinyinHelper {

    /**
     * The placeholder pinyins "0" and "1" give the labels of the location and hot-city rows; any
     * other pinyin gives its first letter in upper case, or "#" when it does not start with a
     * letter.
     */
    public static String getFirstLetter(String pinyin) {
        if ("0".equals(pinyin)) {
            return "定位";
        }
        if ("1".equals(pinyin)) {
            return "热门";
        }
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
