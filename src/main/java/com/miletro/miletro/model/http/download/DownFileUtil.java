/*
 * Downloads a file through the app's download API and saves it to disk, as a lazily created
 * singleton. The request and the save both run on the IO scheduler. The FileDownLoadSubscriber
 * passed in writes the body, then receives the resulting File on the main thread.
 */
package com.miletro.miletro.model.http.download;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.model.http.retrofiturlmanager.RetrofitUrlManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

public class DownFileUtil {

    //单例模式
    private DownFileUtil() {
    }

    /*单例模式*/
    public static final DownFileUtil getInstance() {
        return DownFileUtilHolder.INSTANCE;
    }

    /**
     * 此处使用一个内部类来维护单例
     */
    private static class DownFileUtilHolder {
        /**
         * Created once, when this holder class is first loaded by the first getInstance call,
         * without explicit locking.
         */
        private static final DownFileUtil INSTANCE = new DownFileUtil();
    }

    /**
     * 下载文件
     *
     * @param url                   下载地址（完整路径）
     * @param destDir               保存文件夹
     * @param fileName              保存文件名
     * @param fileDownLoadSubscriber 下载监听
     * @return 下载请求
     */
    public Disposable downloadFile(String url, final String destDir,
                                  final String fileName, final FileDownLoadSubscriber<File> fileDownLoadSubscriber) {
        RetrofitUrlManager.getInstance().putDomain("download_video", url);
        // The returned Disposable is the subscriber itself, so disposing it cancels the download.
        return MileTroApplication.getAppComponent().getDownloadApis().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // saveFile runs on the IO thread, because the preceding observeOn keeps
                        // the map off the main thread. An exception it throws ends the stream in
                        // the subscriber's onError.
                        return fileDownLoadSubscriber.saveFile(responseBody, destDir, fileName);
                    }
                })

    .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(fileDownLoadSubscriber);
    }
}
