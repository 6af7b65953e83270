package com.selravik.kompis.base.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

import timber.log.Timber;

/**
 * Draws Data Matrix codes.
 */
public final class DataMatrixUtil {

    private DataMatrixUtil() {
    }

    /**
     * @return a square bitmap of the given size with the code in black on white, or null when there
     * is no code, no size or the code cannot be encoded
     */
    public static Bitmap getEncodedBitmap(final String code, final int size) {
        if (TextUtils.isEmpty(code) || size <= 0) {
            return null;
        }
        try {
            final BitMatrix matrix = new DataMatrixWriter().encode(code, BarcodeFormat.DATA_MATRIX, size, size);
            final int width = matrix.getWidth();
            final int height = matrix.getHeight();
            final int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            return width == size && height == size ? bitmap : Bitmap.createScaledBitmap(bitmap, size, size, false);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Encoding data matrix failed");
            return null;
        }
    }
}
