/*
 * Installs itself as the process-wide default uncaught exception handler and keeps the previous
 * one. On a crash it reports the error through EventTracker and logs the message. It then either
 * hands the crash to the previous handler, or shows a toast from a new looper thread, waits three
 * seconds and kills the process. showCrashToast returns false only for a null throwable, so any
 * real exception takes the toast-and-exit path.
 */
package com.miletro.miletro.base.app;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.miletro.miletro.R;
import com.miletro.miletro.util.EventTracker;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 捕获异常类，处理异常数据
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before init; it is used only when showCrashToast returns
     * false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    private Context mContext;     // 程序的Context对象
    private Map infos = new HashMap();
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss");
    private String TAG = this.getClass().getSimpleName();
    private Map<String, String> deviceInfo = new HashMap<>();

    private CrashHandler() {

    }

    /**
     * 采用单例
     *
     * @return 单例实现
     */
    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Must run once at startup; the context is kept for reporting and the toast.
     */
    public void init(Context context) {
        mContext = context;
        // 设置该CrashHandler为程序的默认处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        //上报错误
        EventTracker.reportError(mContext, ex);

        // 日志输出
        Log.e(TAG, String.valueOf(ex.getMessage()));

        // Because showCrashToast returns true for any non-null throwable, the previous handler is
        // reached only when ex is null and one exists.
        if (!showCrashToast(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The wait gives the toast thread time to display the message before the process
                // is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }

            // 退出程序
            EventTracker.killProcess();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 显示提示
     */
    private boolean showCrashToast(Throwable ex) {
        if (ex == null) {
            return false;
        }

        new Thread() {
            @Override
            public void run() {
                // Toast needs a Looper on the thread that shows it; loop then keeps this thread
                // running until the process exits.
                Looper.prepare();
                Toast.makeText(mContext, R.string.sorry_program_quit, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();

        return true;
    }
}
