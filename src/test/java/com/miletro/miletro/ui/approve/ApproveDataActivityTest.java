/*
 * Checks the photo step of the real-name check for member 13800000009, who is not yet active.
 * First the ID type, name and number are entered. Submitting with only the front photo is refused.
 * With both photos, the server saves the name and number with id_review 0 and two more uploads,
 * and the user goes on to the deposit screen.
 */
package com.miletro.miletro.ui.approve;

import android.Manifest;
import android.graphics.Bitmap;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;

public class ApproveDataActivityTest extends AppTesting {

    /**
     * Writes an 8 by 8 PNG into the app's cache directory and returns its absolute path, which the
     * driver hands to the picker as the chosen file.
     */
    private String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void bothSidesAreWantedAndTheSubmittedCheckWaitsForTheSellersReview() throws IOException {
        logIn("13800000009", "123456").tap("btn_next").tap("ll_certificate_type").tap(string(R.string.identity_card))
                .type("et_input_name", "钱多多").type("et_input_identity", "110101199003070011").tap("btn_next");
        assertEquals("ApproveDataActivity", screenName());
        // The camera permission is granted before the photo area is tapped. The picker option then
        // takes the file that picture wrote.
        driver.grantAll(Manifest.permission.CAMERA).tap("rl_identity").tap(string(R.string.common_choose_pic)).file(picture("front.png"));
        driver.tap("btn_submit");
        assertEquals(string(R.string.real_data_no_null), driver.lastToast());

        // Counted after the front photo and the refused submit; the count grows by exactly two
        // once both photos are submitted.
        int uploads = server.state().uploads.size();
        driver.tap("rl_identity_back").tap(string(R.string.common_choose_pic)).file(picture("back.png"));
        driver.tap("btn_submit").tap("btn_dialog_confirm");
        assertEquals(string(R.string.certification_info_submitted_wait), driver.text("tv_dialog_describe"));
        ServerState.Member m = server.state().memberByName("13800000009");
        assertEquals("钱多多", m.name);
        assertEquals("110101199003070011", m.id_number);
        // id_review 0 is the state that ApproveTest shows as awaiting audit.
        assertEquals(0, m.id_review);
        assertEquals(uploads + 2, server.state().uploads.size());

        driver.tap("tv_now_auth");
        assertEquals("DepositActivity", screenName());
    }
}
