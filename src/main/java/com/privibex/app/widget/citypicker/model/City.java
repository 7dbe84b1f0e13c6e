package com.privibex.app.widget.citypicker.model;

/**
 * A city of the picker: its name, code and pinyin (which orders the list and picks the letter).
 */
public class City {
    private final String name;
    private final String code;
    private final String pinyin;

    public City(String name, String code, String pinyin) {
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
    }

    /**
     * A city known by name and code only, with an empty pinyin.
     */
    public City(String name, String code) {
        this(name, code, "");
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }
}
