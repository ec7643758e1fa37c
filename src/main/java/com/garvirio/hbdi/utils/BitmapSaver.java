package com.garvirio.hbdi.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the share badge as a PNG in the shared Pictures folder (hence the storage permission the share screen asks
 * for). The file name is fixed, so each capture replaces the previous one.
 */
public class BitmapSaver {

    private static final BitmapSaver instance = new BitmapSaver();

    private BitmapSaver() {
    }

    public static BitmapSaver getInstance() {
        return instance;
    }

    /** Writes the bitmap completely before returning, so the caller may recycle it at once. */
    public File saveBitmap(Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "share_badge.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
