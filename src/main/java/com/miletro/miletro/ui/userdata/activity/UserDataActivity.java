/*
 * Shows the logged-in user's profile and lets each field be changed. Text fields are filled from
 * LoginBean on start, on resume and on SafeAuthEvent. Sex and area edits go straight to the
 * presenter's updateUserInfo as small maps, while name and WeChat open their own screens. An
 * avatar change runs the picker or camera, then a square crop, then an upload token request, a
 * Qiniu upload and finally updateUserInfo with the stored key. Area choices come from a bundled
 * area file parsed on a background thread, and mHandler carries the start, done and failed signals
 * back to the main thread.
 */
package com.miletro.miletro.ui.userdata.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.aop.trace.TraceManager;
import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.event.LoginStateEvent;
import com.miletro.miletro.event.SafeAuthEvent;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;
import com.miletro.miletro.model.bean.JsonBean;
import com.miletro.miletro.model.bean.LoginBean;
import com.miletro.miletro.model.bean.UploadTokenBean;
import com.miletro.miletro.ui.userdata.contract.UserInfoContract;
import com.miletro.miletro.ui.userdata.presenter.UserDataPresenter;
import com.miletro.miletro.util.AmountFormatter;
import com.miletro.miletro.util.CameraUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.FileNameUtil;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.PhotoPickerUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.QiniuUtils;
import com.miletro.miletro.widget.CircleImageView;
import com.miletro.miletro.widget.adapter.IconTextAdapter;
import com.miletro.miletro.widget.dialog.BottomChoiceDialog;
import com.miletro.miletro.widget.dialog.ChoiceDialog;
import com.miletro.miletro.widget.tailor.CropActivity;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.kevin.crop.UCrop;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserDataActivity extends BaseActivity<UserDataPresenter> implements UserInfoContract.View2 {
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wechat_user)
    TextView tvWechatUser;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_my_level)
    TextView tvMyLevel;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.ll_wechat_user)
    LinearLayout llWechatUser;


    /**
     * These are the request map keys sent to the presenter. avatarKey also serves as the filename
     * value sent when asking for an upload token.
     */
    private String sexKey = "sex";

    private String avatarKey = "avatar";
    private String FILENAME = "filename";
    private String provinceKey = "province";
    private String CITY = "city";

    private ChoiceDialog sexChoiceDialog = null;

    /**
     * Prefix placed before the timestamp in uploaded avatar object keys.
     */
    private String logoKey = "logo";
    /**
     * Both request codes are only compared inside openCamera to choose between the album and the
     * camera; neither is passed to startActivityForResult here.
     */
    private final int chooseRequestCode = 0x00;
    //拍照
    private int takePhotoRequestCode = 0x01;

    /**
     * Guards against starting a second parsing thread. It is set on the first message 1 and never
     * cleared.
     */
    private Thread areaThread;
    /**
     * Local path of the last cropped image. onCropResult sets it, and onUploadTokenReceived reads
     * it when the token arrives.
     */
    private String cropPicPath;

    /**
     * These describe the three traced lifecycle methods and are built once at class load.
     */
    private static JoinPoint.StaticPart onActivityResultPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;
    private static JoinPoint.StaticPart onDestroyPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UserDataActivity.java", UserDataActivity.class);

        onActivityResultPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onActivityResult", "com.miletro.miletro.ui.userdata.activity.UserDataActivity", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 422);

        onResumePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.miletro.miletro.ui.userdata.activity.UserDataActivity", "", "", "", "void"), 489);

        onDestroyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.miletro.miletro.ui.userdata.activity.UserDataActivity", "", "", "", "void"), 503);

    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so SafeAuthEvent reaches onMessageEvent
        // only while the screen exists.
        EventBus.getDefault().register(this);
        initToolbar(toolBar, getString(R.string.user_my_data), true);
        updateUserInfo();
        // Message 1 starts area parsing in the background, so the picker can be ready by the time
        // the area row is tapped.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Unlike refresh, this also reloads the avatar and shows the real-name row and the level.
     */
    private void updateUserInfo() {
        ImageLoaderUtils.loadImage(this, StringUtils.nullToEmpty(LoginBean.getInstance().getAvatar()), ivUserPic, R.drawable.icon_user_logo_default);
        // Sex 0 leaves the label unchanged, 1 shows male, and any other non-zero value shows
        // female; for example, 2 shows female.
        if (LoginBean.getInstance().getSex() != 0) {
            tvSex.setText(getString(LoginBean.getInstance().getSex() == 1 ? R.string.male : R.string.female));
        }
        tvName.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getNickname()));
        tvWechatUser.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getWechat()));
        tvAccount.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getUsername()));
        // Province and city are joined by one space; for example, province "X" and city "Y" give
        // "X Y".
        String area = StringUtils.nullToEmpty(LoginBean.getInstance().getProvince()) + " " + StringUtils.nullToEmpty(LoginBean.getInstance().getCity());
        tvArea.setText(area);
        // The real-name row appears only when a name exists and is_agent is null or anything other
        // than 1. Nothing here hides it again, so once shown it stays visible.
        if (!StringUtils.isNull(LoginBean.getInstance().getName()) && (LoginBean.getInstance().getIs_agent() == null || LoginBean.getInstance().getIs_agent() != 1)) {
            llRealName.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvRealName.setText(LoginBean.getInstance().getName());
        }

        if (!StringUtils.isNull(LoginBean.getInstance().getGroup())) {
            tvMyLevel.setText(LoginBean.getInstance().getGroup());
        }
    }

    /**
     * Re-reads only the text fields and is called on resume and on SafeAuthEvent. It leaves the
     * avatar, the real-name row and the level as they were.
     */
    private void refresh() {
        if (LoginBean.getInstance().getSex() != 0) {
            tvSex.setText(getString(LoginBean.getInstance().getSex() == 1 ? R.string.male : R.string.female));
        }
        tvName.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getNickname()));
        tvWechatUser.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getWechat()));
        tvAccount.setText(StringUtils.nullToEmpty(LoginBean.getInstance().getUsername()));
        String area = StringUtils.nullToEmpty(LoginBean.getInstance().getProvince()) + " " + StringUtils.nullToEmpty(LoginBean.getInstance().getCity());
        tvArea.setText(area);
    }

    @Override
    public void onUserInfoUpdated(LoginBean userBean) {
        // A null result is ignored. Otherwise a LoginStateEvent is posted and the fields are
        // redrawn from LoginBean, not from userBean.
        if (userBean != null) {
            EventBusUtils.post(new LoginStateEvent(true));
            updateUserInfo();
        }
    }


    @Override
    public void onUploadTokenReceived(UploadTokenBean bean) {
        // Second step of the avatar upload: it uploads the file at cropPicPath, or shows a toast
        // and stops if that file no longer exists.
        File file = new File(cropPicPath);
        if (!file.exists()) {
            ToastUtils.showToast(getString(R.string.file_no_exit));
            return;
        }
        // The object key is the token's root path, then "logo", a 14-digit yyyyMMddHHmmss
        // timestamp, a number from randomInt(1000, 9999) and ".jpg".
        QiniuUtils.getUploadManager().put(file, bean.getRootPath() + logoKey
                + FileNameUtil.formatDate(new Date(), "yyyyMMddHHmmss") + AmountFormatter.randomInt(1000, 9999) + ".jpg", bean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success, the key under which Qiniu stored the file is sent as the avatar
                // field. The final null argument leaves the upload options unset.
                if (info.isOK()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(avatarKey, key);
                    presenter.updateUserInfo(map);
                } else {
                    ToastUtils.showToast(getString(R.string.upload_logo_failed));
                }
            }
        }, null);
    }

    @OnClick({R.id.ll_choose_sex, R.id.ll_wechat_user,
            R.id.ll_edit_user_data, R.id.ll_edit_name})
    public void onViewClicked(View View) {
        // The parameter named View shadows the class name. The switch sends each bound row to its
        // action: the sex dialog, the photo dialog, or the nickname and WeChat editor screens.
        switch (View.getId()) {
            case R.id.ll_choose_sex:
                showSexDialog();
                break;
            case R.id.ll_edit_user_data:
                showPhotoChoiceDialog();
                break;
            case R.id.ll_edit_name:
                startActivity(new Intent(this, ChangeNickNameActivity.class));
                break;
            case R.id.ll_wechat_user:
                startActivity(new Intent(this, ChangeWechatUserActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_choose_area)
    public void onViewClicked() {
        // areaDataReady becomes true only on message 2, which is sent when parsing finishes. Until
        // then, tapping the row only shows a toast.
        if (areaDataReady) {
            showCityPicker();
        } else {
            ToastUtils.showToast(R.string.analyze_regional_data);
        }
    }

    /**
     * Last area picked in the city picker. It is written on selection and passed on to updateArea.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    /**
     * Runs on areaThread. It builds cityList in step with provinceList, so index i of each list
     * belongs to the same province. Message 2 is posted even after a parse failure; in that case
     * provinceList holds only the entries parsed before the error, and message 3 has already been
     * sent.
     */
    private void parseAreaData() {
        provinceList = parseAreaJson(FileOpenUtil.readFileContent(this, "area"));
        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> sCities = new ArrayList<String>();
            for (int j = 0; j < provinceList.get(i).getCity().size(); j++) {
                sCities.add(provinceList.get(i).getCity().get(j).getName());
            }
            cityList.add(sCities);
        }
        mHandler.sendEmptyMessage(2);
    }

    /**
     * The handler writes this flag on the main thread. provinceList and cityList are filled on
     * areaThread before message 2 is sent.
     */
    private boolean areaDataReady = false;
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    /**
     * Created with the activity, so it handles messages on the main thread: 1 starts parsing, 2
     * marks the data ready, and 3 reports a parse failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A repeated message 1 does nothing once the thread exists.
                    if (areaThread == null) {
                        //Start parsing resource data
                        areaThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAreaData();
                            }
                        });
                        areaThread.start();
                    }
                    break;
                case 2:
                    areaDataReady = true;
                    break;
                case 3:
                    ToastUtils.showToast(getString(R.string.area_parse_failed));
                    break;
                default:
                    break;
            }
        }
    };

    private void showCityPicker() {
        KeyboardUtils.hideSoftInput(this);
        // options1 picks the province and option2 the city inside it; for example, (2, 0) gives
        // provinceList[2] and cityList[2][0]. The third index is unused.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //Returns the corresponding address when each option is selected
                EventTracker.trackEvent(UserDataActivity.this, EventTracker.userInfoAddressModi);
                // All spaces are removed from the province text before it is sent.
                selectedProvince = provinceList.get(options1).getPickerViewText().replaceAll(" ", "");
                selectedCity = cityList.get(options1).get(option2);

                updateArea(selectedProvince, selectedCity);
            }
        }).setTitleText(getString(R.string.choose_city)).setDividerColor(0xff000000).setTextColorCenter(0xff000000).setContentTextSize(16).build();
        // Both lists must keep the same outer order for the two-level picker to pair provinces
        // with their cities.
        pvOptions.setPicker(provinceList, cityList);
        pvOptions.show();
    }

    /**
     * Gson turns each array element into a JsonBean. Any exception stops the loop, keeps the
     * entries already parsed and sends message 3.
     */
    public ArrayList<JsonBean> parseAreaJson(String address) {
        ArrayList<JsonBean> provinceList = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(address);
            Gson gson = new Gson();
            for (int i = 0; i < json.length(); i++) {
                JSONObject json1 = json.optJSONObject(i);
                JsonBean entity = gson.fromJson(json1.toString(), JsonBean.class);
                provinceList.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return provinceList;
    }

    /**
     * 获取性别选择弹窗
     */

    private void showSexDialog() {
        // A dialog that is already showing is closed before a new one replaces it.
        if (sexChoiceDialog != null && sexChoiceDialog.isShowing()) {
            sexChoiceDialog.dismiss();
        }
        sexChoiceDialog = new ChoiceDialog(this, false);
        sexChoiceDialog.setAutoDismiss(true);
        sexChoiceDialog.setTitle(getString(R.string.mine_choice_sex));
        sexChoiceDialog.setAdapter(new IconTextAdapter(this, getResources().getStringArray(R.array.mine_sex),
                new int[]{R.drawable.ic_male, R.drawable.ic_female}));
        sexChoiceDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventTracker.trackEvent(UserDataActivity.this, EventTracker.userInfoGenderModi);
                Map<String, Object> map = new HashMap<>();
                // The list position maps to the stored sex code: row 0, with the male icon, sends
                // 1 and row 1 sends 2, matching the rule that 1 is shown as male.
                map.put(sexKey, position + 1);
                presenter.updateUserInfo(map);
            }
        });
        sexChoiceDialog.show();
    }

    private void showPhotoChoiceDialog() {
        List<BottomChoiceDialogBean> list = new ArrayList<>();
        list.add(new BottomChoiceDialogBean(getString(R.string.common_choose_pic)));
        list.add(new BottomChoiceDialogBean(getString(R.string.common_take_pic)));
        new BottomChoiceDialog(UserDataActivity.this, list) {
            @Override
            public void onItemClick(int position, View v) {
                // Row 0 opens the album picker and row 1 the camera. Both go through openCamera,
                // which asks for camera permission first.
                dismiss();
                switch (position) {
                    case 0:
                        openCamera(chooseRequestCode);
                        break;
                    case 1:
                        openCamera(takePhotoRequestCode);
                        break;
                    default:
                        break;
                }
            }
        }.setItemTextColor(getResources().getColor(R.color.black_222)).setGravity(80).setShowCancel(false).show();

    }

    /**
     * 拍照输出文件
     */
    File file = FileOpenUtil.getStorageFile(StorageConfig.takePicDir, FileOpenUtil.PHOTO_FILE_NAME);

    /**
     * Camera permission is requested for both sources. When it is denied, a toast is shown and
     * neither the picker nor the camera opens.
     */
    private void openCamera(final int pickSource) {
        //动态申请相机权限
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                onPermissionResult(granted);
            }

            public void onPermissionResult(Boolean granted) {
                if (granted) {
                    if (pickSource == chooseRequestCode) {
                        EventTracker.trackEvent(UserDataActivity.this, EventTracker.userInfoAlbum);
                        PhotoPickerUtils.pickImages(UserDataActivity.this, 1);
                    } else {
                        EventTracker.trackEvent(UserDataActivity.this, EventTracker.userInfoCamera);
                        // The camera writes its photo to the shared file field, which the camera
                        // branch of onActivityResult crops when no image address comes back.
                        CameraUtils.takePhoto(UserDataActivity.this, file);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.permission_get));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The primitive arguments are boxed so the join point can carry them as objects.
            JoinPoint joinPoint = Factory.makeJP(onActivityResultPoint, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            try {
                super.onActivityResult(requestCode, resultCode, data);
                // Cancelled results do nothing. Every OK result, including the crop result, is
                // tracked as an avatar change.
                if (resultCode == RESULT_OK) {
                    EventTracker.trackEvent(this, EventTracker.userInfoAvatarModi);
                    switch (requestCode) {
                        // camera
                        case CameraUtils.REQUEST_CODE_CAMERA:
                            // Without an intent or an image address in it, the crop reads the
                            // file that was passed to takePhoto.
                            if (data == null || data.getData() == null) {
                                startCrop(Uri.fromFile(file));
                            } else {
                                startCrop(data.getData());
                            }
                            break;
                        // album picker
                        case PhotoPickerUtils.REQUEST_CODE_CHOOSE:
                            // Only the first selected path is cropped.
                            startCrop(Uri.fromFile(new File(Matisse.obtainPathResult(data).get(0))));
                            break;
                        // crop
                        case 69:
                            onCropResult(data);
                            break;
                        default:
                            break;
                    }
                }
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 启动图片裁剪
     */
    public void startCrop(Uri source) {
        // Every crop writes to the same fixed file, replacing the previous one. Its folder is
        // created first if it is missing.
        File file = new File(StorageConfig.imageCacheDir + "userLogoCropPic.png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri destination = Uri.fromFile(file);
        UCrop.Options options = new UCrop.Options();
        options.setOvalDimmedLayer(false);
        // The 1:1 aspect ratio forces a square crop, which is shown in CropActivity.
        UCrop.of(source, destination).withTargetActivity(CropActivity.class).withOptions(options).withAspectRatio(1, 1).start(this);
    }

    /**
     * 图片裁剪结果返回
     */
    public void onCropResult(Intent result) {
        Uri uri = UCrop.getOutput(result);
        if (uri != null) {
            // The path is decoded so escaped characters match the name on disk; for example, %20
            // becomes a space.
            cropPicPath = Uri.decode(uri.getEncodedPath());
            updateAvatar();
        } else {
            ToastUtils.showLong(getString(R.string.crop_wrong));
        }
    }

    /**
     * First step of the avatar upload: it asks for an upload token, and the upload itself starts
     * in onUploadTokenReceived.
     */
    private void updateAvatar() {
        Map<String, Object> map = new HashMap<>();
        map.put(FILENAME, avatarKey);
        presenter.getUploadToken(map);
    }

    private void updateArea(String province, String city) {
        Map<String, Object> map = new HashMap<>();
        map.put(provinceKey, province);
        map.put(CITY, city);
        presenter.updateUserInfo(map);
    }


    @Override
    protected void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumePoint, this, this);
            try {
                super.onResume();
                // Redraws the text fields when the user returns from the nickname or WeChat
                // editor.
                refresh();
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SafeAuthEvent event) {
        if (event.isRefresh()) {
            // Re-posts the login state change, then redraws the text fields from LoginBean.
            EventBusUtils.post(new LoginStateEvent(true));
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyPoint, this, this);
            try {
                super.onDestroy();
                // Matches the register call in initData.
                EventBus.getDefault().unregister(this);
            } finally {
                TraceManager.aspectOf().afterExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
