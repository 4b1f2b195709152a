/*
 * All public overloads feed the private showToast(msg, duration). It drops a null message, shows
 * the toast directly when already on the main thread, and otherwise posts it to the main looper.
 */
package com.miletro.miletro.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.miletro.miletro.base.app.MileTroApplication;

/**
 * 吐司提示，用应用的 Context，可在任意线程调用
 */
public class ToastUtils {

    /**
     * Created once on the main looper, so posted toasts run on the UI thread whichever thread
     * called.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(MileTroApplication.getContext().getString(resId));
    }

    public static void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private static void showToast(final String msg, final int duration) {
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MileTroApplication.getContext(), msg, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MileTroApplication.getContext(), msg, duration).show();
                }
            });
        }
    }
}
