package com.christain.appbase.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Asset and file copies. */
public class FileUtil {

    /** Copies the asset to a file of the same name in the cache dir; null when that fails. */
    public static File getAssetFile(Context context, String assetName) {
        File file = new File(context.getCacheDir(), assetName);
        try {
            copy(context.getAssets().open(assetName), file);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies src to dest, making dest's folders; false when src is null or the copy fails. */
    public static boolean copyFile(File src, File dest) {
        if (src == null || !src.isFile()) {
            return false;
        }
        try {
            copy(new FileInputStream(src), dest);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            if (out != null) {
                out.close();
            }
        }
    }
}
