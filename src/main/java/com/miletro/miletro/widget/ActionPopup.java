/*
 * The content is built in code as a dark horizontal row of three TextViews from createAction. Each
 * one forwards its click to the ActionListener when one is set. Callers construct the popup with
 * the post's like state, attach a listener, then call showAt. Because the popup is focusable,
 * outside-touchable and has a background, outside taps and back close it without the listener's
 * help.
 */
package com.miletro.miletro.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletro.miletro.R;

/**
 * The like / comment / share bar that opens to the left of a post's action button. The like
 * entry reads "cancel" while the post is already liked (islike 1). The listener decides when to
 * dismiss.
 */
public class ActionPopup extends PopupWindow {

    private final Activity activity;
    /**
     * Read at click time rather than captured, so a listener set or replaced after construction
     * still takes effect. While it is null, taps do nothing.
     */
    private ActionListener actionListener;

    public ActionPopup(Activity activity, int islike) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.parseColor("#4C5154"));
        // Only islike 1 picks the cancel label; 0 or any other value shows like. Both labels call
        // onLikeClick, so the listener must know the current state itself.
        content.addView(createAction(islike == 1 ? R.string.common_cancel : R.string.matter_like,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onLikeClick();
                        }
                    }
                }));
        content.addView(createAction(R.string.matter_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCommentClick();
                }
            }
        }));
        content.addView(createAction(R.string.matter_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onShareClick();
                }
            }
        }));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the popup handle outside touches and back presses.
        // Transparent so that only the grey content shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Opens left of the anchor, vertically centred on it.
     */
    public void showAt(View anchor) {
        View content = getContentView();
        // The content has not been laid out yet, so it is measured unconstrained to learn its size
        // before the popup is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at (900, 500) with height 40 and content 300x48 gives x = 900 - 300 =
        // 600, so the content's right edge meets the anchor's left edge. y = 500 + (40 - 48) / 2 =
        // 496. x goes negative when the content is wider than the space left of the anchor.
        int x = location[0] - content.getMeasuredWidth();
        int y = location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private TextView createAction(int textRes, View.OnClickListener listener) {
        TextView action = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        action.setPadding(padding * 2, padding, padding * 2, padding);
        action.setText(textRes);
        action.setTextColor(Color.WHITE);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        action.setOnClickListener(listener);
        return action;
    }

    public interface ActionListener {
        void onLikeClick();

        void onShareClick();

        void onCommentClick();
    }
}
