package com.selravik.kompis.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Utility class for image manipulations
 */
public class ImageUtil {

    public static final String BBOX_RECT_X0 = "bbox.rect_x0";
    public static final String BBOX_RECT_Y0 = "bbox.rect_y0";
    public static final String BBOX_RECT_X1 = "bbox.rect_x1";
    public static final String BBOX_RECT_Y1 = "bbox.rect_y1";
    public static final String IMAGE_KEY = "image_key";
    public static final String FILE_NAME_VISION_TMP = "vision_tmp.jpg";
    public static final String FILE_NAME_VISION_CROPPED_TMP = "vision_cropped_tmp.jpg";
    /**
     * JPEG quality on the 0–100 scale passed to Bitmap.compress.
     */
    private static final int COMPRESSION_RATIO = 50;

    private ImageUtil() {
        //empty constructor
    }

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) taken from the EXIF
     * orientation tag. Returns 0 for null input, malformed data or a missing tag.
     */
    public static int getOrientation(final byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }

        int offset = 0;
        int length = 0;

        // ISO/IEC 10918-1:1993(E)
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            // The loop consumes one 0xFF prefix byte per pass and stops at a non-marker byte or
            // when fewer than four bytes remain.
            int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                // Fill byte: offset already points at it, so the next pass treats it as the
                // prefix.
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                // SOI and TEM carry no length field, so there is nothing to skip.
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                // SOS starts entropy-coded data and EOI ends the image, so no EXIF segment can
                // follow.
                break;
            }

            // Get the length and check if it is reasonable.
            length = readValue(jpeg, offset, 2, false);
            // The big-endian segment length counts its own two bytes, so values below 2 are
            // malformed.
            if (length < 2) {
                Timber.e("Invalid length");
                return 0;
            } else if (offset + length > jpeg.length) {
                Timber.e("Invalid length");
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && readValue(jpeg, offset + 2, 4, false) == 0x45786966
                    && readValue(jpeg, offset + 6, 2, false) == 0) {
                // Skips the 2-byte length, the 4-byte "Exif" tag and the two zero bytes, landing
                // on the TIFF header. length then holds the TIFF byte count.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            // Reset so that leaving the loop without finding EXIF skips the parsing below.
            length = 0;
        }

        // The TIFF header alone is 8 bytes, so anything shorter holds no IFD.
        if (length > 8) {
            // Identify the byte order.
            int tag = readValue(jpeg, offset, 4, false);
            // These are the standard TIFF byte-order headers, Intel (little-endian) and Motorola
            // (big-endian).
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                Timber.e("Invalid byte order");
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable.
            int count = readValue(jpeg, offset + 4, 4, littleEndian) + 2;
            // count is the IFD0 offset plus 2, so offset lands past the 2-byte entry count. For
            // example, IFD offset 8 gives count 10, and the entry count is read at offset - 2.
            if (count < 10 || count > length) {
                Timber.e("Invalid offset");
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements.
            count = readValue(jpeg, offset - 2, 2, littleEndian);

            // Each IFD entry is 12 bytes: tag 2, type 2, count 4, value 4. A SHORT value sits in
            // the first two bytes of the value field at +8.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = readValue(jpeg, offset, 2, littleEndian);
                // 0x0112 is the EXIF Orientation tag.
                if (tag == 0x0112) {
                    // We do not really care about type and count, do we?
                    int orientation = readValue(jpeg, offset + 8, 2, littleEndian);
                    // Mirrored orientations (2, 4, 5, 7) fall to default and yield 0.
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                        default:
                            Timber.i("Unsupported orientation");
                            return 0;
                    }
                }
                offset += 12;
                length -= 12;
            }
        }

        Timber.i("Orientation not found");
        return 0;
    }

    /**
     * Reads length bytes as an unsigned integer. order true means little-endian, starting at the
     * last byte and walking back: bytes 2A 00 give 0x002A. There is no bounds check, so the caller
     * keeps offset + length within data. A 4-byte read can come out negative.
     */
    private static int readValue(byte[] data, int offset, int length, boolean order) {
        int value = 0;
        if (order) {
            offset += length - 1;
        }
        int step = order ? -1 : 1;
        while (length-- > 0) {
            value = (value << 8) | (data[offset] & 0xFF);
            offset += step;
        }
        return value;
    }


    /**
     * rotates the image by passed degrees
     *
     * @param src     Bitmap Image
     * @param degrees Angle by which image should be rotated.
     * @return rotated bitmap
     * @throws IllegalArgumentException
     */
    public static Bitmap rotateImage(Bitmap src, float degrees) throws IllegalArgumentException {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degrees);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Scales the image to nearest image containing required height and width
     * if either Height or width is zero image is returned as is
     *
     * @param image  Bitmap Image
     * @param width  required width
     * @param height required height
     * @return scaled image
     * @throws IllegalArgumentException
     */
    public static Bitmap resize(Bitmap image, int width, int height)
            throws IllegalArgumentException {
        // The same bitmap instance is returned, not a copy.
        if (height <= 0 || width <= 0) {
            return image;
        }
        // get image aspect ratio
        float ratio = (float) image.getWidth() / (float) image.getHeight();
        // get target aspect ratio
        float targetRatio = (float) width / (float) height;
        // The result fits inside the target box and keeps the aspect ratio. For example, 400x200
        // (ratio 2) into 300x300 gives targetRatio 1, so height = 300 / 2 = 150, giving 300x150.
        if (targetRatio > ratio) {
            width = (int) ((float) height * ratio);
        } else {
            height = (int) ((float) width / ratio);
        }
        // create resized image and return it
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * saves image in file system
     *
     * @param context
     * @param image
     * @param name
     * @throws IOException
     */
    public static void saveBitMap(Context context, Bitmap image, String name) throws IOException {
        // FileOutputStream truncates, so each call overwrites any earlier image saved under the
        // same name.
        File file = getImageFile(context, name);
        OutputStream fOut;
        fOut = new FileOutputStream(file);
        try {
            image.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_RATIO, fOut);
            fOut.flush();
        } finally {
            fOut.close();
        }
    }

    /**
     * returns the saved bitmap
     *
     * @param context
     * @param name
     * @return Bitmap Image, or null if it could not be decoded.
     */
    public static Bitmap getImage(Context context, String name) {
        File file = getImageFile(context, name);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public static Uri getImageUri(Context context, String name) {
        return Uri.parse(getImageFile(context, name).toURI().toString());
    }

    public static File getImageFile(Context context, String name) {
        // Names resolve inside the app cache directory, which the system may clear.
        return new File(context.getCacheDir().toString(), name);
    }
}
