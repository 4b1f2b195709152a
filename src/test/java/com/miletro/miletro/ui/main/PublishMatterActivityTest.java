/*
 * Tests publishing a post from the feed. The tests create picture or video files in the app cache,
 * hand them to the system chooser and submit. Each submitted post is then read back as the last
 * entry of `server.state().matters`. `pick` and `newest` are the helpers that connect these steps.
 */
package com.miletro.miletro.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.VideoView;

import com.miletro.miletro.AppTesting;
import com.miletro.miletro.R;
import com.miletro.server.ServerState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PublishMatterActivityTest extends AppTesting {

    @Before
    public void openFeed() {
        // Each test starts on the feed, where the add button lives.
        logIn("13800000002", "123456").tap("rl_discover");
    }

    /** Adds a post through the feed's add button, picking the given files in the system chooser. */
    private void pick(String... names) throws IOException {
        // Tapping add raises a system chooser request, which must list `video/mp4` among its
        // accepted MIME types.
        driver.tap("iv_add_matter");
        Intent request = driver.systemRequest();
        assertTrue(Arrays.asList(request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("video/mp4"));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file gets the bytes of an 8×8 PNG, whatever its name. The extension decides
                // whether the app treats it as a picture or a video.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // The absolute paths are handed back as the chooser result, which must land on
        // `PublishMatterActivity`.
        driver.file(paths.toArray(new String[0]));
        assertEquals("PublishMatterActivity", screenName());
    }

    /**
     * Returns the last post in the server list, which is the one just published. It throws if the
     * list is empty.
     */
    private ServerState.Matter newest() {
        List<ServerState.Matter> matters = server.state().matters;
        return matters.get(matters.size() - 1);
    }

    @Test
    public void publishTextAfterRemovingThePictureAndNothingIsRefused() throws IOException {
        pick("a.png");
        // With the only picture removed and no text, publishing is refused with the empty-post
        // toast.
        driver.longPress("rl_pic_item").tap("delete").menu("menu_setting");
        assertEquals(string(R.string.null_matter), driver.lastToast());

        int before = server.state().matters.size();
        driver.type("et_content", "今天发货顺利").menu("menu_setting");
        assertEquals(string(R.string.publish_success), driver.lastToast());
        // Exactly one post is added. Its type "1" marks a text-only post.
        assertEquals(before + 1, server.state().matters.size());
        assertEquals("1", newest().type);
        assertEquals("今天发货顺利", newest().content);
        assertEquals("HomeActivity", screenName());
        // After publishing, the app goes back to the feed, which shows the new text first.
        assertEquals("今天发货顺利", driver.text("tv_content"));
    }

    @Test
    public void publishPictures() throws IOException {
        pick("b.png", "c.png");
        driver.type("et_content", "两张新图").menu("menu_setting");
        assertEquals(string(R.string.publish_success), driver.lastToast());
        // Type "2" marks a picture post, and both picked files are uploaded as its photos.
        assertEquals("2", newest().type);
        assertEquals(2, newest().photo_url.size());
    }

    @Test
    public void publishVideo() throws IOException {
        pick("d.mp4");
        // Tapping the screenshot starts playback in the `VideoView`, so `isPlaying` must be true.
        driver.tap("iv_video").tap("surface_video_screenshot");
        assertTrue(((VideoView) driver.find("surface_video_view")).isPlaying());
        driver.back();
        driver.menu("menu_setting");
        assertEquals(string(R.string.publish_success), driver.lastToast());
        // Type "4" marks a video post.
        assertEquals("4", newest().type);
        assertTrue(newest().video_url.endsWith(".mp4"));
        // the cover is a JPEG picture of the video's first frame
        String cover = newest().photo_url.get(0);
        byte[] picture = server.state().uploads.get(cover.substring(cover.indexOf('/', "http://".length()) + 1));
        assertTrue(picture[0] == (byte) 0xFF && picture[1] == (byte) 0xD8);
    }
}
