/*
 * Builds one Qiniu UploadManager on the first call and returns that same instance on every later
 * one; the method is synchronized, so two threads cannot each build one.
 */
package com.miletro.miletro.util;

import android.net.Uri;

import com.miletro.miletro.R;
import com.miletro.miletro.base.app.MileTroApplication;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 七牛上传：one UploadManager whose upload host is the app's first server address (R.string.base_url,
 * host and port), over plain http.
 */
public class QiniuUtils {

    private static UploadManager uploadManager;

    public static synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            Uri baseUrl = Uri.parse(MileTroApplication.getContext().getString(R.string.base_url));
            // The port is kept only when the base url names one, since getPort gives -1 otherwise;
            // e.g. a base url with port 8080 gives host:8080, and one without a port gives the
            // bare host.
            String host = baseUrl.getPort() > 0 ? baseUrl.getHost() + ":" + baseUrl.getPort() : baseUrl.getHost();
            Configuration configuration = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(false)
                    .build();
            uploadManager = new UploadManager(configuration);
        }
        return uploadManager;
    }
}
