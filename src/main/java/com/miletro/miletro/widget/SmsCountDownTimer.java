/*
 * Counts down the wait before a new verification code can be requested, shown on a TextView.
 * create builds the timer, the optional color setters store resource ids, and CountDownTimer's
 * start drives onTick and then onFinish. Each tick disables the view and shows the seconds left,
 * rounded up. onFinish enables the view again, shows the resend text, sets a color and notifies
 * the optional listener.
 */
package com.miletro.miletro.widget;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.miletro.miletro.R;

/**
 * 短信验证码倒计时: while it runs the "get code" view is disabled and shows the seconds left; when
 * it ends (or onFinish is called by hand after a failed request) the view is enabled again.
 */
public class SmsCountDownTimer extends CountDownTimer {

    /**
     * 倒计时结束的回调
     */
    public interface CountDownListener {
        void onTimerFinished();
    }

    private final TextView textView;
    private final CountDownListener listener;
    /**
     * Read once in the constructor, so that onFinish can put back the view's original colors when
     * no clickable color was set.
     */
    private final ColorStateList defaultTextColor;
    /**
     * Color resource ids, where 0 means unset: a tick then leaves the current color alone, and
     * finish restores defaultTextColor.
     */
    private int textColorRes;
    private int tickTextColorRes;

    /**
     * Private, so instances come only from create; it reads textView's colors at once, so textView
     * must be non-null.
     */
    private SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView,
                              CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.listener = listener;
        this.defaultTextColor = textView.getTextColors();
    }

    public static SmsCountDownTimer create(long millisInFuture, long countDownInterval, TextView textView) {
        return new SmsCountDownTimer(millisInFuture, countDownInterval, textView, null);
    }

    public static SmsCountDownTimer create(long millisInFuture, long countDownInterval, TextView textView,
                                           CountDownListener listener) {
        return new SmsCountDownTimer(millisInFuture, countDownInterval, textView, listener);
    }

    /**
     * 可点击时的文字颜色
     *
     * @param colorRes color resource
     */
    public void setTextColor(int colorRes) {
        this.textColorRes = colorRes;
    }

    /**
     * 倒计时中的文字颜色
     *
     * @param colorRes color resource
     */
    public void setTickTextColor(int colorRes) {
        this.tickTextColorRes = colorRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds up: 59,400 ms left shows 60 and 400 ms shows 1, so the count never reads 0 while
        // the timer is still running.
        textView.setText(textView.getContext().getString(R.string.sms_count_down_tick,
                (int) Math.ceil(millisUntilFinished / 1000.0)));
        if (tickTextColorRes != 0) {
            textView.setTextColor(textView.getResources().getColor(tickTextColorRes));
        }
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(R.string.sms_count_down_resend);
        if (textColorRes != 0) {
            textView.setTextColor(textView.getResources().getColor(textColorRes));
        } else {
            textView.setTextColor(defaultTextColor);
        }
        // The listener is null when the three-argument create was used.
        if (listener != null) {
            listener.onTimerFinished();
        }
    }
}
