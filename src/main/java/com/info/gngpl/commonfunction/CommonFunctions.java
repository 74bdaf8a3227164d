package com.info.gngpl.commonfunction;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Connection check and the photo files that the camera, the gallery and the crop screen share.
 */
public class CommonFunctions {

    private static int imageCount;

    public static boolean haveInternet(Context context) {
        return Utils.haveInternet(context);
    }

    /**
     * True when the shared storage is mounted and writable.
     */
    public static boolean isSdPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A new file name, such as IMG_20261217_101500_3.jpg, for each photo.
     */
    public static synchronized String CreateImageName() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "IMG_" + time + "_" + (++imageCount) + ".jpg";
    }

    /**
     * The file of that name in the app's image folder, which the FileProvider
     * com.info.gngpl.provider shares with the camera.
     */
    public static File getFileLocation(Context context, String name) {
        File folder = new File(context.getFilesDir(), "images");
        folder.mkdirs();
        return new File(folder, name);
    }

    /**
     * Writes the bitmap as a JPEG to getFileLocation(context, name).
     */
    public static boolean saveBitmap(Bitmap bitmap, Context context, String name) {
        try (OutputStream out = new FileOutputStream(getFileLocation(context, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The value, or the fallback when the value is null, empty or "null".
     */
    public static String checkString(String value, String fallback) {
        if (value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null")) {
            return fallback;
        }
        return value;
    }
}
