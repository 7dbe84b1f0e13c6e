package com.privibex.app.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera, gallery and crop screens for a picture. Each start returns its request code,
 * or -1 when no screen could be started; the picture comes back in onActivityResult.
 */
public class ImageHelper {

    /** The camera writes the photo to path. */
    public int openCamera(Activity activity, String path, int requestCode) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return start(activity, intent, requestCode);
    }

    /** The picked picture comes back as the result's data Uri. */
    public int openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return start(activity, intent, requestCode);
    }

    /** Crops the picture at source to a square and writes it as a JPEG to output. */
    public int cropImage(Activity activity, String source, String output, int requestCode) {
        File sourceFile = new File(source);
        if (!sourceFile.exists()) {
            return -1;
        }
        new File(output).getParentFile().mkdirs();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(sourceFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(output)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return start(activity, intent, requestCode);
    }

    /** The file path behind a file or media content Uri, or null when it has none. */
    public String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private int start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return requestCode;
        } catch (ActivityNotFoundException | SecurityException e) {
            return -1;
        }
    }
}
