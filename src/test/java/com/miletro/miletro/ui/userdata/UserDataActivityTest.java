/*
 * Tests the profile screen's edits: nickname, WeChat id, sex, avatar and area. Each edit goes
 * through its own dialog or sub-screen, then the test checks the profile row, the server's member
 * record and, for the nickname and avatar, the Mine tab. The avatar test writes a real PNG to a
 * temp file and passes it in as the picked photo.
 */
package com.miletro.miletro.ui.userdata;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserDataActivityTest extends AppTesting {

    private void openProfile(String phone) {
        logIn(phone, "123456").tap("rl_mine").tap("ll_mine_user");
        assertEquals("UserDataActivity", screenName());
    }

    @Test
    public void nicknameChangeShowsOnTheProfileAndOnMine() {
        openProfile("13800000002");
        // An empty nickname is refused with the input-name toast, and the edit screen stays open.
        driver.tap("ll_edit_name").type("et_nick_name", "").menu("menu_setting");
        assertEquals(string(R.string.dredge_agency_input_name), driver.lastToast());
        assertEquals("ChangeNickNameActivity", screenName());
        driver.type("et_nick_name", "李总监").menu("menu_setting");
        assertEquals("UserDataActivity", screenName());
        assertEquals("李总监", driver.text("tv_name"));
        assertEquals("李总监", server.state().member(1002).nickname);
        // Back on the Mine tab, the header must show the new name as well.
        driver.back();
        assertEquals("李总监", driver.text("tv_mine_name"));
    }

    @Test
    public void wechatIdChangeShowsOnTheProfile() {
        openProfile("13800000003");
        // Saving without typing anything gives the input-WeChat toast.
        driver.tap("ll_wechat_user").menu("menu_setting");
        assertEquals(string(R.string.dredge_agency_input_wechat), driver.lastToast());
        driver.type("et_nick_name", "wangqiang_wx").menu("menu_setting");
        assertEquals("UserDataActivity", screenName());
        assertEquals("wangqiang_wx", driver.text("tv_wechat_user"));
        assertEquals("wangqiang_wx", server.state().member(1003).wechat);
    }

    @Test
    public void sexIsChosenFromTheDialog() {
        openProfile("13800000002");
        assertEquals("女", driver.text("tv_sex"));
        // The profile starts as female, so the male entry must not be marked selected in the
        // dialog's screen dump.
        assertFalse(driver.tap("ll_choose_sex").screen().contains("男\" (selected)"));
        driver.tap("男");
        assertEquals("男", driver.text("tv_sex"));
        // The server stores male as 1 and female as 2.
        assertEquals(1, server.state().member(1002).sex);
        driver.tap("ll_choose_sex").tap("女");
        assertEquals("女", driver.text("tv_sex"));
        assertEquals(2, server.state().member(1002).sex);
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws IOException {
        File picture = File.createTempFile("avatar", ".png");
        // A 200 by 200 solid red bitmap, saved as PNG, gives the picker and cropper a real image
        // to decode.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openProfile("13800000001");
        // Camera permission is granted up front, so the photo dialog is not stopped by a
        // permission request.
        driver.grantAll(Manifest.permission.CAMERA);
        // file() supplies the temp path as the gallery result, and the last tap confirms the crop,
        // which uploads the picture.
        driver.tap("ll_edit_user_data").tap("从相册选择").file(picture.getPath()).tap("确定");
        String avatar = server.state().member(1001).avatar;
        assertTrue(server.state().uploads.containsKey(avatar.substring(avatar.indexOf('/', "http://".length()) + 1)));
        assertShows("iv_user_pic", avatar);
        driver.back();
        assertShows("iv_mine_avatar", avatar);
    }

    private void assertShows(String view, String url) {
        ImageView picture = (ImageView) driver.find(view);
        // The tag holds the URL that was loaded, and a BitmapDrawable shows the image actually
        // arrived.
        assertEquals(url, picture.getTag());
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void areaIsPickedFromTheProvinceAndCityLists() {
        openProfile("13800000001");
        // Picks province index 1, then city index 0 under it, and submits.
        driver.tap("ll_choose_area").pick("options1", 1).pick("options2", 0).tap("btnSubmit");
        assertEquals("湖南省 长沙市", driver.text("tv_area"));
        assertEquals("湖南省", server.state().member(1001).province);
        assertEquals("长沙市", server.state().member(1001).city);
    }
}
