package com.privibex.app.event;

/**
 * The outcome of a WeChat payment: true when paid.
 */
public class BooleanHolder {

    private final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
