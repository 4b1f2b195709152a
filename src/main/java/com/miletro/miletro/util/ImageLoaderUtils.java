/*
 * Most public loaders lead into load, which resets the view, stamps its tag with the url and hands
 * the work to a three-thread pool. decode then downloads or reads the picture and scales it down.
 * post checks the tag on the main thread, and setBitmap applies any rounding. Bundled resources
 * skip the pool and are decoded and set on the calling thread, optionally with a border drawn by
 * addBorder. The view's tag is state shared between the request and the delivery, so anything else
 * that sets the tag on these views makes pending pictures be dropped.
 */
package com.miletro.miletro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：network urls and files are decoded off the main thread (scaled down to at most
 * MAX_SIDE px) and set on the view on the main thread. The view's tag remembers the last request,
 * so a recycled view never shows an older picture.
 */
public class ImageLoaderUtils {

    private static final String TAG = "ImageLoaderUtils";
    /**
     * sampleSize uses this as the limit for both width and height; because it only halves, a
     * result can end up well below this, e.g. a 2200 px side gives sample 4 and about 550 px.
     */
    private static final int MAX_SIDE = 1080;
    /**
     * At most three downloads or decodes run at once; later requests wait in the pool's queue, and
     * the pool is never shut down here.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Brings decoded bitmaps back to the main thread, where views may be touched.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, 0);
    }

    /**
     * Shows the placeholder until the picture arrives, and keeps it when there is none.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        load(context, url, imageView, placeholderRes, 0);
    }

    public static void loadImage(Context context, File file, ImageView imageView) {
        load(context, file == null ? null : file.getAbsolutePath(), imageView, 0, 0);
    }

    /**
     * A bundled picture with rounded corners (radius in dp).
     */
    public static void loadImage(Context context, int resId, ImageView imageView, int radiusDp) {
        // The picture is decoded at full size on the calling thread, without MAX_SIDE scaling or a
        // tag change, so a url request still pending for the same view can land afterwards and
        // replace it.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // The dp radius becomes px here; a border width of 0 tells setBitmap to draw no border.
        setBitmap(context, imageView, bitmap, DensityUtils.dp2px(context, radiusDp), 0, 0);
    }

    /**
     * A bundled picture with rounded corners (radius in dp) and a border of the given colour and
     * width (dp).
     */
    public static void loadImage(Context context, int resId, ImageView imageView, int radiusDp,
                                 int borderColor, float borderWidthDp) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Both the radius and the border width are converted from dp to px, and setBitmap draws
        // the border only when the converted width is above zero.
        setBitmap(context, imageView, bitmap, DensityUtils.dp2px(context, radiusDp), borderColor,
                DensityUtils.dp2px(context, borderWidthDp));
    }

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, 0);
    }

    /**
     * Avatars and icons take the same path as any url: no placeholder and no rounding.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, 0);
    }

    public static void loadIcon(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, 0);
    }

    /**
     * A picture with rounded corners (radius in px).
     */
    public static void display(Context context, String url, ImageView imageView, int radiusPx) {
        // Unlike the resource overloads, the radius is passed on as pixels, unconverted.
        load(context, url, imageView, 0, radiusPx);
    }

    /**
     * The first frame of a local video.
     */
    public static void loadVideoThumbnail(final Context context, final String path, final ImageView imageView) {
        // Unlike load, an empty path leaves the view and its tag untouched, so the view keeps what
        // it showed.
        if (imageView == null || StringUtils.isNull(path)) {
            return;
        }
        // The path becomes the tag, so post shows the frame only if no newer request has replaced
        // it meanwhile.
        imageView.setTag(path);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The platform makes a small thumbnail here; it bypasses decode, so MAX_SIDE does
                // not apply, and a null result is dropped in post.
                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                post(context, imageView, path, bitmap, 0);
            }
        });
    }

    /**
     * Loads the picture on the calling thread (not the main thread); null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        // For http urls this blocks on the network until the download ends or times out.
        return decode(url);
    }

    private static void load(final Context context, final String url, final ImageView imageView,
                             int placeholderRes, final int radiusPx) {
        if (imageView == null) {
            return;
        }
        // The view is reset before the request is queued, so a recycled view does not show its
        // previous picture while the new one loads.
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        } else {
            imageView.setImageDrawable(null);
        }
        // The tag is set even for an empty url, which makes any earlier pending load for this view
        // fail the check in post and be dropped.
        imageView.setTag(url);
        if (StringUtils.isNull(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // decode runs on a pool thread and turns every failure into null.
                post(context, imageView, url, decode(url), radiusPx);
            }
        });
    }

    private static void post(final Context context, final ImageView imageView, final String key,
                             final Bitmap bitmap, final int radiusPx) {
        // A failed decode queues no work on the main thread.
        if (bitmap == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the latest request of this view is shown.
                if (key.equals(imageView.getTag())) {
                    // Rounding is done here on the main thread, using the context's resources to
                    // build the drawable.
                    setBitmap(context, imageView, bitmap, radiusPx, 0, 0);
                }
            }
        });
    }

    private static void setBitmap(Context context, ImageView imageView, Bitmap bitmap, int radiusPx,
                                  int borderColor, int borderWidthPx) {
        if (bitmap == null) {
            return;
        }
        // The border is drawn into a copy before rounding, with the same radius, so the stroke
        // follows the corners the drawable clips to.
        if (borderWidthPx > 0) {
            bitmap = addBorder(bitmap, radiusPx, borderColor, borderWidthPx);
        }
        // Every url load except display passes radius 0 and gets the bitmap as it is.
        if (radiusPx > 0) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            drawable.setCornerRadius(radiusPx);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap addBorder(Bitmap source, int radiusPx, int borderColor, int borderWidthPx) {
        // A Canvas can only draw into a mutable bitmap, and the copy is one, whatever the source
        // was.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidthPx);
        // A stroke is centred on its path, so insetting the rectangle by half the width keeps the
        // whole border inside the bitmap; e.g. a 4 px border on a 100 px wide bitmap runs along x
        // = 2 and x = 98.
        float half = borderWidthPx / 2f;
        canvas.drawRoundRect(new RectF(half, half, result.getWidth() - half, result.getHeight() - half),
                radiusPx, radiusPx, paint);
        return result;
    }

    /**
     * Reads an http(s) url or a file path, scaled so that no side exceeds MAX_SIDE.
     */
    private static Bitmap decode(String url) {
        if (StringUtils.isNull(url)) {
            return null;
        }
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // The whole body is kept in memory so it can be decoded twice: once for the bounds
                // and once for the pixels.
                byte[] bytes = download(url);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass only fills outWidth and outHeight, which sampleSize needs; no
                // pixels are allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                options.inSampleSize = sampleSize(options);
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }
            String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            Log.e(TAG, "load " + url, e);
            return null;
        }
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each give up after 15 seconds, so a stalled server frees its pool
        // thread; the exception goes up to decode.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        InputStream in = null;
        try {
            in = connection.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            if (in != null) {
                in.close();
            }
            connection.disconnect();
        }
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        // The sample doubles until both sides divided by it fit in MAX_SIDE; e.g. 4000x3000 needs
        // 2 (2000x1500), then 4 (1000x750), which fits. Bounds that could not be read give 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
