/*
 * Robolectric UI tests of a post's detail screen, opened from the Matter tab. Each test first
 * writes a post into the server state, then logs in and opens it. The tests cover like and unlike,
 * comments and a reply, sharing and long-press copying, deleting one's own post, the author's post
 * list and playing a video. Each result is checked both on the screen and in the server's post
 * record.
 */
package com.miletro.miletro.ui.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MatterCommentDetailActivityTest extends AppTesting {

    /** A post of the member, written before he logs in. */
    private ServerState.Matter post(long uid, String type, String content) {
        // The new id is one more than the largest id already present, so ids 1, 2 and 5 give 6.
        // The creation time is in seconds.
        ServerState.Matter m = new ServerState.Matter();
        for (ServerState.Matter x : server.state().matters) {
            m.id = Math.max(m.id, x.id + 1);
        }
        m.uid = uid;
        m.type = type;
        m.content = content;
        m.create_time = System.currentTimeMillis() / 1000;
        server.state().matters.add(m);
        return m;
    }

    /** Logs in and opens the post showing this text from the Matter tab. */
    private void open(String phone, String content) {
        // Tapping the post's text in the Matter tab opens its detail.
        logIn(phone, "123456").tap("rl_discover").tap(content);
        assertEquals("MatterCommentDetailActivity", screenName());
    }

    @Test
    public void likeThenUnlike() {
        ServerState.Matter m = post(1001, "1", "点赞这一条");
        open("13800000002", "点赞这一条");
        // Liking from the function menu raises the count and the server's like list to 1, and
        // cancelling takes both back to 0.
        driver.tap("iv_function").tap(string(R.string.matter_like));
        assertEquals("1", driver.text("tv_like_num"));
        assertEquals(1, m.likes.size());
        driver.tap("iv_function").tap(string(R.string.common_cancel));
        assertEquals("0", driver.text("tv_like_num"));
        assertEquals(0, m.likes.size());
    }

    @Test
    public void commentThenReply() {
        ServerState.Matter m = post(1001, "1", "评论这一条");
        open("13800000002", "评论这一条");
        driver.tap("iv_function").tap(string(R.string.matter_comment)).tap("iv_send_comment");
        // An empty comment is refused with a toast.
        assertEquals(string(R.string.comment_content_not_empty), driver.lastToast());
        driver.type("et_comment", "收到").tap("iv_send_comment");
        assertEquals(string(R.string.comment_success), driver.lastToast());
        assertEquals("收到", m.comments.get(0).content);

        // Tapping his own comment line makes the next comment a reply to member 1002, and it is
        // shown as "李经理" + reply text + "李经理: 再补一句".
        driver.tap("李经理: 收到").type("et_comment", "再补一句").tap("iv_send_comment");
        assertEquals(2, m.comments.size());
        assertEquals(1002, m.comments.get(1).reply_uid);
        driver.find("李经理" + string(R.string.matter_reply) + "李经理: 再补一句");
    }

    @Test
    public void shareATextPostCopiesItAndCountsTheShare() {
        ServerState.Matter m = post(1001, "1", "分享这一条");
        open("13800000002", "分享这一条");
        // Sharing a text post copies its text, shows a toast and raises the share count on the
        // server and on the screen.
        driver.tap("iv_function").tap(string(R.string.matter_share));
        assertEquals(string(R.string.copy_text_tips), driver.lastToast());
        assertEquals(1, m.share);
        assertEquals("1", driver.text("tv_share_num"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("分享这一条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteOwnPostAfterConfirming() {
        // The post is written by member 1002, the member who logs in, so the delete button is
        // offered and the post leaves the server.
        ServerState.Matter m = post(1002, "1", "删除这一条");
        open("13800000002", "删除这一条");
        driver.tap("tv_del").tap(string(R.string.common_confirm));
        assertNull(server.state().matter(m.id));
        assertFalse(driver.screen().contains("删除这一条"));
    }

    @Test
    public void longPressCopiesTheText() {
        post(1001, "1", "复制这一条");
        open("13800000002", "复制这一条");
        driver.longPress("tv_content");
        assertEquals(string(R.string.copy_text_tips), driver.lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制这一条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theAuthorOpensHisPosts() {
        // Tapping the author's logo lists only member 1003's posts, so another member's post,
        // 年终冲刺, is absent.
        post(1003, "1", "王代理的素材");
        open("13800000002", "王代理的素材");
        driver.tap("iv_logo");
        assertEquals("MatterListActivity", screenName());
        driver.find("王代理的素材");
        assertFalse(driver.screen().contains("年终冲刺"));
    }

    @Test
    public void playAVideo() {
        // A type "4" post with a picture and a video. Its video plays from the local server's port
        // plus the stored path.
        ServerState.Matter m = post(1001, "4", "视频这一条");
        m.photo_url.add("matter/1001/1.png");
        m.video_url = "matter/1001/v.mp4";
        open("13800000002", "视频这一条");
        driver.tap("iv_play");
        assertEquals("PlayVideoActivity", screenName());
        VideoView video = findVideo(driver.topWindow());
        assertEquals("http://127.0.0.1:" + server.port() + "/matter/1001/v.mp4",
                shadowOf(video).getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    /**
     * Searches the view tree depth first and returns the first VideoView found, or null when there
     * is none.
     */
    private static VideoView findVideo(View v) {
        if (v instanceof VideoView) {
            return (VideoView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
