package com.miletro.miletro.util;

import android.content.Context;

import com.miletro.miletro.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 确认对话框（SweetAlertDialog）：title text, Cancel and OK; the caller sets what OK does.
 */
public class DialogUtil {

    /**
     * @param type one of SweetAlertDialog's types (3 = WARNING_TYPE)
     */
    public static SweetAlertDialog showConfirmDialog(Context context, int type, String title) {
        return new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setCancelText(context.getString(R.string.common_cancel))
                .setConfirmText(context.getString(R.string.common_confirm))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }
}
