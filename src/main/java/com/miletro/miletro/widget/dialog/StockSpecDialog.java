package com.miletro.miletro.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.SpecBean;

import java.util.List;

/**
 * The spec dialog of a stock row: titled "规格", one line per spec attribute, its name followed by
 * its values joined with "/" (e.g. "颜色" / "红/蓝"). Built on the deposit-explain layout, whose
 * scroll view {@code sl_max} and close icon the caller sets up.
 */
public class StockSpecDialog extends CommonDialog {

    public StockSpecDialog(Context context, List<SpecBean> specs) {
        super(context, R.layout.dialog_deposit_explain);
        setText(R.id.tv_dialog_title, context.getString(R.string.good_spec_str));
        getView(R.id.tv_dialog_deposit_explain).setVisibility(View.GONE);
        LinearLayout contentLayout = getView(R.id.ll_content);
        if (specs == null) {
            return;
        }
        for (SpecBean spec : specs) {
            View row = LayoutInflater.from(context).inflate(R.layout.include_spec_data, null);
            TextView nameView = (TextView) row.findViewById(R.id.tv_goods_spec_name);
            TextView valuesView = (TextView) row.findViewById(R.id.tv_goods_spec_size);
            nameView.setText(spec.getAttr_name());
            StringBuilder values = new StringBuilder();
            if (spec.getElement() != null) {
                for (int i = 0; i < spec.getElement().size(); i++) {
                    values.append(spec.getElement().get(i).getVname());
                    if (i < spec.getElement().size() - 1) {
                        values.append("/");
                    }
                }
            }
            valuesView.setText(values);
            contentLayout.addView(row);
        }
    }
}
