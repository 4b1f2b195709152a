package com.miletro.miletro.ui.userdata;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UserDataActivityTest extends AppTesting {

    private void openProfile(String phone) {
        logIn(phone, "123456").tap("rl_mine").tap("ll_mine_user");
        assertEquals("UserDataActivity", screenName());
    }

    @Test
    public void nicknameChangeShowsOnTheProfileAndOnMine() {
        openProfile("13800000002");
        driver.tap("ll_edit_name").type("et_nick_name", "").menu("menu_setting");
        assertEquals(string(R.string.dredge_agency_input_name), driver.lastToast());
        assertEquals("ChangeNickNameActivity", screenName());
        driver.type("et_nick_name", "李总监").menu("menu_setting");
        assertEquals("UserDataActivity", screenName());
        assertEquals("李总监", driver.text("tv_name"));
        assertEquals("李总监", server.state().member(1002).nickname);
        driver.back();
        assertEquals("李总监", driver.text("tv_mine_name"));
    }

    @Test
    public void wechatIdChangeShowsOnTheProfile() {
        openProfile("13800000003");
        driver.tap("ll_wechat_user").menu("menu_setting");
        assertEquals(string(R.string.dredge_agency_input_wechat), driver.lastToast());
        driver.type("et_nick_name", "wangqiang_wx").menu("menu_setting");
        assertEquals("UserDataActivity", screenName());
        assertEquals("wangqiang_wx", driver.text("tv_wechat_user"));
        assertEquals("wangqiang_wx", server.state().member(1003).wechat);
    }

    @Test
    public void areaIsPickedFromTheProvinceAndCityLists() {
        openProfile("13800000001");
        driver.tap("ll_choose_area").pick("options1", 1).pick("options2", 0).tap("btnSubmit");
        assertEquals("湖南省 长沙市", driver.text("tv_area"));
        assertEquals("湖南省", server.state().member(1001).province);
        assertEquals("长沙市", server.state().member(1001).city);
    }
}
