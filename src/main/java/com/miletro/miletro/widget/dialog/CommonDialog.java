package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletro.miletro.R;

/**
 * 通用对话框：shows the given layout; callers fill its texts and button clicks by view id.
 */
public class CommonDialog extends Dialog {

    private final View contentView;

    public CommonDialog(Context context, int layoutRes) {
        super(context, R.style.commonDialogNoBackground);
        contentView = View.inflate(context, layoutRes, null);
        setContentView(contentView);
    }

    /**
     * The view of that id in the dialog's layout.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /**
     * Sets the text of the TextView (or Button) of that id.
     */
    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
    }

    /**
     * Sets the click listener of the view of that id.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
