/*
 * Fills the layout's ll_language_items container with one 48dp row per given string and reports
 * taps through the listener. A chosen flag links the row taps to the cancel listener, so
 * cancelling after any tap reports nothing more.
 */
package com.miletro.miletro.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.util.DensityUtils;

/**
 * 语言选择对话框：one row per language name; a tap reports that name. Closing the dialog without a
 * choice reports onDefaultSelected.
 */
public class LanguageDialog extends CommonDialog {

    private LanguageDialogListener listener;
    /**
     * Set by the first row tap and never reset.
     */
    private boolean chosen;

    public LanguageDialog(Context context, int layoutRes, String[] languages) {
        super(context, layoutRes);
        LinearLayout items = getView(R.id.ll_language_items);
        int height = DensityUtils.dp2px(context, 48);
        // The array must not be null; an empty array leaves the container with no rows.
        for (final String language : languages) {
            TextView item = new TextView(context);
            item.setText(language);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(context.getResources().getColor(R.color.theme_text));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does not close the dialog, so closing is left to the listener.
                    chosen = true;
                    if (listener != null) {
                        listener.onLanguageSelected(language);
                    }
                }
            });
            items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs only when the dialog is cancelled, for example with the back key or
                // cancel(), not on a plain dismiss(); even then it reports only if no row was
                // tapped.
                if (!chosen && listener != null) {
                    listener.onDefaultSelected();
                }
            }
        });
    }

    public void setListener(LanguageDialogListener listener) {
        this.listener = listener;
    }

    public interface LanguageDialogListener {
        /**
         * A language row was tapped; the row's text.
         */
        void onLanguageSelected(String language);

        /**
         * The dialog was closed without a choice.
         */
        default void onDefaultSelected() {
        }
    }
}
