package com.privibex.app.api;

import android.content.Context;

import com.privibex.app.App;

import java.io.File;

/**
 * The app's folders, each ending with "/": CACHE_DIR is the app's cache folder, where Glide keeps
 * its images and what "clear cache" deletes; UPLOAD_DIR holds the pictures that are cropped for
 * upload or shared. StartActivity creates them.
 */
public final class CacheDirs {

    public static final String CACHE_DIR = path(App.getAppContext().getCacheDir());

    public static final String UPLOAD_DIR = path(new File(filesRoot(App.getAppContext()), "upload"));

    private CacheDirs() {
    }

    // External storage is preferred, so that camera and crop apps can write there.
    private static File filesRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static String path(File dir) {
        return dir.getAbsolutePath() + File.separator;
    }
}
