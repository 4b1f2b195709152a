/*
 * Third registration step: collects real name, password, sex and province/city, then submits the
 * registration through the presenter. Area data arrives from the presenter as a JSON string and is
 * parsed on a worker thread. Handler messages 1, 2 and 3 mark the data as received, parsed and
 * failed, and the city picker opens only after message 2. A locally stored ApplyDataBean draft,
 * keyed by username, prefills the form, and after a successful registration the submitted values
 * are written back to it before ApplyCompleteActivity starts. The screen closes when a FinishEvent
 * is posted on the EventBus.
 */
package com.miletro.miletro.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.FinishEvent;
import com.miletro.miletro.ui.register.contract.ApplyStepThreeContract;
import com.miletro.miletro.ui.register.presenter.ApplyStepThreePresenter;
import com.miletro.miletro.util.CryptoUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.model.bean.ApplyDataBean;
import com.miletro.miletro.model.bean.BusinessBean;
import com.miletro.miletro.model.bean.JsonBean;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;
import com.miletro.miletro.model.dao.ApplyDataDao;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyStepThreeActivity extends BaseActivity<ApplyStepThreePresenter>
        implements ApplyStepThreeContract.ApplyStepThreeView {

    /**
     * Draft of the registration values; initUserData loads it from ApplyDataDao by username or
     * creates an empty one, and onRegisterSuccess writes it back.
     */
    private ApplyDataBean         applyData;
    /**
     * Intent extra keys written by start and read in readIntentExtras; both sides must use these
     * same constants.
     */
    public static String          EXTRA_USERNAME          = "username";
    public static String          EXTRA_UP_LEVEL_PHONE    = "upLevelPhone";
    @BindView(R.id.iv_sex_man)
    ImageView                     ivSexMan;
    @BindView(R.id.iv_sex_woman)
    ImageView                     ivSexWoman;
    @BindView(R.id.toolBar)
    Toolbar                       toolBar;
    @BindView(R.id.etRealName)
    EditText                      etRealName;
    @BindView(R.id.ed_user_pwd)
    EditText                      edUserPwd;
    @BindView(R.id.iv_check_pwd)
    ImageView                     ivCheckPwd;
    @BindView(R.id.tv_select_city)
    TextView                      tvSelectCity;
    /**
     * Province and city chosen in the picker or restored from the draft; they are sent with the
     * request only when non-empty.
     */
    private          String  city;
    private          String  province;
    private          String  username;
    /**
     * Sex code sent as "sex": 1 for man, 2 for woman, and 0 when it was never chosen and no draft
     * supplied it.
     */
    private          int     sex;
    private          String  upLevelPhone;
    /**
     * Dialing code sent as "telcode". initUserData fills it only when the business setting enables
     * SMS, and telCodeEnabled records that switch.
     */
    private          String  telCode;
    private          boolean telCodeEnabled;
    /**
     * Whether the password field currently shows plain text; the eye icon toggles it.
     */
    private          boolean passwordVisible;
    private          String  realName;
    /**
     * realName and encryptedPassword keep the values of the last submit, so onRegisterSuccess
     * saves exactly what was sent.
     */
    private          String  encryptedPassword;
    private          String  areaJson;
    /**
     * Set on the main thread by message 2; it keeps the city picker from opening before cityList
     * and cityNames are filled.
     */
    private          boolean areaLoaded = false;
    /**
     * Worker that parses the area JSON; it is created at most once, so a repeated message 1 starts
     * no second parse.
     */
    private          Thread areaThread;
    /**
     * Parallel lists for the two-level picker: cityNames.get(i) holds the city names of the
     * province at cityList.get(i).
     */
    private          ArrayList<JsonBean>   cityList  = new ArrayList<>();
    private          ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * Main-thread message codes: 1 starts parsing of areaJson, 2 marks parsing as done, 3 shows
     * the parse-failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // One parse per activity: cityNames is only ever appended to, so a second run
                    // would add every province's list again.
                    if (areaThread == null) {
                        areaThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAreaData(areaJson);
                            }
                        });
                        areaThread.start();
                    }
                    break;
                case 2:
                    areaLoaded = true;
                    break;
                case 3:
                    ToastUtils.showToast(getString(R.string.area_parse_failed));
                    break;
            }
        }
    };

    /**
     * 解析地区数据并生成各省的城市名称列表
     */
    private void loadAreaData(String data) {
        StringUtils.isNull(data);
        // Runs on the worker thread and builds one name list per province, in cityList order. For
        // example, a province with cities A and B yields [A, B] at that province's index.
        ArrayList<JsonBean> newData = parseAreaJson(data);
        cityList = newData;
        for (int i = 0; i < newData.size(); i++) {
            ArrayList<String> cityNameList = new ArrayList<>();
            for (int j = 0; j < newData.get(i).getCity().size(); j++) {
                cityNameList.add(newData.get(i).getCity().get(j).getName());
            }
            cityNames.add(cityNameList);
        }
        // 通知主线程数据加载完成
        mHandler.sendEmptyMessage(2);
    }


    /**
     * Converts each element of the JSON array into a JsonBean with Gson. Any exception stops the
     * loop, posts message 3 and returns the entries collected so far, possibly none. loadAreaData
     * still posts message 2 afterwards, so the picker then offers only those entries.
     */
    public ArrayList<JsonBean> parseAreaJson(String provinceJson) {
        ArrayList<JsonBean> cities = new ArrayList<>();

        try {
            JSONArray array = new JSONArray(provinceJson);
            Gson gson = new Gson();
            for (int index = 0; index < array.length(); index++) {
                JSONObject object = array.optJSONObject(index);
                JsonBean entity = gson.fromJson(object.toString(), JsonBean.class);
                cities.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return cities;
    }

    /**
     * Called by the presenter after registration succeeds. It stores the submitted values in the
     * draft, with nulls as empty strings, then opens the completion screen with the username and
     * the password from the response.
     */
    @Override
    public void onRegisterSuccess(OpenAgentWechatShareBean openAgentWechatShareBean) {
        applyData.setCity(StringUtils.nullToEmpty(city));
        applyData.setProvince(StringUtils.nullToEmpty(province));
        applyData.setPassword(StringUtils.nullToEmpty(encryptedPassword));
        applyData.setRealName(StringUtils.nullToEmpty(realName));
        applyData.setUsername(StringUtils.nullToEmpty(username));
        applyData.setSuperiorMobile(StringUtils.nullToEmpty(upLevelPhone));
        applyData.setSex(sex);
        // Saves the draft under the username, so queryByUsername in this step and in step two can
        // prefill it on a later visit.
        ApplyDataDao.insertApplyDataBean(applyData);

        ApplyCompleteActivity.start(ApplyStepThreeActivity.this, username,
            StringUtils.nullToEmpty(openAgentWechatShareBean.getPassword()));
    }


    /**
     * Null or empty JSON is ignored and areaLoaded stays false, so tapping the city row keeps
     * showing the loading toast.
     */
    @Override
    public void onAreaJsonReceived(String areaJson) {
        if (StringUtils.isNull(areaJson)) {
            return;
        }
        this.areaJson = areaJson;
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_three;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    /**
     * Requests area data, reads the extras, then restores the draft; initUserData needs the
     * username set by readIntentExtras to look the draft up.
     */
    @Override
    protected void initData() {
        EventBusUtils.register(this);
        initToolbar(toolBar, getString(R.string.register_user), true);
        this.presenter.getAreaJson();
        readIntentExtras();
        initUserData();
    }

    private void readIntentExtras() {
        username = getIntent().getStringExtra(EXTRA_USERNAME);
        upLevelPhone = getIntent().getStringExtra(EXTRA_UP_LEVEL_PHONE);
    }

    private void initUserData() {
        // The dialing code is used only when the business setting txsms_enable equals 1.
        if (BusinessBean.getInstance() != null && BusinessBean.getInstance().getTxsms_enable() != null &&
                BusinessBean.getInstance().getTxsms_enable().longValue() == 1) {

            telCodeEnabled = true;

            // A stored country code is split on ':' and its second part kept; for example "CN:+86"
            // gives "+86". With fewer than two parts telCode stays null and no telcode is sent,
            // and with nothing stored the china_code string resource is used.
            String countryCode = SpUtils.getString(this, "country_code");
            if (StringUtils.isNull(countryCode)) {
                telCode = getString(R.string.china_code);
            } else {
                String[] codez = countryCode.split(":");
                if (codez != null && codez.length >= 2) {
                    telCode = codez[1];
                }
            }
        }
        // Without a username no draft is looked up, and a fresh ApplyDataBean is created below.
        if (!StringUtils.isNull(username)) {
            applyData = ApplyDataDao.queryByUsername(username);
        }
        if (applyData != null) {
            etRealName.setText(StringUtils.nullToEmpty(applyData.getRealName()));
            // The draft stores the password encrypted; decrypt must use the same key and IV
            // literals as encrypt in submitRegister to recover the original text.
            edUserPwd.setText(CryptoUtils.decrypt(StringUtils.nullToEmpty(applyData.getPassword()), "YOUR_AES_KEY_16B",
                "YOUR_AES_IV_16BY"));
            sex = applyData.getSex();
            // Only sex 1 checks the man icon. Any other value, including 0, shows the woman icon
            // as checked while sex keeps that value.
            if (sex == 1) {
                ivSexMan.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check_bg));
                ivSexWoman.setImageDrawable(
                    getResources().getDrawable(R.drawable.icon_order_uncheck_bg));
            } else {
                ivSexMan.setImageDrawable(
                    getResources().getDrawable(R.drawable.icon_order_uncheck_bg));
                ivSexWoman.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check_bg));
            }
            province = StringUtils.nullToEmpty(applyData.getProvince());
            city = StringUtils.nullToEmpty(applyData.getCity());
            tvSelectCity.setText(province + city);
        } else {
            applyData = new ApplyDataBean();
        }
    }

    /**
     * One click handler for the eye icon, the city row, both sex rows and the next button,
     * dispatched by view id.
     */
    @OnClick({R.id.iv_check_pwd, R.id.ll_select_city,
            R.id.ll_select_sex_man, R.id.ll_select_sex_woman, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_city:
                // Before message 2 arrives the picker would have no data, so a loading toast is
                // shown instead.
                if (areaLoaded) {
                    showCityPicker();
                } else {
                    ToastUtils.showToast(R.string.analyze_regional_data);
                }
                break;
            case R.id.iv_check_pwd:
                // Changing the input type switches the field between visible text and a masked
                // password, and the icon is swapped to match.
                if (!passwordVisible) {
                    ivCheckPwd
                        .setImageDrawable(getResources().getDrawable(R.drawable.signup_password_open));
                    passwordVisible = true;
                    edUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivCheckPwd
                        .setImageDrawable(getResources().getDrawable(R.drawable.signup_password_close));
                    passwordVisible = false;
                    edUserPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.ll_select_sex_man:
                // The man and woman rows set sex to 1 or 2 and swap the checked icon to match.
                sex = 1;
                ivSexMan.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check_bg));
                ivSexWoman
                    .setImageDrawable(getResources().getDrawable(R.drawable.icon_order_uncheck_bg));
                break;
            case R.id.ll_select_sex_woman:
                sex = 2;
                ivSexMan.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_uncheck_bg));
                ivSexWoman.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check_bg));
                break;
            case R.id.btn_next:
                submitRegister();
                break;
        }
    }

    /**
     * 选择省市
     */
    private void showCityPicker() {

        // Hides the keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        OptionsPickerView pvOptions =
            new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    EventTracker.trackEvent(ApplyStepThreeActivity.this, EventTracker.userInfoAddressModi);
                    // options1 indexes cityList and options2 indexes that province's list in
                    // cityNames. Spaces are stripped from the province name before it is stored.
                    String province =
                        cityList.get(options1).getPickerViewText().replaceAll(" ", "");
                    String city = cityNames.get(options1).get(options2);
                    showSelectedCity(province, city);
                }
            }).setTitleText(getString(R.string.choose_city)).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(16).build();
        pvOptions.setPicker(cityList, cityNames);
        pvOptions.show();
    }

    /**
     * Stores the picked values in the fields that submitRegister sends and shows them separated by
     * a space.
     */
    private void showSelectedCity(String province, String city) {
        ApplyStepThreeActivity.this.province = province;
        ApplyStepThreeActivity.this.city = city;
        tvSelectCity.setText(province + " " + city);
    }

    /**
     * Validates the form, then sends the register request; any failed check shows a toast and
     * sends nothing.
     */
    private void submitRegister() {
        if (ViewUtil.isEmpty(etRealName)) {
            ToastUtils.showToast(getString(R.string.input_real_name));
            return;
        }
        // The password must be 6 to 20 characters: for example, 5 characters fail this check and
        // 21 fail the next one, both with the same format toast.
        if (ViewUtil.isEmpty(edUserPwd) || edUserPwd.getText().length() < 6) {
            ToastUtils.showToast(getString(R.string.pwd_format));
            return;
        }
        if (ViewUtil.isEmpty(edUserPwd) || edUserPwd.getText().length() > 20) {
            ToastUtils.showToast(getString(R.string.pwd_format));
            return;
        }
        Map<String, Object> map = new HashMap<>();

        //手机号注册
        map.put("username", username);
        //上级手机号
        map.put("agent_mobile", upLevelPhone);
        // Kept in fields so onRegisterSuccess saves the same name and encrypted password that were
        // sent.
        realName = etRealName.getText().toString();
        encryptedPassword =
            CryptoUtils.encrypt(edUserPwd.getText().toString(), "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
        //姓名
        map.put("nickname", realName);
        //密码
        map.put("password", encryptedPassword);
        // 性别：0--默认 1--男 2--女
        map.put("sex", sex);

        // Optional values are added only when set, so the request leaves them out rather than
        // sending nulls.
        if (!StringUtils.isNull(city)) {
            map.put("city", city);
        }

        if (!StringUtils.isNull(province)) {
            map.put("province", province);
        }

        if (telCodeEnabled && !StringUtils.isNull(telCode)) {
            map.put("telcode", telCode);
        }

        // The result comes back through onRegisterSuccess.
        this.presenter.register(map);

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * Launcher used by step two; it passes the registering mobile and the superior's phone as
     * extras.
     */
    public static void start(Context context, String username, String upLevelPhone) {
        Intent starter = new Intent(context, ApplyStepThreeActivity.class);
        starter.putExtra(EXTRA_USERNAME, username);
        starter.putExtra(EXTRA_UP_LEVEL_PHONE, upLevelPhone);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initData, so finishEvent stops receiving events.
        EventBusUtils.unregister(this);
    }

    /**
     * Any posted FinishEvent closes this step on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }
}
