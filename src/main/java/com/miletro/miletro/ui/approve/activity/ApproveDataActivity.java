/*
 * Collects front and back photos of an identity document, uploads both to cloud storage and
 * submits them with the name and number passed in the launching intent. A click on either card
 * records which side is active, requests camera permission, then opens the picker or the camera.
 * onActivityResult stores the returned path for that side. Submitting asks for confirmation and
 * requests an upload token from the presenter. onUploadTokenLoaded then starts a chain that
 * compresses the pair and uploads one file per round, sharing uploadIndex and the progress fields
 * across rounds, and sends both keys through the presenter once both uploads succeed; the later
 * login-info callback closes the progress dialog and picks a follow-up dialog from the entry
 * source, deposit rules and review status.
 */
package com.miletro.miletro.ui.approve.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.AppManager;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.event.AuthorBookChangedEvent;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.SwitchBean;
import com.miletro.miletro.model.bean.UploadMediaBean;
import com.miletro.miletro.model.bean.UploadTokenBean;
import com.miletro.miletro.ui.approve.contract.ApproveContract;
import com.miletro.miletro.ui.approve.presenter.ApprovePresenter;
import com.miletro.miletro.ui.deposit.activity.DepositActivity;
import com.miletro.miletro.util.CameraUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.PhotoPickerUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.QiniuUtils;
import com.miletro.miletro.widget.dialog.BottomChoiceDialog;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.LoadingDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Acts as the approve view for ApprovePresenter; the presenter reports back through showToast,
 * onUploadTokenLoaded and onLoginInfoLoaded.
 */
