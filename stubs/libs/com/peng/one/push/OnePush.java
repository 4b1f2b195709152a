/*
 * Stand-in for OnePush (com.peng.one.push; no registry serves it here), the multi-vendor push
 * client. Push service: init and register do nothing, so no platform ever registers.
 */
package com.peng.one.push;

import android.app.Application;

import com.peng.one.push.listener.OnOnePushRegisterListener;

public class OnePush {

    public static void init(Application application, OnOnePushRegisterListener listener) {
    }

    public static void register() {
    }
}
