package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.miletro.miletro.R;

/**
 * 加载对话框：a borderless dialog showing the given layout (a spinner, or a progress bar with its
 * text). It can't be cancelled by touching outside it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int layoutRes) {
        super(context, R.style.loading_dialog);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(false);
    }
}
