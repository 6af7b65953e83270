package com.selravik.kompis.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Decodes and stores bitmaps. Saved bitmaps go to the "images" folder of the cache directory, which
 * the app's FileProvider shares.
 */
public final class BitmapUtil {

    private static final String IMAGE_FOLDER = "images";

    private static final int JPEG_QUALITY = 90;

    private BitmapUtil() {
    }

    /**
     * Decodes base64 image data, with or without a "data:image/...;base64," prefix.
     *
     * @return the bitmap, or null when the data is empty or not an image
     */
    public static Bitmap getBitmapFromBase64(final String base64Data) {
        if (base64Data == null || base64Data.isEmpty()) {
            return null;
        }
        final String data = base64Data.substring(base64Data.indexOf(',') + 1);
        try {
            final byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Timber.w(e, "Invalid base64 image data");
            return null;
        }
    }

    public static File getCacheFile(final Context context, final String fileName) {
        return new File(new File(context.getCacheDir(), IMAGE_FOLDER), fileName);
    }

    /**
     * Writes the bitmap as a JPEG to {@link #getCacheFile(Context, String)}, replacing an older file.
     */
    public static void saveBitmap(final Bitmap bitmap, final Context context, final String fileName) {
        final File file = getCacheFile(context, fileName);
        final File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            Timber.w("Unable to create folder %s", folder);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Timber.e(e, "Save bitmap failed");
        }
    }
}
