/*
 * Routes the stream's lifecycle to four abstract hooks: onStart calls onDownLoadStart, each onNext
 * item goes to onDownLoadSuccess, onError goes to onDownLoadFail, and onComplete does nothing.
 * saveFile is a separate helper that copies a response body into a file and calls onProgress after
 * every chunk it writes.
 */
package com.miletro.miletro.model.http.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.subscribers.DisposableSubscriber;

import okhttp3.ResponseBody;

/**
 * 文件下载的订阅者：saveFile 在 io 线程写文件，结果与失败回调到调用方。
 */
public abstract class FileDownLoadSubscriber<T> extends DisposableSubscriber<T> {

    /** 开始下载（订阅时，在调用线程） */
    public abstract void onDownLoadStart();

    /** 下载完成，t 为保存的文件 */
    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable e);

    /**
     * 下载进度，在 io 线程回调
     *
     * @param progress 百分比 0-100（总长度未知时为 0）
     * @param total    总字节数，未知时为 -1
     */
    public abstract void onProgress(int progress, long total);

    @Override
    protected void onStart() {
        super.onStart();
        // super.onStart runs first, so DisposableSubscriber's default unbounded request is made
        // before the hook fires.
        onDownLoadStart();
    }

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * 将响应体写入 destDir/fileName（目录不存在时创建），返回该文件
     */
    public File saveFile(ResponseBody body, String destDir, String fileName) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // contentLength is -1 when the length is unknown, and then every progress report is 0.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[4096];
        InputStream is = body.byteStream();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The percentage is computed in long arithmetic before the int cast. With total
                // 10000, the first 4096-byte chunk gives 409600 / 10000 = 40.
                onProgress(total > 0 ? (int) (sum * 100 / total) : 0, total);
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
            is.close();
            body.close();
        }
        return file;
    }
}
