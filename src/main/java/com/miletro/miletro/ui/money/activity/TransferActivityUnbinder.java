/*
 * Binds the transfer activity's keyword field, recipient picture, sex icon, name, grade and money
 * texts, and confirm view. Typing in the keyword field reaches afterTextChanged. The confirm view
 * and the transfer-record text both call onViewClicked with the clicked view, and the back icon
 * calls back. Unbind reverses all of it and can succeed only once.
 */
package com.miletro.miletro.ui.money.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.miletro.miletro.R;
import com.miletro.miletro.widget.CircleImageView;
import com.miletro.miletro.widget.ClearEditText;

public class TransferActivityUnbinder<T extends TransferActivity> implements Unbinder {

    protected T target;
    private View viewCetKeyword;
    /**
     * The watcher is kept because removing it from the keyword field needs this exact instance.
     */
    private TextWatcher viewCetKeywordTextWatcher;
    private View viewBtnAffirmTransfer;
    private View viewTvTransferRecord;
    private View viewIvBack;

    public TransferActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The field etKeyword is filled from the id cet_keyword, and the private references use
        // the id's spelling.
        view = finder.findRequiredView(source, R.id.cet_keyword, "field 'etKeyword' and method 'afterTextChanged'");
        target.etKeyword = finder.castView(view, R.id.cet_keyword, "field 'etKeyword'", ClearEditText.class);
        viewCetKeyword = view;
        // Only afterTextChanged forwards to the activity, and the other callbacks are empty.
        viewCetKeywordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(viewCetKeywordTextWatcher);
        // The finder requires CircleImageView here and throws, naming ivUserPic, if the view is of
        // another type.
        target.ivUserPic = finder.findRequiredViewAsType(source, R.id.civ_user_pic, "field 'ivUserPic'", CircleImageView.class);
        target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The id tv_grade fills the field tvAgencyLevel.
        target.tvAgencyLevel = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvAgencyLevel'", TextView.class);
        target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // The confirm id is cast to TextView and stored as mTransferView, so a Button in the
        // layout also passes, because Button extends TextView.
        view = finder.findRequiredView(source, R.id.btn_affirm_transfer, "field 'mTransferView' and method 'onViewClicked'");
        target.mTransferView = finder.castView(view, R.id.btn_affirm_transfer, "field 'mTransferView'", TextView.class);
        viewBtnAffirmTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The record text gets no field and is bound only as a click source. It shares
        // onViewClicked with the confirm view, which gets the clicked view to tell them apart.
        view = finder.findRequiredView(source, R.id.tv_transfer_record, "method 'onViewClicked'");
        viewTvTransferRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so this call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etKeyword = null;
        target.ivUserPic = null;
        target.ivSex = null;
        target.tvName = null;
        target.tvAgencyLevel = null;
        target.tvMoney = null;
        target.mTransferView = null;

        ((TextView) viewCetKeyword).removeTextChangedListener(viewCetKeywordTextWatcher);
        // The watcher reference is dropped only after its removal from the keyword field on the
        // line above.
        viewCetKeywordTextWatcher = null;
        viewCetKeyword = null;
        viewBtnAffirmTransfer.setOnClickListener(null);
        viewBtnAffirmTransfer = null;
        viewTvTransferRecord.setOnClickListener(null);
        viewTvTransferRecord = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        // Clearing target last releases the activity and arms the guard for any later call.
        this.target = null;
    }
}
