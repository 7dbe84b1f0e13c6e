/*
 * Callback that reports through one boolean whether an operation succeeded.
 */
package com.privibex.app.widget;

public interface ResultCallback {
    void onResult(boolean isSuccess);
}
