// Stand-in for the uCrop fork com.kevin.crop (com.kevin.crop.UCrop), the image-crop request builder.
// A small stand-in written from the app's callers: of(Uri, Uri), withTargetActivity(Class),
// withOptions(Options), withAspectRatio(float, float), start(Activity), getOutput(Intent), REQUEST_CROP
// and Options.setOvalDimmedLayer(boolean). There is no crop screen in the stand-in: start(..) opens the
// target activity given with withTargetActivity (the app's own crop screen) for REQUEST_CROP, passing
// the source and destination Uris, aspect ratio and options as the extras below; without a target it
// starts nothing. That activity answers RESULT_OK with EXTRA_OUTPUT_URI, which getOutput(..) reads.
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    private static final String EXTRA_PREFIX = "com.kevin.crop";

    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ASPECT_RATIO_SET = EXTRA_PREFIX + ".AspectRatioSet";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();
    private Class<?> targetActivity;

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The activity that does the cropping. */
    public UCrop withTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptionsBundle.putBoolean(EXTRA_ASPECT_RATIO_SET, true);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** Opens the target crop activity for REQUEST_CROP; nothing when no target was given. */
    public void start(Activity activity) {
        if (targetActivity == null) {
            return;
        }
        cropIntent.setClass(activity, targetActivity);
        cropIntent.putExtras(cropOptionsBundle);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /** The cropped image's Uri from the crop activity's result, or null. */
    public static Uri getOutput(Intent intent) {
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Look of the crop screen, passed to it as extras. */
    public static class Options {

        public static final String EXTRA_OVAL_DIMMED_LAYER = EXTRA_PREFIX + ".OvalDimmedLayer";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        /** Whether the dimmed area around the crop frame is oval. */
        public void setOvalDimmedLayer(boolean isOval) {
            optionBundle.putBoolean(EXTRA_OVAL_DIMMED_LAYER, isOval);
        }
    }
}
