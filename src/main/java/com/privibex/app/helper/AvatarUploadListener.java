package com.privibex.app.helper;

/**
 * Outcome of an avatar upload: the new avatar URL on success, else the error text.
 */
public interface AvatarUploadListener {

    void onAvatarUploaded(boolean success, String message);
}
