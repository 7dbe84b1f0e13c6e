package com.privibex.app.media;

/**
 * Told when the account data has been loaded and saved, or why it was not.
 */
public interface DataCallback {

    void onSuccess();

    void onError(String error);
}
