package com.miletro.miletro.util;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * 相册选图：opens the gallery picker for up to maxCount pictures; the paths come back to the
 * activity with request code REQUEST_CODE_CHOOSE (read them with Matisse.obtainPathResult).
 */
public class PhotoPickerUtils {

    public static final int REQUEST_CODE_CHOOSE = 23;

    public static void pickImages(Activity activity, int maxCount) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .forResult(REQUEST_CODE_CHOOSE);
    }
}
