// Stand-in for WXShareMultiImage (com.sch.share.WXShareMultiImageHelper), a service that shares several
// images with a text to WeChat Moments through the WeChat app. A small stand-in written from the app's
// callers: only shareToTimeline(..) is called. It hands the images and the text to the WeChat app as an
// Android multiple share (its callers check first that WeChat is installed).
package com.sch.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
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
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage("com.tencent.mm").setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(images))
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(intent);
    }
}
