/*
 * Checks account activation for members who have not finished it. Login lands on the activation
 * screen with both tasks unfinished. Leaving it asks to confirm and then ends the server session.
 * The ID entry checks its fields in order. The real-name status follows id_review as it is changed
 * on the server between screens.
 */
package com.miletro.miletro.ui.approve;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Account activation: its tasks, the real-name check and its review status. */
public class ApproveTest extends AppTesting {

    /**
     * Counts the server sessions whose value is the given uid by walking every session value. It
     * is used to see exactly one session end on logout.
     */
    private int sessionsOf(long uid) {
        int n = 0;
        for (Long s : server.state().sessions.values()) {
            // The Long is unboxed against the long uid, so the comparison is by value, not by
            // reference.
            n += s == uid ? 1 : 0;
        }
        return n;
    }

    @Test
    public void activationListsBothTasksAndLeavingItLogsOut() {
        logIn("13800000009", "123456");
        assertEquals("ActivateAccountActivity", screenName());
        assertEquals(string(R.string.common_unfinished), driver.text("tv_two_identity_is_complete"));
        assertEquals(string(R.string.common_unfinished), driver.text("tv_two_deposit_is_complete"));
        driver.tap("btn_next");
        assertEquals("ApproveNumberDataActivity", screenName());

        // The first back leaves the ID entry; the second leaves the activation screen, which asks
        // before logging out.
        driver.back().back();
        assertEquals(string(R.string.activate_account_tips), driver.text("tv_dialog_describe"));
        int sessions = sessionsOf(1009);
        driver.tap("btn_dialog_confirm");
        assertEquals("LoginActivity", screenName());
        assertEquals(sessions - 1, sessionsOf(1009));
    }

    @Test
    public void idEntryWantsTypeNameAndAGoodNumber() {
        logIn("13800000009", "123456").tap("btn_next");
        driver.tap("btn_next");
        assertEquals(string(R.string.input_certificate_type), driver.lastToast());
        driver.tap("ll_certificate_type").tap(string(R.string.identity_card)).tap("btn_next");
        assertEquals(string(R.string.input_real_name), driver.lastToast());
        driver.type("et_input_name", "钱多多").tap("btn_next");
        assertEquals(string(R.string.input_identity), driver.lastToast());
        // A number ending 0012 is refused by the format check, while one ending 0011 passes later,
        // even typed with spaces in it.
        driver.type("et_input_identity", "110101199003070012").tap("btn_next");
        assertEquals("证件号码格式不正确", driver.lastToast());
        assertEquals("ApproveNumberDataActivity", screenName());

        driver.type("et_input_identity", "1101 0119 9003 070011").tap("btn_next");
        assertEquals("ApproveDataActivity", screenName());
    }

    @Test
    public void reviewStatusPendingRejectedWithItsReasonAndPassed() {
        // The member is edited in the server state before login: is_change_pwd is set to 1, and a
        // filled ID with id_review 0 makes the status show as awaiting audit. This member logs in
        // with 888888.
        ServerState.Member m = server.state().memberByName("13800000004");
        m.is_change_pwd = 1;
        m.name = "赵敏";
        m.id_type = 1;
        m.id_number = "440300199208080046";
        m.id_review = 0;
        logIn("13800000004", "888888");
        assertEquals(string(R.string.activate_stay_audit), driver.text("tv_one_is_complete"));
        driver.tap("btn_next");
        assertEquals("ApproveRealDataActivity", screenName());
        assertEquals(string(R.string.id_number_stay_audit), driver.text("tv_id_number_status"));
        assertEquals("赵敏", driver.text("tv_auth_true_name"));

        // The state changes while the app is open. The activation screen shows the new status
        // after back, so it reads the status again when it returns.
        m.id_review = -1;
        m.id_reject_reason = "照片模糊";
        driver.back();
        assertEquals(string(R.string.activate_failure), driver.text("tv_one_is_complete"));
        driver.tap("btn_next");
        assertEquals(String.format(string(R.string.id_number_failure_reason), "照片模糊"), driver.text("tv_id_number_detail"));
        // Resetting after a rejection leads back to ID entry to enter the data anew.
        driver.tap("btn_reset_auth");
        assertEquals("ApproveNumberDataActivity", screenName());

        // With id_review 1, the next step goes to Home, and the Mine approve entry then shows the
        // certified dialog before the status screen.
        m.id_review = 1;
        m.id_reject_reason = null;
        driver.back().back();
        assertEquals(string(R.string.order_complete_deliver), driver.text("tv_one_is_complete"));
        driver.tap("btn_next");
        assertEquals("HomeActivity", screenName());
        driver.tap("rl_mine").tap("ll_mine_approve");
        assertEquals(string(R.string.certification_ok), driver.text("tv_dialog_describe"));
        driver.tap("btn_dialog_confirm");
        assertEquals(string(R.string.id_number_success), driver.text("tv_id_number_status"));
    }
}
