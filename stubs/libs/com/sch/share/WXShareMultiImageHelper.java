// Stand-in for WXShareMultiImage (com.sch.share.WXShareMultiImageHelper), a service that shares several
// images with a text to WeChat Moments through the WeChat app. A small stand-in written from the app's
// callers: only shareToTimeline(..) is called. It shares nothing and tells the user WeChat is not
// available, as when the WeChat app is missing.
package com.sch.share;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

public class WXShareMultiImageHelper {

    private WXShareMultiImageHelper() {
    }

    /**
     * @param text   the text for the Moments post
     * @param images the local image Uris
     * @param auto   whether the library would fill the post in automatically
     */
    public static void shareToTimeline(Activity activity, String text, List<Uri> images, boolean auto) {
        Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
    }
}
