package com.miletro.miletro.util;

import android.view.View;
import android.widget.TextView;

public class ViewUtil {
    private static String TAG = "ViewUtil";

    /**
     * 判断TextView是不是Empty的,为空或者“”都返回True,只要有内容就返回false
     */
    public static boolean isEmpty(TextView view) {
        return (view==null)?true:(view.getText().toString().trim().equals(""))?true:false;
    }

    /**
     * 简化版的findViewById
     * @param view parentView
     * @param viewId childView's R.ID
     * @param <T> return's childView
     * @return childView
     */
    public static <T extends View> T findView(View view, int viewId) {
        return view.findViewById(viewId);
    }

}
