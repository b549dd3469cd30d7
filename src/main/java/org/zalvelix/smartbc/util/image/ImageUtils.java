package org.zalvelix.smartbc.util.image;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo files of the app. They live in its private pictures folder on external storage; the
 * old ones there are removed by RemoveOldPhotosUseCase.
 */
public class ImageUtils {

    private static File getImagesDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * An empty file named name + extension in the private pictures folder.
     */
    public static File createPrivateImgFile(Context context, String name, String extension) throws IOException {
        File file = new File(getImagesDir(context), name + extension);
        file.createNewFile();
        return file;
    }

    public static File[] getCachedImages(Context context) {
        File dir = getImagesDir(context);
        return dir == null ? null : dir.listFiles();
    }

    /**
     * Scales the image down so that its longer side is at most maxSize and writes it as a new JPEG
     * of the given quality. Reads the file at path, or the uri when there is no path. Null when the
     * image cannot be decoded.
     */
    public static File resize(Context context, String path, Uri uri, int maxSize, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, path, uri, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(context, path, uri, options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        // A name of its own: photos of one form are resized at the same time.
        File file = File.createTempFile("resized_", ".jpg", getImagesDir(context));
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
        return file;
    }

    private static Bitmap decode(Context context, String path, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = path != null ? new FileInputStream(path) : context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public static void copy(File src, File dest) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * File path behind a file: or media content: uri (as a gallery pick returns).
     */
    public static String getLocalPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the bitmap to the device's gallery under the given title.
     */
    public static void saveToGallery(Activity activity, Bitmap bitmap, String name) {
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, null);
    }
}
