package com.miletro.miletro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miletro.miletro.R;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.MaxHeightScrollerView;

/**
 * A centred dialog that offers the given options as single-choice radio rows (e.g. the reasons for
 * cancelling an order). The layout holds a RadioGroup {@code rg_options} and the buttons
 * {@code btn_dialog_cancel} / {@code btn_dialog_confirm}. Confirm passes the chosen text; with
 * nothing chosen it only asks for a choice. Closing is left to the listener.
 */
public class OptionDialog extends Dialog {

    private final String[] options;
    private final RadioGroup optionGroup;
    private OnOptionSelectListener onOptionSelectListener;

    public OptionDialog(Context context, int layoutRes, String[] options) {
        super(context, R.style.commonDialogNoBackground);
        this.options = options;
        setContentView(View.inflate(context, layoutRes, null));
        optionGroup = (RadioGroup) findViewById(R.id.rg_options);
        // Long lists scroll inside a 300dp area.
        View optionsScroll = findViewById(R.id.sv_options);
        if (optionsScroll instanceof MaxHeightScrollerView) {
            ((MaxHeightScrollerView) optionsScroll).setMaxHeight(DensityUtils.dp2px(context, 300));
        }
        if (options != null) {
            for (int i = 0; i < options.length; i++) {
                RadioButton radioButton = new RadioButton(context);
                // The index doubles as the id, so the checked id finds the option text.
                radioButton.setId(i);
                radioButton.setText(options[i]);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setTextColor(context.getResources().getColor(R.color.text));
                int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        context.getResources().getDisplayMetrics()));
                radioButton.setPadding(padding, padding, padding, padding);
                optionGroup.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionSelectListener != null) {
                    onOptionSelectListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedId = optionGroup.getCheckedRadioButtonId();
                if (checkedId < 0 || checkedId >= OptionDialog.this.options.length) {
                    ToastUtils.showToast(R.string.option_dialog_choose_tips);
                    return;
                }
                if (onOptionSelectListener != null) {
                    onOptionSelectListener.onConfirm(OptionDialog.this.options[checkedId]);
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setOnOptionSelectListener(OnOptionSelectListener onOptionSelectListener) {
        this.onOptionSelectListener = onOptionSelectListener;
    }

    public interface OnOptionSelectListener {
        /**
         * The cancel button was tapped.
         */
        void onCancel();

        /**
         * The confirm button was tapped with this option chosen.
         */
        void onConfirm(String option);
    }
}
