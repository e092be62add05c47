package com.norrerix.daiyu.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.norrerix.daiyu.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera capture into an app cache file. The result comes back to the activity under request code
 * 11110 (seat "left") or 11111 (any other seat), and the activity hands it to onActivityResult.
 */
public class CropImageUtils {
    private static final int REQUEST_TAKE_PHOTO_LEFT = 11110;
    private static final int REQUEST_TAKE_PHOTO = 11111;

    private static CropImageUtils instance;
    /**
     * The file the camera was told to write, kept until its result arrives.
     */
    private String photoPath;

    public static CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    private CropImageUtils() {
    }

    public void takePhoto(Activity activity, String seat) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // Stored before launch because onActivityResult reports this path and does not read it
        // from the returned Intent.
        photoPath = file.getAbsolutePath();
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // Throws IllegalArgumentException unless a FileProvider with this authority covers the
            // cache "camera" directory.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, "left".equals(seat) ? REQUEST_TAKE_PHOTO_LEFT : REQUEST_TAKE_PHOTO);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        // Cancelled or failed captures never reach the listener, so the caller gets no callback
        // for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO_LEFT:
            case REQUEST_TAKE_PHOTO:
                // Both codes report the same way. The seat only lets the activity tell the two
                // launches apart.
                listener.takePhotoFinish(photoPath);
                break;
            default:
                break;
        }
    }

    /**
     * Saves the bitmap as a JPEG (quality 75) in the app's cache dir and returns the file's
     * absolute path; callers upload that file.
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        File file = new File(MyApplication.context.getCacheDir(), "icon_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * This class only ever calls takePhotoFinish.
     */
    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }
}
