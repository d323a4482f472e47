package com.lanletia.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy (longest side at most MAX_SIDE, quality 85) beside the original and
     * returns its path. The original path is returned when the image cannot be read or written.
     */
    public static String decreaseImageSizeWithoutLosingQuality(String path) {
        if (path == null) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return path;

        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }

        File original = new File(path);
        String name = original.getName().replaceFirst("\\.[^.]*$", "");
        File copy = new File(original.getParentFile(), name + "_small.jpg");
        try (FileOutputStream out = new FileOutputStream(copy)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            Log.e("ImageUtils", "compress failed", e);
            return path;
        }
    }
}
