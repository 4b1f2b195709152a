/*
 * Saves one or several images from URLs into the device gallery on whatever thread runs it, then
 * reports the saved paths or a failure through ImageDownLoadCallBack. Each URL is loaded as a
 * Bitmap and written by FileOpenUtil, and in list mode the first failure stops the loop.
 */
package com.miletro.miletro.model.http.download;

import android.content.Context;
import android.graphics.Bitmap;

import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.StringUtils;

import java.util.ArrayList;

public class DownloadImageService implements Runnable {

    private ImageDownLoadCallBack imageDownLoadCallBack;
    private Context mContext;
    private boolean isSingle;
    ArrayList<String> urlList;
    public DownloadImageService(Context context, ArrayList urlList, ImageDownLoadCallBack callBack, boolean isSingle) {
        this.urlList = urlList;
        imageDownLoadCallBack = callBack;
        this.mContext = context;
        this.isSingle = isSingle;
    }

    @Override
    public void run() {
        try {
            // Single mode uses only the first URL. An empty list throws IndexOutOfBoundsException,
            // which the catch turns into onDownLoadFailed.
            if (isSingle) {
                String path = saveImageToAlbum(urlList.get(0));
                if (StringUtils.isNull(path)) {
                    imageDownLoadCallBack.onDownLoadFailed();
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                imageDownLoadCallBack.onDownLoadSuccess(list);
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (String url : urlList) {
                    String file = saveImageToAlbum(url);
                    if (StringUtils.isNull(file)) {
                        imageDownLoadCallBack.onDownLoadFailed();
                        // Paths saved before the failing URL are dropped, and the success callback
                        // is never called.
                        return;
                    }
                    list.add(file);
                }
                // With an empty URL list the loop does nothing, and success is reported with an
                // empty list.
                imageDownLoadCallBack.onDownLoadSuccess(list);
            }
        } catch (Exception e) {
            // An exception thrown by onDownLoadSuccess itself also lands here, so the callback can
            // receive both success and failure.
            imageDownLoadCallBack.onDownLoadFailed();
            e.printStackTrace();
        }

    }

    private String saveImageToAlbum(String url) throws Exception {
        Bitmap bitmap = ImageLoaderUtils.loadBitmap(mContext, url);
        // A bitmap that fails to load yields an empty string instead of a path, for run to check
        // with StringUtils.isNull.
        return bitmap != null ? FileOpenUtil.saveImageToGallery(mContext, bitmap) : "";
    }


}
