/*
 * Receives the saved image paths, or a failure signal, from DownloadImageService.
 */
package com.miletro.miletro.model.http.download;

import java.util.ArrayList;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(ArrayList<String> file);
    void onDownLoadFailed();
}
