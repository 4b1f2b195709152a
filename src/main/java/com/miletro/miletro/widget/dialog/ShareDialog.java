/*
 * Builds a share sheet in code rather than from a layout. A vertical white LinearLayout holds a
 * grey title row, a WeChat-friend row, an 8dp grey gap and a cancel row, and each text row is full
 * width and 50dp tall. The window is stretched to full width, sized to its content and pinned to
 * the bottom, and touching outside cancels it. The WeChat row reports SHARE_WECHAT to the
 * listener; cancel dismisses.
 */
package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.miletro.R;

/**
 * The bottom share sheet: one entry, "微信好友" (type {@link #SHARE_WECHAT}), and a cancel row.
 * Tapping the entry only reports it; the caller dismisses the sheet when the share is under way.
 */
public class ShareDialog extends Dialog {

    /**
     * Share to a WeChat friend.
     */
    public static final int SHARE_WECHAT = 1;

    /**
     * Stays null until setShareDialogListener is called; until then a tap on the WeChat row does
     * nothing and the sheet stays open.
     */
    private ShareDialogListener shareDialogListener;

    public ShareDialog(Context context) {
        super(context, R.style.shop_dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = createRow(context, context.getString(R.string.share_dialog_title), 14,
                context.getResources().getColor(R.color.text_8c));
        root.addView(titleView);

        TextView wechatView = createRow(context, context.getString(R.string.share_dialog_wechat), 16,
                context.getResources().getColor(R.color.text));
        wechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialogListener != null) {
                    shareDialogListener.onShareClick(SHARE_WECHAT);
                }
            }
        });
        root.addView(wechatView);

        View gap = new View(context);
        gap.setBackgroundColor(context.getResources().getColor(R.color.grey_bg));
        // The gap has no content, so its whole 8dp height comes from the params passed here.
        root.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));

        TextView cancelView = createRow(context, context.getString(R.string.common_cancel), 16,
                context.getResources().getColor(R.color.text));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancelView);

        setContentView(root);
        setCanceledOnTouchOutside(true);
        // The sheet's full width and bottom placement come from these window params, not from the
        // content view.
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
     * Every text row gets these settings: centred text, full width and a fixed 50dp height, with
     * only the text, size and colour varying.
     */
    private static TextView createRow(Context context, String text, int textSizeSp, int textColor) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(textColor);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50)));
        return textView;
    }

    /**
     * Converts dp to whole pixels by rounding. For example, at a density of 2.0, dp(context, 8)
     * gives 16 and dp(context, 50) gives 100.
     */
    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public void setShareDialogListener(ShareDialogListener shareDialogListener) {
        this.shareDialogListener = shareDialogListener;
    }

    /**
     * Receives the tapped share target; this sheet only ever sends SHARE_WECHAT.
     */
    public interface ShareDialogListener {
        /**
         * @param type the share target, {@link #SHARE_WECHAT}
         */
        void onShareClick(int type);
    }
}