public class ApproveDataActivity extends BaseActivity<ApprovePresenter> implements ApproveContract.ApproveView {


    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.iv_identity)
    ImageView ivIdentity;
    @BindView(R.id.iv_identity_add)
    ImageView ivIdentityAdd;
    @BindView(R.id.iv_identity_back)
    ImageView ivIdentityBack;
    @BindView(R.id.iv_identity_back_add)
    ImageView ivIdentityBackAdd;
    @BindView(R.id.tv_certificate_type)
    TextView tvCertificateType;
    @BindView(R.id.tv_certificate_back_type)
    TextView tvCertificateBackType;
    @BindView(R.id.rl_identity)
    RelativeLayout rlIdentity;
    @BindView(R.id.rl_identity_back)
    RelativeLayout rlIdentityBack;

    /**
     * Value compared with requestType in checkCameraPermission; a match opens the picker and any
     * other value opens the camera.
     */
    private final int defaultSide = 0;   //从相册选取
    /**
     * Passed as requestType for the camera choice; it only needs to differ from defaultSide.
     */
    private int cameraRequestType = 1;   //拍照
    /**
     * Set by onViewClicked before any picker or camera opens, and read in onActivityResult to
     * decide which side receives the returned image; any value other than frontSide is treated as
     * the back.
     */
    private int currentSide = 0;    //拍摄时当前正在操作的图片 0 正面 1反面
    /**
     * frontSide and backSide are the only two values onViewClicked assigns to currentSide.
     */
    private int frontSide = 0; //正面
    private int backSide = 1;  //反面
    /**
     * Refilled in onUploadTokenLoaded with the front path first and the back path second, so
     * compressed file 0 is the front and file 1 is the back.
     */
    private ArrayList<String> pendingFilePaths = new ArrayList<>();//需要压缩并上传的照片的路径列表
    /**
     * Filled in upload order, so entry 0 holds the front key and entry 1 the back key;
     * submitIdentityInfo reads exactly those two indexes.
     */
    private ArrayList<UploadMediaBean> uploadedMedia = new ArrayList<>();//已经成功上传的图片的实体类
    /**
     * Because the camera file names are fixed, a retake for the same side overwrites the earlier
     * capture instead of creating a new file.
     */
    private String frontFileName = "identity.jpg";//正面暂存文件名(唯一)
    private String identityFrontPath;//正面证件路径
    private String backFileName = "identity_back.jpg";//反面暂存文件名(唯一)
    private String identityBackPath;//反面证件路径
    /**
     * The storage key becomes token root path + this prefix + a unique name + imageSuffix; for
     * example, root path r gives r/matter/pic/ followed by the unique name and .jpg.
     */
    private final String picturePathPrefix = "/matter/pic/"; //上传到七牛的图片文件名前缀
    private final String imageSuffix = ".jpg"; //上传到七牛的图片文件名后缀
    /**
     * Only ever set to true, in onLoginInfoLoaded; nothing in this activity sets it back to false.
     */
    private boolean depositRequired = false;   //是否需要缴纳保证金

    private String tipsText;//进入页面时提示的信息
    private String fromSource;//页面入口来源
    private String trueName;
    private String identityNumber;
    /**
     * Read from the intent with a default of 0; refreshCertificateViews treats 0 or less as bad
     * data, and the same value is sent as id_type.
     */
    private int certificateType;//证件类型  3护照

    /**
     * Progress points already earned by finished uploads, on a 0 to 90 scale; it is recomputed
     * after each successful upload and added to the live share of the current one.
     */
    private int uploadProgressBase;//已上传完成的图片所占的进度
    /**
     * Index into the compressed list of the file the next round uploads; it is shared across
     * recursive uploadImagesSequentially calls and reset only in onUploadTokenLoaded.
     */
    private int uploadIndex = 0;//当前上传的图片序号

    private LoadingDialog progressDialog;
    /**
     * Taken from the current progressDialog in showUploadProgress; the upload progress handler
     * writes to it, so that dialog must be shown before uploading starts.
     */
    private ProgressBar progressBar;

    private CommonDialog successDialog;//提交成功之后显示图片的弹窗
    private CommonDialog nextDialog;//审核过程中点击下一步的弹窗
    private CommonDialog confirmUploadDialog;//是否确认上传的弹窗

    /**
     * Any toast routed through here also closes the upload progress dialog, so an error reported
     * this way does not leave the loading dialog on screen.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        //关闭加载框
        dismissUploadProgress();
    }

    /**
     * Chooses a follow-up dialog. For the activate-account entry it first decides whether a
     * deposit is due, then branches on data.getReview_status() and the business review flag; every
     * other entry goes to showReviewStatusDialog. Every dialog shown here is non-cancelable, so
     * its button is the only way out.
     */
    @Override
    public void onLoginInfoLoaded(LoginBean data) {
        //关闭加载框并发送刷新事件
        dismissUploadProgress();
        EventBusUtils.post(new RefreshEvent2(true));

        if ("from_my_activate_account".equals(fromSource)) {
            EventBusUtils.post(new RefreshEvent2(true));
            //如果没有开启保证金开关  或则强制保证金  默认不需要缴纳
            if (!SwitchBean.getInstance().getCash_deposit().isDisable() && !SwitchBean.getInstance().getCompel_cash_deposit().isDisable()) {
                //保证金数量不为0、未缴纳过保证金，且需缴纳的保证金或保证金数量大于0时才需要缴纳
                if (LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit().doubleValue() != 0 && ((LoginBean.getInstance().getIs_cash_deposit() == null || LoginBean.getInstance().getIs_cash_deposit() == 0) && ((LoginBean.getInstance().getNeed_cash_deposit() != null && LoginBean.getInstance().getNeed_cash_deposit() > 0) || (LoginBean.getInstance().getCash_deposit() != null && LoginBean.getInstance().getCash_deposit() > 0)))) {
                    // Reached only when neither deposit switch is disabled, cash_deposit is
                    // non-null and nonzero, is_cash_deposit is null or 0, and need_cash_deposit or
                    // cash_deposit is above zero. Example: cash_deposit 100 with is_cash_deposit 0
                    // sets true; cash_deposit -5 with need_cash_deposit 0 leaves it false.
                    depositRequired = true;
                }
            }

            // With a deposit due, all three outcomes below start DepositActivity and then call
            // AppManager.finishAllActivities; only the dialog text and image differ.
            if (depositRequired) {
                // Review status 1 takes the passed text; any other value falls through to the
                // business review flag.
                if (data.getReview_status() == 1) {
                    //如果身份信息已经确认通过跳转到保证金提交界面
                    nextDialog = new CommonDialog(this, R.layout.dialog_next);
                    nextDialog.setCancelable(false);
                    nextDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_passed_not_cc));
                    nextDialog.setText(R.id.tv_now_auth, getString(R.string.common_next));
                    nextDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (nextDialog != null) {
                                nextDialog.dismiss();
                            }
                            DepositActivity.start(ApproveDataActivity.this, "");
                            AppManager.finishAllActivities();
                        }
                    });
                    nextDialog.show();
                } else {
                    // A missing business record or review flag leaves the screen with no dialog;
                    // the progress dialog has already been dismissed above.
                    if (BusinessBean.getInstance() == null || BusinessBean.getInstance().getIs_review_id() == null) {
                        return;
                    }
                    // A flag of 0 shows the success image; any other non-null value shows the
                    // submitted-and-waiting text.
                    if (BusinessBean.getInstance().getIs_review_id() == 0) {
                        nextDialog = new CommonDialog(this, R.layout.dialog_next);
                        nextDialog.setCancelable(false);
                        nextDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_audit_next));
                        nextDialog.setImageResource(R.id.iv_dialog_img, R.drawable.icon_popbox_success);
                        nextDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (nextDialog != null) {
                                    nextDialog.dismiss();
                                }
                                DepositActivity.start(ApproveDataActivity.this, "");
                                AppManager.finishAllActivities();
                            }
                        });
                        nextDialog.show();
                    } else {
                        nextDialog = new CommonDialog(this, R.layout.dialog_next);
                        nextDialog.setCancelable(false);
                        nextDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_info_submitted_wait));
                        nextDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (nextDialog != null) {
                                    nextDialog.dismiss();
                                }
                                DepositActivity.start(ApproveDataActivity.this, "");
                                AppManager.finishAllActivities();
                            }
                        });
                        nextDialog.show();
                    }
                }
            } else {
                //无保证金
                if (data.getReview_status() == 1) {
                    // Without a deposit, the button in either dialog only closes the dialog and
                    // every activity registered with AppManager.
                    nextDialog = new CommonDialog(this, R.layout.dialog_next);
                    nextDialog.setCancelable(false);
                    nextDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_passed_not_repeat));
                    nextDialog.setText(R.id.tv_now_auth, getString(R.string.common_confirm));
                    nextDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (nextDialog != null) {
                                nextDialog.dismiss();
                            }
                            AppManager.finishAllActivities();
                        }
                    });
                    nextDialog.show();
                } else {
                    nextDialog = new CommonDialog(this, R.layout.dialog_next);
                    nextDialog.setCancelable(false);
                    nextDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_info_submitted_wait));
                    nextDialog.setText(R.id.tv_now_auth, getString(R.string.my_know));
                    nextDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (nextDialog != null) {
                                nextDialog.dismiss();
                            }
                            AppManager.finishAllActivities();
                        }
                    });
                    nextDialog.show();
                }

            }
        } else {
            // Every entry source other than from_my_activate_account, including a null one, ends
            // up here, because equals is called on the literal.
            showReviewStatusDialog();
        }
    }

    /**
     * Records the verification event before any check, so it fires even when the business record
     * is missing and no dialog appears. A review flag of 0 shows the image dialog, whose image
     * view is given the real-name success drawable; any other non-null value shows the waiting
     * dialog.
     */
    private void showReviewStatusDialog() {
        EventTracker.trackEvent(this, EventTracker.userInfoVerifyNamSuc);
        if (BusinessBean.getInstance() == null || BusinessBean.getInstance().getIs_review_id() == null) {
            return;
        }
        if (BusinessBean.getInstance().getIs_review_id() == 0) {
            successDialog = new CommonDialog(activity, R.layout.dialog_img_success);
            successDialog.setCancelable(false);
            // 强制转为ImageView，并设置新的图片资源
            ImageView imageView = successDialog.findViewById(R.id.iv_my_know);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_popbox_shiming_success));
            successDialog.setOnClickListener(R.id.iv_my_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the my-author entry the event carries true here, while onBackPressed
                    // sends false for the same entry.
                    successDialog.dismiss();
                    //从我的作品入口跳转
                    if ("from_my_author".equals(fromSource)) {
                        EventBusUtils.post(new AuthorBookChangedEvent(true));
                    }
                    AppManager.finishAllActivities();
                }
            });
            successDialog.show();
        } else {
            nextDialog = new CommonDialog(this, R.layout.dialog_next);
            nextDialog.setCancelable(false);
            nextDialog.setText(R.id.tv_dialog_describe, getString(R.string.certification_info_submitted_wait));
            nextDialog.setText(R.id.tv_now_auth, getString(R.string.my_know));
            nextDialog.setOnClickListener(R.id.tv_now_auth, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nextDialog != null) {
                        nextDialog.dismiss();
                    }
                    AppManager.finishAllActivities();
                }
            });
            nextDialog.show();
        }
    }

    /**
     * Starts a fresh upload round with the token delivered by the presenter. The counters and both
     * lists are cleared, so a retry after a failed attempt starts again from the front image with
     * no stale keys.
     */
    @Override
    public void onUploadTokenLoaded(UploadTokenBean data) {
        //重置属性
        uploadIndex = 0;
        uploadProgressBase = 0;
        uploadedMedia.clear();
        pendingFilePaths.clear();

        //重新添加压缩列表中对象
        pendingFilePaths.add(identityFrontPath);
        // Order matters: adding the front before the back fixes the index mapping used by
        // submitIdentityInfo.
        pendingFilePaths.add(identityBackPath);

        //压缩图片并且上传
        uploadImagesSequentially(data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_data;
    }

    @Override
    protected void initView() {
        // Runs the dependency component's inject on this activity.
        buildComponent().inject(this);
    }


    @Override
    protected void initData() {
        // Extras must be read first because the tips toast and the certificate views below depend
        // on them.
        readIntentExtras();

        if (!StringUtils.isNull(tipsText)) {
            ToastUtils.showToast(tipsText);
        }
        initToolbar(toolBar, getString(R.string.name_authentication), true);
        refreshCertificateViews();
    }

    /**
     * Sets the two card backgrounds and captions from certificateType. Types 1, 2 and 3 each have
     * their own front and back pair. A value of 0 or below shows a data-wrong toast and returns
     * before touching any view, while a value above 3 only resets the add icons.
     */
    private void refreshCertificateViews() {
        if (certificateType <= 0) {
            ToastUtils.showToast(R.string.data_wrong);
            return;
        }

        // Both add icons are reset to the add drawable before branching; onActivityResult later
        // switches the chosen side to the edit drawable.
        ivIdentityAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_shiming_id_add));
        ivIdentityBackAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_shiming_id_add));

        if (certificateType == 1) {
            rlIdentity.setBackground(getResources().getDrawable(R.drawable.icon_shiming_id_front));
            rlIdentityBack.setBackground(getResources().getDrawable(R.drawable.icon_shiming_id_back));
            tvCertificateType.setText(getString(R.string.setting_upload_identity_pic));
            tvCertificateBackType.setText(getString(R.string.setting_upload_identity_back_pic));
        } else if (certificateType == 2) {
            rlIdentity.setBackground(getResources().getDrawable(R.drawable.icon_shiming_id_front));
            rlIdentityBack.setBackground(getResources().getDrawable(R.drawable.icon_shiming_id_front_back));
            tvCertificateType.setText(getString(R.string.setting_upload_identity_pic));
            tvCertificateBackType.setText(getString(R.string.setting_upload_identity_back_pic));
        } else if (certificateType == 3) {
            //护照
            rlIdentity.setBackground(getResources().getDrawable(R.drawable.icon_shiming_passport));
            rlIdentityBack.setBackground(getResources().getDrawable(R.drawable.icon_shiming_passport_back));
            tvCertificateType.setText(getString(R.string.setting_upload_passport_pic));
            tvCertificateBackType.setText(getString(R.string.setting_upload_passport_back_pic));
        }

    }

    /**
     * These keys must match the ones written by start; a missing certificateType falls back to 0.
     */
    private void readIntentExtras() {
        tipsText = getIntent().getStringExtra("tips");
        fromSource = getIntent().getStringExtra("from");
        trueName = getIntent().getStringExtra("truename");
        identityNumber = getIntent().getStringExtra("identity");
        certificateType = getIntent().getIntExtra("certificateType", 0);
    }


    /**
     * 弹出相册或者拍照弹窗
     *
     * @param fileName 拍照时的暂存文件名
     */
    private void showPickImageDialog(final String fileName) {
        // Position 0 in this list is the album choice and position 1 the camera choice, matching
        // the switch in onItemClick.
        List<BottomChoiceDialogBean> items = new ArrayList<>();
        items.add(new BottomChoiceDialogBean(getString(R.string.common_choose_pic)));
        items.add(new BottomChoiceDialogBean(getString(R.string.common_take_pic)));
        //底部弹框
        new BottomChoiceDialog(this, items) {
            @Override
            public void onItemClick(int position, View view) {
                dismiss();
                switch (position) {
                    case 0:
                        //从本地选取
                        checkCameraPermission(defaultSide, fileName);
                        break;
                    case 1:
                        //跳转到拍照界面
                        checkCameraPermission(cameraRequestType, fileName);
                        break;
                    default:
                        break;

                }
            }

        }.setItemTextColor(getResources().getColor(R.color.black_222)).setGravity(Gravity.BOTTOM).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Both choices first request the CAMERA permission; if it is denied, neither the picker nor
     * the camera opens and only a toast appears. On grant, a requestType equal to defaultSide
     * opens the picker with a count of 1, and any other value launches the camera with the given
     * file name.
     */
    private void checkCameraPermission(final int requestType, final String fileName) {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermission(aBoolean);
                    }

                    public void handlePermission(Boolean aBoolean) {
                        if (aBoolean) {
                            if (requestType == defaultSide) {
                                PhotoPickerUtils.pickImages(ApproveDataActivity.this, 1);
                            } else {
                                launchCamera(fileName);
                            }
                        } else {
                            ToastUtils.showToast(getString(R.string.permission_get));
                        }
                    }
                });
    }

    /**
     * 启动系统相机
     *
     * @param fileName 拍照出来的文件名
     */
    private void launchCamera(String fileName) {
        // The photo goes to the take-pictures directory under the fixed per-side name.
        // onActivityResult rebuilds this same path after a camera result, so both places must use
        // the same directory and name.
        CameraUtils.takePhoto(this, FileOpenUtil.getStorageFile(StorageConfig.takePicDir, fileName));
    }

    /**
     * Writes the extras that readIntentExtras reads back; passing 0 or less as certificateType
     * makes the screen show a data-wrong toast over the default card images.
     */
    public static void start(Context context, String tips, String from, String true_name, String true_id, int certificateType) {
        Intent intent = new Intent(context, ApproveDataActivity.class);
        intent.putExtra("tips", tips);
        intent.putExtra("from", from);
        intent.putExtra("truename", true_name);
        intent.putExtra("identity", true_id);
        intent.putExtra("certificateType", certificateType);
        context.startActivity(intent);
    }


    @OnClick({R.id.rl_identity, R.id.rl_identity_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // currentSide is set before the dialog opens because the chosen image only arrives later
        // in onActivityResult, which needs it to pick the slot.
        switch (view.getId()) {
            case R.id.rl_identity:
                currentSide = frontSide;
                showPickImageDialog(frontFileName);
                break;
            case R.id.rl_identity_back:
                currentSide = backSide;
                showPickImageDialog(backFileName);
                break;
            case R.id.btn_submit:
                submitIfComplete();
                break;
            default:
                break;
        }
    }

    /**
     * 显示上传的加载框
     */
    private void showUploadProgress() {
        // Any earlier dialog is closed and replaced, so progressBar always points at the bar
        // inside the dialog that is showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(this, R.layout.dialog_progress);
        progressBar = progressDialog.findViewById(R.id.pb_upload);
        progressDialog.show();
    }

    /**
     * 取消上传loading
     */
    private void dismissUploadProgress() {
        // The field stays set after dismissal; showUploadProgress replaces it on the next upload.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void submitIfComplete() {
        // Both paths are set only in onActivityResult, so submitting works only after an image has
        // come back for each side.
        if (StringUtils.isNull(identityFrontPath) || StringUtils.isNull(identityBackPath)) {
            ToastUtils.showToast(getString(R.string.real_data_no_null));
            return;
        }

        getToken();

    }

    /**
     * First shows a confirmation dialog. Only the confirm button opens the progress dialog and
     * asks the presenter for a token, which arrives through onUploadTokenLoaded; cancel just
     * closes the dialog.
     */
    private void getToken() {
        confirmUploadDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        confirmUploadDialog.setCancelable(false);
        confirmUploadDialog.setText(R.id.tv_dialog_title, getString(R.string.common_reminder));
        confirmUploadDialog.setText(R.id.tv_dialog_describe, getString(R.string.comfirm_upload_data));
        confirmUploadDialog.setText(R.id.btn_dialog_confirm, getString(R.string.common_confirm));
        confirmUploadDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmUploadDialog != null) {
                    confirmUploadDialog.dismiss();
                }
            }
        });
        confirmUploadDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmUploadDialog.dismiss();
                // The progress dialog must exist before the token request, since the upload
                // progress handler writes into its bar.
                showUploadProgress();
                Map<String, Object> params = new HashMap<>();
                params.put("filename", "image");
                presenter.requestUploadToken(params);
            }
        });
        confirmUploadDialog.show();
    }

    /**
     * 压缩图片上传图片到七牛云
     */
    private void uploadImagesSequentially(final UploadTokenBean data) {
        // Each call compresses the whole pending list on an io thread, then uploads only the file
        // at uploadIndex on the main thread. A successful upload advances the index and calls this
        // method again, so with two images compression runs twice and the uploads run strictly one
        // after another.
        Flowable.just(pendingFilePaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> imagePaths) throws Exception {
                        return Luban.with(ApproveDataActivity.this).load(imagePaths).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.subscribers.DisposableSubscriber<List<File>>() {
                    @Override
                    public void onNext(final List<File> files) {
                        QiniuUtils.getUploadManager().put(
                                files.get(uploadIndex),
                                data.getRootPath() + picturePathPrefix + StringUtils.getUniqueName() + imageSuffix,
                                data.getToken(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // Only a success adds the returned key. A failure closes
                                        // the progress dialog and stops the chain, and any earlier
                                        // keys stay in uploadedMedia until the next token clears
                                        // them.
                                        if (info.isOK()) {
                                            UploadMediaBean uploadedMediaBean = new UploadMediaBean();
                                            uploadedMediaBean.setPath(key);
                                            uploadedMedia.add(uploadedMediaBean);
                                            // With two files: after the first success, 0 < 1
                                            // holds, so the index becomes 1, the base becomes
                                            // (1/2)*1*90 = 45 and the next round starts. After the
                                            // second success, 1 < 1 is false and the identity is
                                            // submitted.
                                            if (uploadIndex < files.size() - 1) {
                                                uploadIndex++;
                                                uploadProgressBase = (int) ((1.0d / files.size()) * uploadIndex * 90);
                                                uploadImagesSequentially(data);
                                            } else {
                                                submitIdentityInfo();
                                            }
                                        } else {
                                            dismissUploadProgress();
                                            ToastUtils.showToast(getString(R.string.upload_failed));
                                        }
                                    }
                                },
                                new UploadOptions(
                                        null,
                                        null,
                                        false,
                                        new UpProgressHandler() {
                                            @Override
                                            public void progress(String key, double percent) {
                                                // The live bar value is the base plus this file's
                                                // share of 80 points. With two files and percent
                                                // running from 0 to 1, the first upload moves the
                                                // bar from 0 to 40 and the second from 45 to 85.
                                                int currentProgress = uploadProgressBase + (int) (percent * 80 * (1.0d / files.size()));
                                                progressBar.setProgress(currentProgress);
                                            }
                                        }, null));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Reached when compression throws; it closes the dialog and shows the same
                        // toast as a failed upload.
                        dismissUploadProgress();
                        ToastUtils.showToast(getString(R.string.upload_failed));
                    }

                    // Flowable.just emits a single list, so onNext runs once per call and nothing
                    // remains to do here.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Needs both uploads to have succeeded. Index 0 is the front key sent as id_img and index 1
     * the back key sent as id_img_side, sent alongside the name, number and type read from the
     * intent.
     */
    private void submitIdentityInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", trueName);
        params.put("id_number", identityNumber);
        params.put("id_img", uploadedMedia.get(0).getPath());
        params.put("id_img_side", uploadedMedia.get(1).getPath());
        params.put("id_type", certificateType);
        presenter.submitIdentity(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave both stored paths unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPickerUtils.REQUEST_CODE_CHOOSE:
                    //从相册选取的图片
                    if (currentSide == frontSide) {
                        // The first path of the picker result is used; pickImages was called with
                        // a count of 1.
                        identityFrontPath = Matisse.obtainPathResult(data).get(0);
                        ImageLoaderUtils.loadImage(activity, new File(identityFrontPath), ivIdentity);
                        ivIdentityAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_shiming_id_edit));
                    } else {
                        identityBackPath = Matisse.obtainPathResult(data).get(0);
                        ImageLoaderUtils.loadImage(activity, new File(identityBackPath), ivIdentityBack);
                        ivIdentityBackAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_shiming_id_edit));
                    }
                    break;
                case CameraUtils.REQUEST_CODE_CAMERA:
                    //拍照得到的图片
                    if (currentSide == frontSide) {
                        // The path is rebuilt from the same directory and file name that
                        // launchCamera used. Decoding the encoded path turns escapes such as %20
                        // back into plain characters before the path is passed to File.
                        identityFrontPath = Uri.decode(Uri.fromFile(FileOpenUtil.getStorageFile(StorageConfig.takePicDir, frontFileName)).getEncodedPath());
                        ImageLoaderUtils.loadImage(activity, new File(identityFrontPath), ivIdentity);
                        ivIdentityAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_shiming_id_edit));
                    } else {
                        identityBackPath = Uri.decode(Uri.fromFile(FileOpenUtil.getStorageFile(StorageConfig.takePicDir, backFileName)).getEncodedPath());
                        ImageLoaderUtils.loadImage(activity, new File(identityBackPath), ivIdentityBack);
                        ivIdentityBackAdd.setImageDrawable(getResources().getDrawable(R.drawable.icon_shiming_id_edit));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For the my-author entry, leaving by back posts false, while the success dialog posts
        // true.
        if ("from_my_author".equals(fromSource)) {
            EventBusUtils.post(new AuthorBookChangedEvent(false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets AppManager.finishAllActivities, which the dialogs above call, close
        // this screen as well; onDestroy removes it again.
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

}
