/*
 * Second registration step: it collects a display name, a password, a sex and an optional province
 * and city, and submits them to the presenter as one map. On start, mHandler starts a background
 * thread that reads the stored "area" JSON and parses it into jsonBeans, then builds the matching
 * cityNames lists. Message 2 then sets areaLoaded, which controls access to the two-level city
 * picker. When onWechatShareOpened is called, the stored fields are packed into an
 * AgentValidateBean and passed to ApplyForUserThreeActivity. A RefreshEvent2 delivered through
 * EventBus closes the screen.
 */
package com.miletro.miletro.ui.register.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.event.RefreshEvent2;
import com.miletro.miletro.model.bean.AgentValidateBean;
import com.miletro.miletro.model.bean.JsonBean;
import com.miletro.miletro.model.bean.OpenAgentWechatShareBean;
import com.miletro.miletro.model.bean.RegisterResultBean;
import com.miletro.miletro.ui.register.contract.ApplyForUserTwoContract;
import com.miletro.miletro.ui.register.presenter.ApplyForUserTwoPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.StatusBarUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ApplyForUserTwoActivity extends BaseActivity<ApplyForUserTwoPresenter> implements View.OnClickListener, ApplyForUserTwoContract.View {

    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.ll_select_sex_woman)
    LinearLayout llSelectSexWoman;
    @BindView(R.id.ll_select_sex_man)
    LinearLayout llSelectSexMan;
    @BindView(R.id.iv_sex_man)
    ImageView ivSexMan;
    @BindView(R.id.iv_sex_woman)
    ImageView ivSexWoman;
    @BindView(R.id.tv_select_city)
    TextView tvSelectCity;
    /**
     * Intent extra key under which onWechatShareOpened passes the AgentValidateBean to the next
     * screen.
     */
    public static String SHARE_DATA_KEY = "shareData";
    @BindView(R.id.iv_check_pwd)
    ImageView ivCheckPwd;
    @BindView(R.id.ed_user_name)
    EditText edUserName;
    @BindView(R.id.ed_user_pwd)
    EditText edUserPwd;
    /**
     * Starts false, matching a hidden password field; each tap on the eye icon flips it.
     */
    private boolean passwordVisible;
    /**
     * Written only by mHandler after loadAreaData finishes. Until then, tapping the city label
     * shows a toast instead of reading half-built lists.
     */
    private boolean areaLoaded = false;
    /**
     * Kept so that message 1 starts at most one parse thread, even if the message is delivered
     * again.
     */
    private Thread areaThread;
    private String PASSWORD = "password";
    private ArrayList<JsonBean> jsonBeans = new ArrayList<>();//用于保存省市区数据
    /**
     * Parallel to jsonBeans: entry i holds the city names of province i, so the same picker
     * indices address both lists.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean>>> areaCityBeans = new ArrayList<>();
    private String province = "";
    private String city = "";
    /**
     * 0 means no choice was made, 1 is man and 2 is woman, as set in onClick; sent unchanged as
     * "sex".
     */
    private int sex = 0;
    /**
     * Taken from the "mobile" extra in initData and sent as "username".
     */
    private String username = "";
    private String nickname = "";

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    private void setClickListeners() {
        ivCheckPwd.setOnClickListener(this);
        llSelectSexMan.setOnClickListener(this);
        llSelectSexWoman.setOnClickListener(this);
        tvSelectCity.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_user_two;
    }

    @OnClick(R.id.close)
    public void back() {
        // Both the close button and back report RESULT_OK to whichever screen started this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        EventBusUtils.register(this);
        // Message 1 makes mHandler start the area parsing thread. Listeners are attached right
        // after, so the city label can be tapped before parsing ends; the areaLoaded check then
        // answers that tap.
        mHandler.sendEmptyMessage(1);
        setClickListeners();
        // Null if the launching intent carries no "mobile" extra.
        username = getIntent().getStringExtra("mobile");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Name and password are required, with the name checked first; an empty field
                // stops the submit with its own toast.
                if (ViewUtil.isEmpty(edUserName)) {
                    ToastUtils.showToast(getString(R.string.input_real_name));
                    return;
                }
                if (ViewUtil.isEmpty(edUserPwd)) {
                    ToastUtils.showToast(getString(R.string.input_pwd));
                    return;
                }
                // Kept for onWechatShareOpened, which rebuilds the user record without rereading
                // the field.
                nickname = edUserName.getText().toString();
                Map<String, Object> map = new HashMap<>();
                map.put("username", username);
                map.put("nickname", edUserName.getText().toString());
                map.put(PASSWORD, edUserPwd.getText().toString());
                map.put("sex", sex);
                // Province and city are added only when ViewUtil.isEmpty finds the city label
                // filled, which in this class happens through setCity. Otherwise the keys are left
                // out rather than sent as empty strings.
                if (!ViewUtil.isEmpty(tvSelectCity)) {
                    map.put("province", province);
                    map.put("city", city);
                }

                presenter.registerUser(map);
                break;
            case R.id.ll_select_sex_woman:
                // Shows the woman check icon and clears the man's, so only one choice stays
                // marked.
                sex = 2;
                ivSexMan.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_uncheck_bg));
                ivSexWoman.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check_bg));
                break;
            case R.id.ll_select_sex_man:
                sex = 1;
                ivSexMan.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check_bg));
                ivSexWoman.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_uncheck_bg));
                break;
            case R.id.tv_select_city:
                // Prevents reading jsonBeans and cityNames while the background thread may still
                // be filling them.
                if (areaLoaded) {
                    showCityPicker();
                } else {
                    ToastUtils.showToast(R.string.analyze_regional_data);
                }
                break;

            case R.id.iv_check_pwd:
                // Switches between the visible-password and password variations; the text-class
                // flag is kept in both, so the field stays a text field.
                if (!passwordVisible) {
                    ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_open));
                    passwordVisible = true;
                    //设置EditText文本为可见的
                    edUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    ivCheckPwd.setImageDrawable(getResources().getDrawable(R.drawable.signup_password_close));
                    passwordVisible = false;
                    //设置EditText文本为隐藏的
                    edUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
        }
    }

    private void setCity(String province, String city) {
        this.province = province;
        this.city = city;
        // The label joins both parts with one space; province A and city B give "A B".
        tvSelectCity.setText(province + " " + city);
    }

    /**
     * Message 1 starts the parse thread once, 2 marks the area data ready and 3 shows the
     * parse-failure toast. The handler binds to the looper of the thread that constructs the
     * activity, so areaLoaded and the toasts are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (areaThread == null) {
                        areaThread = new Thread(new Runnable() {
                            @Override
                            public void run() { // 子线程中解析省市区数据
                                loadAreaData();
                            }
                        });
                        areaThread.start();
                    }
                    break;
                case 2:
                    areaLoaded = true;
                    break;
                case 3://解析省市区数据失败
                    ToastUtils.showToast(getString(R.string.area_parse_failed));
                    break;
            }
        }
    };

    /**
     * 读取本地保存的省市区json数据并解析
     */
    private void loadAreaData() { // 子线程
        //  获取json数据
        //从本地读取
        String areaContent = FileOpenUtil.readFileContent(this, "area");
        // Runs off the main thread. If parseJson fails, it posts message 3 and still returns the
        // entries parsed before the failure, so the loop below covers only those.
        jsonBeans = parseJson(areaContent);

        // Builds one name list per province, in the same order as jsonBeans. A province with no
        // cities gets an empty list, which keeps the indices aligned.
        for (int i = 0; i < jsonBeans.size(); i++) {
            // 遍历省份
            ArrayList<String> cityList = new ArrayList<>();
            for (int c = 0; c < jsonBeans.get(i).getCity().size(); c++) {
                // 遍历该省份的所有城市

                String cityName = jsonBeans.get(i).getCity().get(c).getName();
                cityList.add(cityName);
            }
            cityNames.add(cityList);
        }
        // Also sent after a parse failure, so areaLoaded can become true with partial data or
        // none.
        mHandler.sendEmptyMessage(2);
    }

    /**
     * 展示地区选择器
     */
    private void showCityPicker() {
        // Hides the keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);

        OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                EventTracker.trackEvent(ApplyForUserTwoActivity.this, EventTracker.userInfoAddressModi);
                // options1 indexes jsonBeans and option2 indexes cityNames[options1]; these line
                // up because loadAreaData built them together. For example, options1 = 0 and
                // option2 = 2 pick the third city of the first province. Spaces are stripped from
                // the province text before it is stored.
                province = jsonBeans.get(options1).getPickerViewText().replaceAll(" ", "");
                city = cityNames.get(options1).get(option2);
                setCity(province, city);
            }
        }).setTitleText(getString(R.string.choose_city))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .build();
        // Only two levels are supplied, so options3 in the callback is not used.
        build.setPicker(jsonBeans, cityNames);//二级选择器
        build.show();
    }

    /**
     * Turns each element of a JSON array text into a JsonBean with Gson, one at a time. Any
     * exception stops parsing, posts message 3 and returns the entries already added; if the third
     * element fails, for example, the list holds the first two.
     */
    public ArrayList<JsonBean> parseJson(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return detail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(RefreshEvent2 event) {
        // Only a RefreshEvent2 whose isRefresh() is true closes the screen; the subscription lasts
        // from initData to onDestroy.
        if (event.isRefresh()) {
            finish();
        }
    }

    /**
     * 微信分享开启成功
     *
     * @param openAgentWechatShareBean
     */
    @Override
    public void onWechatShareOpened(OpenAgentWechatShareBean openAgentWechatShareBean) {
        // The password is not copied. The next screen receives the share bean plus the province,
        // city, sex, nickname and username set earlier by onClick, the picker and initData.
        Intent intent = new Intent(ApplyForUserTwoActivity.this, ApplyForUserThreeActivity.class);
        AgentValidateBean bean = new AgentValidateBean();
        RegisterResultBean resultBean = new RegisterResultBean();
        resultBean.setCity(city);
        resultBean.setSex(sex);
        resultBean.setNickname(nickname);
        resultBean.setProvince(province);
        resultBean.setUsername(username);
        bean.setOpenAgentWechatShareBean(openAgentWechatShareBean);
        bean.setUser(resultBean);
        intent.putExtra(SHARE_DATA_KEY, bean);
        startActivity(intent);
    }


}
