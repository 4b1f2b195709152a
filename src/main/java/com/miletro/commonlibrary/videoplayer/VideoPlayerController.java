/*
 * Embeds a video player in a host RelativeLayout: a VideoView with a system MediaController, a
 * cover image laid over it, and optionally a title. Clicking the cover, or auto-play, starts
 * playback and hides the cover; completion shows it again and marks the source as needing a
 * reload. The subclass supplies path, size, title, cover and auto-play, and these are read only in
 * a posted setUp. The host screen must forward onPause, onResume, onDestroy and key events.
 */
package com.miletro.commonlibrary.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.miletro.commonlibrary.R;

/**
 * 视频播放控制：在给定的容器里放一个 VideoView 和封面图，点封面开始播放；宿主页面把生命周期和按键转给它。
 * 子类给出视频地址、封面、是否自动播放等。
 */
public abstract class VideoPlayerController {

    private final RelativeLayout container;
    private final boolean isFromNet;
    private final VideoView videoView;
    private final ImageView thumbView;
    /**
     * Playback position in milliseconds captured in onPause and restored in onResume.
     */
    private int position;
    /**
     * True only between an onPause that found the video playing and the next onResume.
     */
    private boolean wasPlaying;
    /**
     * Whether the video source has been handed to the VideoView; false again after completion, so
     * the next play sets the source anew.
     */
    private boolean started;

    /**
     * The VideoView is added before the cover, so in the RelativeLayout the cover is drawn on top
     * and catches the first click.
     */
    public VideoPlayerController(Context context, RelativeLayout container, boolean isFromNet) {
        this.container = container;
        this.isFromNet = isFromNet;

        videoView = new VideoView(context);
        videoView.setId(R.id.surface_video_view);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(videoView, videoParams);
        videoView.setMediaController(new MediaController(context));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // thumbView is assigned a few lines below, but this listener reads it only when
                // playback ends, by which time it is set.
                started = false;
                thumbView.setVisibility(View.VISIBLE);
            }
        });

        thumbView = new ImageView(context);
        thumbView.setId(R.id.surface_video_screenshot);
        thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(thumbView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        // The subclass answers from its host's fields, so it is asked once the views are placed.
        container.post(new Runnable() {
            @Override
            public void run() {
                setUp();
            }
        });
    }

    /**
     * Runs once, on the container's message queue after construction, so the container has usually
     * been measured and the subclass can answer from its own fields.
     */
    private void setUp() {
        // The resize is skipped when either video dimension or the container width is not
        // positive, which also avoids dividing by zero.
        if (getVideoWidth() > 0 && getVideoHeight() > 0 && container.getWidth() > 0) {
            // Keeps the video's aspect ratio at full container width, with integer division: width
            // 1080 and a 1920x1080 video give 1080 * 1080 / 1920 = 607 pixels.
            videoView.getLayoutParams().height = container.getWidth() * getVideoHeight() / getVideoWidth();
            videoView.requestLayout();
        }
        if (getVideoTitle() != null) {
            TextView title = new TextView(container.getContext());
            title.setText(getVideoTitle());
            title.setGravity(Gravity.CENTER);
            // Added last, so the title is drawn above both the video and the cover.
            container.addView(title, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
        loadThumbnail(thumbView);
        // Auto-play goes through the same path as a click on the cover.
        if (isAutoPlay()) {
            play();
        }
    }

    /**
     * Starts the video from its path (an http(s) url when it came from the net, else a local file).
     */
    private void play() {
        String path = getVideoPath();
        // A null or empty path leaves the cover visible and does nothing.
        if (path == null || path.length() == 0) {
            return;
        }
        thumbView.setVisibility(View.GONE);
        // Only the first play after construction or completion sets the source; later calls, such
        // as after a pause, simply resume.
        if (!started) {
            if (isFromNet) {
                videoView.setVideoURI(Uri.parse(path));
            } else {
                videoView.setVideoPath(path);
            }
            started = true;
        }
        videoView.start();
    }

    public void onPause() {
        // The playing state and position are captured before pausing, because after pause()
        // isPlaying would report false.
        wasPlaying = videoView.isPlaying();
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        // A video that was already paused when the page paused stays paused on return.
        if (wasPlaying) {
            videoView.seekTo(position);
            videoView.start();
            // Cleared so a repeated onResume does not seek and restart again.
            wasPlaying = false;
        }
    }

    public void onDestroy() {
        // Releases the player; the controller is not meant to be played after this.
        videoView.stopPlayback();
    }

    /**
     * The play/pause media key toggles playback; other keys are left to the page.
     */
    public boolean onKeyEvent(KeyEvent event) {
        // Only the key-up of the play/pause key toggles, so one press acts once; its key-down
        // returns false and is left to the page.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && event.getAction() == KeyEvent.ACTION_UP) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                // play() also covers a video that has finished or never started, setting the
                // source when needed.
                play();
            }
            return true;
        }
        return false;
    }

    protected abstract Activity getActivity();

    /**
     * Read in setUp: auto-play starts playback once the posted setup runs.
     */
    protected abstract boolean isAutoPlay();

    protected abstract void loadThumbnail(ImageView imageView);

    /**
     * A null or empty value makes play a no-op; with isFromNet it is parsed as a URI, otherwise
     * used as a file path.
     */
    protected abstract String getVideoPath();

    /**
     * Width and height give the aspect ratio used in setUp; a value of zero or less skips the
     * resize.
     */
    protected abstract int getVideoWidth();

    protected abstract int getVideoHeight();

    /**
     * Null means no title view is added.
     */
    protected abstract String getVideoTitle();
}
