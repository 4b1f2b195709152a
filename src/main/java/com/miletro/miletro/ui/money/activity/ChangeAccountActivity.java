/*
 * Screen for viewing and changing the user's Alipay account, switching between an edit layout and
 * a display layout. initData fixes pageState once from whether LoginBean holds an account and sets
 * editMode. refreshPageState routes by pageState to showEditState or showShowState, which use
 * editMode and hasAnimated to either set layout params directly or animate translationY. The
 * operation text enters edit mode or, while editing, confirms and submits through the presenter;
 * the view callback onAccountChanged clears editMode and refreshes again. Fields such as
 * logoMoveDistance and accountAreaTranslate carry offsets from one transition to the next, so
 * later animations depend on earlier ones.
 */
package com.miletro.miletro.ui.money.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.RefreshAccountEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.ui.money.contract.ChangeAccountContract.ChangeAccountView;
import com.miletro.miletro.ui.money.presenter.ChangeAccountPresenter;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.commonlibrary.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeAccountActivity extends BaseActivity<ChangeAccountPresenter> implements ChangeAccountView {


    //页面状态：编辑状态、显示状态
    final String STATE_EDIT = "page_state_edit";
    final String STATE_SHOW = "page_state_show";

    @BindView(R.id.iv_logo)
    ImageView mLogoView;
    @BindView(R.id.rlyt_title_view)
    RelativeLayout mTitleView;
    @BindView(R.id.ll_account_area)
    LinearLayout mAccountArea;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.tv_operation_type)
    TextView mTvOperationType;
    @BindView(R.id.ll_show_account_area)
    LinearLayout mShowAccountArea;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_ali_num_hint)
    TextView mTvAliNumHint;

    @BindView(R.id.et_input_account)
    EditText etInputAccount;


    /**
     * Logo offset of 85dp minus 30dp, i.e. 55dp in pixels (165 px at density 3). It is set in
     * showEditState's display branch and in showShowState's first edit transition; the later edit
     * transitions in showShowState reuse the stored value.
     */
    int logoMoveDistance;   // 图标上移距离
    int noticeMoveDistance;  // 公告栏移动距离

    /**
     * Re-read from mLogoView at the start of both state methods, then resized and written back
     * with setLayoutParams.
     */
    RelativeLayout.LayoutParams logoLayoutParams = null;

    /**
     * Assigned only in initData, so a user who started without an account stays on the
     * showEditState path even after binding one, with editMode choosing the layout inside it.
     */
    String pageState;
    /**
     * 是否是编辑模式
     */
    boolean editMode = false;

    /***
     * 是否发生过动画
     */
    boolean hasAnimated = false;

    /**
     * 如果支付宝账号为空，说明用户没有绑定过支付宝账号，自动进入编辑状态，否则进入显示状态
     */
    @Override
    protected void initData() {
        // Null or zero-length both count as unbound and open the input form; any non-empty value
        // opens the display layout.
        if (LoginBean.getInstance().getAlipay() == null || LoginBean.getInstance()
                .getAlipay().length() == 0) {
            pageState = STATE_EDIT;
            editMode = true;
        } else {
            pageState = STATE_SHOW;
            editMode = false;
        }
        // Runs after both fields are set, since refreshPageState branches on pageState and the
        // state methods branch on editMode.
        refreshPageState();
    }

    /**
     * 修改支付账号
     */
    @Override
    public void onAccountChanged(LoginBean result) {
        // Posts RefreshEvent2 and RefreshAccountEvent, both with true, through EventBusUtils
        // before this screen is updated.
        EventBusUtils.post(new RefreshEvent2(true));
        EventBusUtils.post(new RefreshAccountEvent(true));
        mTvAccount.setVisibility(View.VISIBLE);
        // The shown account is read from the LoginBean singleton rather than from result, and is
        // masked by StringUtils.maskAccount.
        mTvAccount.setText(StringUtils.maskAccount(LoginBean.getInstance()
                .getAlipay()));
        mAccountArea.setVisibility(View.GONE);
        ToastUtils.showToast(getString(R.string.account_change_success));
        // Clearing editMode before refreshPageState sends a SHOW-state page into its reset
        // animation and an EDIT-state page into showEditState's display branch.
        editMode = false;
        refreshPageState();
    }

    @Override
    protected void initView() {
        // Only injection happens here; the page layout is arranged by initData through
        // refreshPageState.
        buildComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_account;
    }

    @OnClick({R.id.iv_back, R.id.tv_operation_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // This text acts as two buttons: outside edit mode it switches into edit mode, and in
            // edit mode, labelled common_submit, it starts the submit flow.
            case R.id.tv_operation_type:
                if (editMode) {
                    // Empty input shows a toast and returns before any dialog is built.
                    if (ViewUtil.isEmpty(etInputAccount)) {
                        ToastUtils.showToast(getString(R.string.input_account_tips));
                        return;
                    }
                    // The confirmation text is the comfirm_change_account string with the raw
                    // input appended.
                    final String showStr = getString(R.string.
                            comfirm_change_account) +
                            etInputAccount.getText().toString();
                    final CommonDialog dialog = new CommonDialog(activity,
                            R.layout.dialog_bg_white);
                    dialog.setCancelable(true);
                    dialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
                    dialog.setText(R.id.tv_dialog_describe, showStr);
                    dialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the input under the key "alipay". The dialog closes as soon as
                            // the request is handed to the presenter; this screen's own update
                            // happens in onAccountChanged.
                            Map<String, Object> submitMap = new HashMap<>();
                            submitMap.put("alipay", etInputAccount.getText().toString());
                            presenter.changeAlipayAccount(submitMap);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // For a page that began in the display layout this lands in showShowState's
                    // edit branch. The first such switch finds hasAnimated false, because the
                    // initial display setup never sets it.
                    editMode = true;
                    refreshPageState();
                }
                break;
        }
    }


    /**
     * Dispatches on pageState only; editMode is read inside the two state methods. A pageState
     * matching neither constant would leave the layout untouched.
     */
    private void refreshPageState() {
        if (STATE_SHOW.equals(pageState)) {
            //显示状态
            showShowState();

        } else if (STATE_EDIT.equals(pageState)) {
            //编辑状态
            showEditState();
        }
    }

    /**
     * Upward offsets computed in showShowState's edit transitions; accountAreaTranslate is read
     * again when showShowState resets to the display layout.
     */
    int noticeTranslate;
    int accountAreaTranslate;

    /**
     * 进入编辑模式
     */
    private void showEditState() {
        // All three param objects are fetched on each call, but the notice and account params are
        // only modified in the first-time edit branch below.
        logoLayoutParams = (RelativeLayout.LayoutParams)
                mLogoView.getLayoutParams();
        RelativeLayout.LayoutParams noticeParam = (RelativeLayout
                .LayoutParams) mTvNotice.getLayoutParams();
        RelativeLayout.LayoutParams accountParam = (RelativeLayout
                .LayoutParams) mAccountArea.getLayoutParams();

        if (editMode) {
            //进入编辑模式，初始化编辑页面
            logoLayoutParams.width = DensityUtils.dp2px(activity, 75);
            logoLayoutParams.height = DensityUtils.dp2px(activity, 75);
            mShowAccountArea.setVisibility(View.GONE);
            mAccountArea.setVisibility(View.VISIBLE);
            mTvOperationType.setText(getString(R.string.common_submit));

            if (hasAnimated) {
                // Reached after the display branch below has run. The logo animates from its
                // current offset back to 0, and mShowAccountArea animates from its current value
                // to -mLogoFrom; for example, a logo offset of 165 px sends the area to -165 px.
                mLogoView.setLayoutParams(logoLayoutParams);
                float mLogoFrom = mLogoView.getTranslationY();
                ObjectAnimator mLogoAnimator = ObjectAnimator.ofFloat
                        (mLogoView, "translationY", mLogoFrom, 0);
                mLogoAnimator.setDuration(300);
                mLogoAnimator.start();

                ObjectAnimator showAccountAnimator = ObjectAnimator
                        .ofFloat(mShowAccountArea, "translationY", -mLogoFrom);
                showAccountAnimator.setDuration(300);
                showAccountAnimator.start();

                //无论何时，标题与底部留有55dp的间距，已底部为基准，向上移动公告栏
                noticeMoveDistance = ScreenUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity, 55);
                float from = mTvNotice.getTranslationY();
                ObjectAnimator noticeAnimator = ObjectAnimator.ofFloat(mTvNotice,
                        "translationY", from, 0);
                // The notice returns to 0 over 1000 ms, while the logo and the account display
                // area take 300 ms.
                noticeAnimator.setDuration(1000);
                noticeAnimator.start();
            } else {
                //没有进行过动画说明是全新进入编辑模式
                //此时无需动画，直接修改布局参数
                logoLayoutParams.setMargins(0, DensityUtils.dp2px(activity, 30), 0, 0);
                mLogoView.setLayoutParams(logoLayoutParams);

                // addRule with 0 clears ALIGN_PARENT_BOTTOM, so the notice is positioned by BELOW
                // alone, 17dp under the logo; the account area is then placed 23dp under the
                // notice in the same way.
                noticeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                noticeParam.setMargins(0, DensityUtils.dp2px(activity, 17), 0, 0);
                noticeParam.addRule(RelativeLayout.BELOW, R.id.iv_logo);
                mTvNotice.setLayoutParams(noticeParam);

                accountParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                accountParam.setMargins(0, DensityUtils.dp2px(activity, 23), 0, 0);
                accountParam.addRule(RelativeLayout.BELOW, R.id.tv_notice);
                mAccountArea.setLayoutParams(accountParam);
            }
        } else {
            //显示模式，
            hasAnimated = true;
            // hasAnimated was just set, so the next switch to edit animates back instead of
            // reapplying margins. The logo grows to 80dp, and it and mShowAccountArea slide down
            // by logoMoveDistance.
            mShowAccountArea.setVisibility(View.VISIBLE);
            mTvOperationType.setText(getString(R.string.change_account_tip));

            logoLayoutParams.width = DensityUtils.dp2px(activity, 80);
            logoLayoutParams.height = DensityUtils.dp2px(activity, 80);
            mLogoView.setLayoutParams(logoLayoutParams);
            logoMoveDistance = DensityUtils.dp2px(activity, 85) - DensityUtils.dp2px(activity,
                    30);
            ObjectAnimator mLogoAnimator = ObjectAnimator.ofFloat(mLogoView, "translationY",
                    logoMoveDistance);
            mLogoAnimator.setDuration(300);
            mLogoAnimator.start();

            ObjectAnimator showAccountAnimator = ObjectAnimator.ofFloat(mShowAccountArea,
                    "translationY", logoMoveDistance);
            showAccountAnimator.setDuration(300);
            showAccountAnimator.start();
            //无论何时，标题与底部留有55dp的间距，已底部为基准，向上移动公告栏
            noticeMoveDistance = ScreenUtils.getScreenHeight(activity) - mTvNotice.getTop() - DensityUtils.dp2px(activity, 55)
                    - DensityUtils.dp2px(activity, 60);
            // The notice moves by screen height minus its top minus 55dp and 60dp: with a 2000 px
            // screen, a top of 400 px and density 3, that is 2000 - 400 - 165 - 180 = 1255 px.
            ObjectAnimator noticeAnimator = ObjectAnimator.ofFloat(mTvNotice, "translationY",
                    noticeMoveDistance);
            noticeAnimator.setDuration(300);
            noticeAnimator.start();

        }


    }

    /**
     * 进入显示状态
     */

    private void showShowState() {
        logoLayoutParams = (RelativeLayout.LayoutParams) mLogoView.getLayoutParams();
        // h is the notice's measured height plus 55dp and feeds noticeTranslate in both edit
        // branches; before layout getHeight() is 0, and h is just 55dp.
        final int h = mTvNotice.getHeight() + DensityUtils.dp2px(activity, 55);
        if (editMode) {
            //编辑模式，判断是否发生过动画
            if (!hasAnimated) {
                //未进行过动画，说明是首次进入编辑模式
                hasAnimated = true;
                // This branch and the next differ only in setting hasAnimated and computing
                // logoMoveDistance; the next one reuses the stored distance.
                logoLayoutParams.width = DensityUtils.dp2px(activity, 75);
                logoLayoutParams.height = DensityUtils.dp2px(activity, 75);
                logoMoveDistance = DensityUtils.dp2px(activity, 85) - DensityUtils
                        .dp2px(activity, 30);
                //logo整体上移
                ObjectAnimator mLogoAnimator = ObjectAnimator.ofFloat(mLogoView, "translationY",
                        -logoMoveDistance);
                mLogoAnimator.setDuration(300);
                mLogoAnimator.start();
                mShowAccountArea.setVisibility(View.GONE);
                mAccountArea.setVisibility(View.VISIBLE);
                mTvOperationType.setText(getString(R.string.common_submit));

                mLogoView.setLayoutParams(logoLayoutParams);
                //公告栏上移动画
                noticeTranslate = (ScreenUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity,
                        129) - mTitleView.getHeight() - h - DensityUtils.dp2px
                        (activity, 17));

                // noticeTranslate = screen height - 129dp - title height - h - 17dp. At density 3,
                // with a 2000 px screen, a 150 px title and a 60 px notice, h = 225 and the result
                // is 2000 - 387 - 150 - 225 - 51 = 1187, so the notice animates to -1187.
                float from = mTvNotice.getTranslationY();
                ObjectAnimator noticeAnimator =
                        ObjectAnimator.ofFloat(mTvNotice, "translationY", from, -noticeTranslate);
                noticeAnimator.setDuration(300);
                noticeAnimator.start();

                //账号上移动画
                accountAreaTranslate = noticeTranslate - DensityUtils
                        .dp2px(activity, 23);
                // The account area moves 23dp less than the notice: 1187 - 69 = 1118 in the
                // example, so it ends at -1118.
                float mAccountFrom = mAccountArea.getTranslationY();
                ObjectAnimator accountAnimator = ObjectAnimator.ofFloat(mAccountArea,
                        "translationY", mAccountFrom, -accountAreaTranslate);
                accountAnimator.setDuration(300);
                accountAnimator.start();
            } else {
                //说明不是首次编辑模式，从显示状态，切换到编辑状态模式，需要动画
                //logo
                logoLayoutParams.width = DensityUtils.dp2px(activity, 75);
                logoLayoutParams.height = DensityUtils.dp2px(activity, 75);
                //logo整体上移
                ObjectAnimator mLogoAnimator = ObjectAnimator.ofFloat(mLogoView, "translationY",
                        -logoMoveDistance);
                mLogoAnimator.setDuration(300);
                mLogoAnimator.start();
                mShowAccountArea.setVisibility(View.GONE);
                mAccountArea.setVisibility(View.VISIBLE);
                mTvOperationType.setText(getString(R.string.common_submit));

                mLogoView.setLayoutParams(logoLayoutParams);
                //公告栏上移动画

                noticeTranslate = (ScreenUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity,
                        129) - mTitleView.getHeight() - h - DensityUtils.dp2px
                        (activity, 17));

                float from = mTvNotice.getTranslationY();
                ObjectAnimator noticeAnimator =
                        ObjectAnimator.ofFloat(mTvNotice, "translationY", from, -noticeTranslate);
                noticeAnimator.setDuration(300);
                noticeAnimator.start();

                //账号上移动画

                accountAreaTranslate = noticeTranslate - DensityUtils
                        .dp2px(activity, 23);
                float mAccountFrom = mAccountArea.getTranslationY();
                ObjectAnimator accountAnimator = ObjectAnimator.ofFloat(mAccountArea,
                        "translationY", mAccountFrom, -accountAreaTranslate);
                accountAnimator.setDuration(300);
                accountAnimator.start();
            }


        } else {
            // Display layout: the masked account text is refreshed from LoginBean on every entry.
            mShowAccountArea.setVisibility(View.VISIBLE);
            mTvOperationType.setText(getString(R.string.change_account_tip));
            mTvAccount.setText(StringUtils.maskAccount(LoginBean.getInstance
                    ().getAlipay()));

            if (hasAnimated) {
                //已经进行过动画，需要对界面进行复位
                //logo
                logoLayoutParams.width = DensityUtils.dp2px(activity, 80);
                logoLayoutParams.height = DensityUtils.dp2px(activity, 80);
                mLogoView.setLayoutParams(logoLayoutParams);
                // The 85dp layout margin already places the logo, so the translation returns to
                // zero.
                final float from = 0;
                ObjectAnimator mLogoAnimator = ObjectAnimator.ofFloat(mLogoView,
                        "translationY",
                        from);
                mLogoAnimator.setDuration(300);
                mLogoAnimator.start();

                //账号显示区
                ObjectAnimator mShowAccountAnimator = ObjectAnimator.ofFloat(mShowAccountArea,
                        "translationY",
                        from);
                mShowAccountAnimator.setDuration(300);
                mShowAccountAnimator.start();


                noticeTranslate = mTvNotice.getTop() - (mLogoView.getBottom() + DensityUtils.dp2px
                        (activity, 30));
                // The notice returns to 0 from wherever the edit transition left it.
                float start = mTvNotice.getTranslationY();
                ObjectAnimator noticeAnimator =
                        ObjectAnimator.ofFloat(mTvNotice, "translationY", start, 0);
                noticeAnimator.setDuration(300);
                noticeAnimator.start();
                //账号上移动画修改了之前的平移变换
                float mAccountFrom = mAccountArea.getTranslationY();
                ObjectAnimator accountAnimator = ObjectAnimator.ofFloat(mAccountArea,
                        "translationY", mAccountFrom, accountAreaTranslate);
                accountAnimator.setDuration(300);
                accountAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mAccountArea.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                accountAnimator.start();
            } else {
                //还没有进行过动画，已绑定用户直接进入显示界面

                mAccountArea.setVisibility(View.GONE);
                // First display for an account that was already bound. Margin and size are set
                // without animation and hasAnimated stays false, so the first switch to edit runs
                // the first-time branch above.
                logoLayoutParams.setMargins(0, DensityUtils.dp2px(activity, 85), 0, 0);
                logoLayoutParams.width = DensityUtils.dp2px(activity, 80);
                logoLayoutParams.height = DensityUtils.dp2px(activity, 80);
                mLogoView.setLayoutParams(logoLayoutParams);
            }

        }


    }

}
