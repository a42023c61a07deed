package com.shop.pelmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shrinks a picked image before upload: the longer side is cut down to maxSize pixels, the
 * camera's EXIF rotation is applied, and the result is written as a JPEG of the given quality to
 * the app's cache folder. Compression runs on the caller's thread; screens hand it to executor
 * and come back through mainHandler.
 */
public final class ImageCompressor {

    /** Two threads, so a batch of picked images is not squeezed one after another on one core. */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageCompressor() {
    }

    /**
     * Returns the compressed file, or null when the image cannot be read or written (the cause is
     * logged). A 4000x3000 photo with maxSize 1280 comes out 1280x960.
     */
    public static File compressImage(Context context, Uri uri, int maxSize, int quality) {
        try {
            // Bounds first, so the sample size can be picked before the full decode.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) return null;
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;

            // Powers of two keep the decoder fast; the exact size is reached by scaling below.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) return null;

            Matrix matrix = new Matrix();
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > maxSize) {
                float scale = maxSize / (float) longer;
                matrix.postScale(scale, scale);
            }
            int degrees = readRotation(context, uri);
            if (degrees != 0) matrix.postRotate(degrees);
            if (!matrix.isIdentity()) {
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (transformed != bitmap) bitmap.recycle();
                bitmap = transformed;
            }

            File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        } catch (Exception | OutOfMemoryError e) {
            Log.e("ImageCompressor", "Failed to compress " + uri, e);
            return null;
        }
    }

    public static File compress(Context context, Uri uri, int maxSize, int quality) {
        return compressImage(context, uri, maxSize, quality);
    }

    /** Degrees the EXIF orientation asks for; 0 when there is none or it cannot be read. */
    private static int readRotation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return 0;
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
