package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miletro.miletro.R;

/**
 * A bottom sheet: shows the given layout full width at the bottom of the screen over a dimmed
 * background. Callers look views up with findViewById and set clicks by view id.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutRes) {
        super(context, R.style.shop_dialog);
        setContentView(View.inflate(context, layoutRes, null));
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Sets the click listener of the view of that id in the layout.
     */
    public void setViewClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }
}
