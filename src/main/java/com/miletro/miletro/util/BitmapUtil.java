/*
 * Turns Android bitmaps into encoded byte arrays for sharing, either as lossless PNG or as JPEG
 * shrunk toward a byte limit. compressThumbnail downsamples a bitmap so its longer side lands near
 * 128 pixels, then hands it to compressToLimit. toPngBytes encodes without any size check.
 */
package com.miletro.miletro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap 压缩工具
 */
public class BitmapUtil {
    /**
     * 将bitmap 限制在 limit 之内
     * 通过改变质量 来改变大小
     */
    public static byte[] compressToLimit(Bitmap bitmap, int limit) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Starts from the lossless PNG size. Each pass re-encodes as JPEG at quality 100, 90, …
        // down to 20 and stops once the output fits, so the result can still exceed limit after
        // the quality-20 pass.
        while (baos.toByteArray().length > limit && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    public static byte[] compressThumbnail(Bitmap bmp, int limit) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division by 1024 means only output over 1 MiB (1024 KB) is re-encoded, at
        // quality 80.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass reads only width and height; it consumes the
        // stream, so a fresh stream is built before the real decode.
        BitmapFactory.decodeStream(isBm, null, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        Log.i("SDK_Sample.Util", w + "---------------" + h);
        int scaleWidth = 0;
        // The longer side divided by 128, truncated, becomes the sample size. For example,
        // 1000x600 gives 1000/128 = 7, and an image no larger than 128 on its longer side ends up
        // with 1.
        if (w >= h && w > 128) {
            float ww = 128f;// 这里设置宽度为128f
            scaleWidth = (int) (options.outWidth / ww);
        } else if (w < h && h > 128) {
            float hh = 128f;
            scaleWidth = (int) (options.outHeight / hh);
        }
        if (scaleWidth <= 0) {
            scaleWidth = 1;
        }
        options.inSampleSize = scaleWidth;

        isBm = new ByteArrayInputStream(baos.toByteArray());

        Bitmap newBmp = BitmapFactory.decodeStream(isBm, null, options);

        return BitmapUtil.compressToLimit(newBmp, limit);
    }

    public static byte[] toPngBytes(Bitmap b, boolean recycle) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Recycling happens only after compress has written the bytes into baos, so the returned
        // data is unaffected.
        if (recycle)
            b.recycle();

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }
}
