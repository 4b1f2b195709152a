package com.miletro.miletro.util;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Set;

/**
 * 相册选图：opens the gallery picker for up to maxCount pictures (or pictures and videos); the paths
 * come back to the activity with request code REQUEST_CODE_CHOOSE (read them with
 * Matisse.obtainPathResult).
 */
public class PhotoPickerUtils {

    public static final int REQUEST_CODE_CHOOSE = 23;

    public static void pickImages(Activity activity, int maxCount) {
        pick(activity, MimeType.ofImage(), maxCount);
    }

    /**
     * A post's media; HomeActivity tells a video post by the first picked path.
     */
    public static void pickMedia(Activity activity, int maxCount) {
        pick(activity, MimeType.ofAll(), maxCount);
    }

    private static void pick(Activity activity, Set<MimeType> types, int maxCount) {
        Matisse.from(activity)
                .choose(types)
                .countable(true)
                .maxSelectable(maxCount)
                .forResult(REQUEST_CODE_CHOOSE);
    }
}
