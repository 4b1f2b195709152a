/*
 * Tests binding a WeChat login to the account from settings. Ticking the checkbox binds it, and
 * the server copies the WeChat user's openid onto member 1002. Unticking asks first: cancel keeps
 * the binding, and confirm unbinds it and clears the openid on the server.
 */
package com.miletro.miletro.ui.userdata;

import android.widget.CheckBox;

import com.miletro.miletro.AppTesting;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BindThirdActivityTest extends AppTesting {

    private boolean bound() {
        // The checkbox's checked state is the screen's only sign of the binding.
        return ((CheckBox) driver.find("cb_wx_check")).isChecked();
    }

    @Test
    public void bindWechatThroughTheWechatAppAndUnbindAfterTheConfirm() {
        logIn("13800000002", "123456").tap("rl_mine").tap("ll_mine_setting").tap("ll_bind_account");
        assertFalse(bound());
        driver.tap("cb_wx_check");
        assertTrue(bound());
        // Binding stores the openid of the server's WeChat user on the member.
        assertEquals(server.state().wechat_user.openid, server.state().member(1002).openid);

        // Cancelling the unbind dialog must leave the box ticked.
        driver.tap("cb_wx_check").tap("cancel_button");
        assertTrue(bound());
        driver.tap("cb_wx_check").tap("confirm_button");
        // The literal unbind-success toast is expected.
        assertEquals("解绑成功", driver.lastToast());
        assertFalse(bound());
        assertNull(server.state().member(1002).openid);
    }
}
