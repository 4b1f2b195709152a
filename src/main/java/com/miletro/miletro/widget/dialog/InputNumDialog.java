/*
 * Uses CommonDialog with the dialog_input_num layout: the constructor fills the field with the
 * first number and wires cancel and confirm. confirm checks the trimmed text against max, and only
 * if it passes closes the dialog and hands the text to the listener.
 */
package com.miletro.miletro.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.miletro.miletro.R;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;

/**
 * 数量输入对话框：edits a goods count, starting from the current count. With the limit on, a
 * number above max is refused with a toast; without it the number is passed on as typed.
 */
public class InputNumDialog extends CommonDialog {

    private final EditText etNum;
    private final int max;
    private final boolean limitToMax;
    private OnInputConfirmListener onInputConfirmListener;

    /**
     * The limit is on unless the four-argument constructor turns it off.
     */
    public InputNumDialog(Context context, String initNum, int max) {
        this(context, initNum, max, true);
    }

    public InputNumDialog(Context context, String initNum, int max, boolean limitToMax) {
        super(context, R.layout.dialog_input_num);
        this.max = max;
        this.limitToMax = limitToMax;
        etNum = getView(R.id.et_input_num);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setText(StringUtils.nullToEmpty(initNum));
        // Puts the cursor after the first number so that typing adds to it.
        etNum.setSelection(etNum.getText().length());
        // Asks for the soft keyboard to show when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        String num = etNum.getText().toString().trim();
        // Text for which StringUtils.isNull is true skips the check and is passed on unparsed.
        if (limitToMax && !StringUtils.isNull(num)) {
            long value;
            try {
                value = Long.parseLong(num);
            } catch (NumberFormatException e) {
                value = Long.MAX_VALUE;
            }
            // With max 99, "120" shows the toast and the dialog stays open, while "099" parses to
            // 99 and passes, and the listener gets "099" as typed.
            if (value > max) {
                ToastUtils.showToast(R.string.surpass_max);
                return;
            }
        }
        // Closes the dialog before the callback, so the listener runs after it is gone.
        dismiss();
        if (onInputConfirmListener != null) {
            onInputConfirmListener.onInputConfirm(num);
        }
    }

    public void setOnInputConfirmListener(OnInputConfirmListener listener) {
        this.onInputConfirmListener = listener;
    }

    public interface OnInputConfirmListener {
        /**
         * The typed number (may be empty).
         */
        void onInputConfirm(String num);
    }
}
