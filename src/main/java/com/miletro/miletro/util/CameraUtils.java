package com.miletro.miletro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照：starts the camera app writing the picture into the given file; the result comes back to
 * the activity with request code REQUEST_CODE_CAMERA.
 */
public class CameraUtils {

    public static final int REQUEST_CODE_CAMERA = 257;

    public static void takePhoto(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file:// uri: MileTroApplication clears the VmPolicy so it may leave the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(e.getMessage());
        }
    }
}
