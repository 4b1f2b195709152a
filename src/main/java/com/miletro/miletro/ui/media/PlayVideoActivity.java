/*
 * Plays one video, local or remote, on a full-screen portrait screen. Callers launch it through
 * start, which puts the path, the source flag, the auto-play flag and the thumbnail URL into the
 * Intent. initData reads these back into fields and then asks for storage read and write
 * permission. A VideoPlayerController is built over the activity_main layout only when the
 * permission answer is true, and its overrides read those same fields when the controller asks for
 * them. The lifecycle and key callbacks pass through to the controller and do nothing while it is
 * null: before the answer arrives, and after a refusal closes the screen.
 */
package com.miletro.miletro.ui.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity2;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.aop.trace.TraceTime;
import com.miletro.commonlibrary.videoplayer.VideoPlayerController;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PlayVideoActivity extends BaseActivity2 {

    /**
     * These defaults last only until initData runs, because getStringExtra returns null for a
     * missing key, so an absent extra turns the empty string into null.
     */
    private String mediaPath = "";
    private String thumbPath = "";
    /**
     * Passed to the controller constructor, and also decides where loadThumbnail gets the
     * thumbnail from.
     */
    private boolean isFromNet = false;
    private boolean autoPlay = false;

    /**
     * Stays null until storage permission is granted, which is why every forwarding callback
     * checks it first.
     */
    private VideoPlayerController videoPlayer;//视频

    @Override
    protected void initData() {

            // The keys must match the ones written in start; both boolean reads fall back to false
            // when their key is missing.
            mediaPath = getIntent().getStringExtra("media_path");
            isFromNet = getIntent().getBooleanExtra("is_from_net", false);
            thumbPath = getIntent().getStringExtra("thumb_img");
            autoPlay = getIntent().getBooleanExtra("auto_play", false);


        // Setup waits on an asynchronous permission answer, so the controller does not exist yet
        // when initData returns.
        checkPermissionAndPlay();

    }

    /**
     * thumbImg is used only when isFromNet is true; a local video gets its thumbnail from its own
     * file path.
     */
    public static void start(Context context, String path, boolean isFromNet,
                             boolean autoPlay, String thumbImg) {
        Intent i = new Intent(context, PlayVideoActivity.class);
        i.putExtra("media_path", path);
        i.putExtra("is_from_net", isFromNet);
        i.putExtra("thumb_img", thumbImg);

        i.putExtra("auto_play", autoPlay);
        context.startActivity(i);
    }

    @Override
    protected void initStatusBar() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setTranslucentStatus runs only on KitKat and later; the tint manager then fills the
        // status bar area with the transparent colour resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintHelper = new SystemBarTintManager(this);
        tintHelper.setStatusBarTintEnabled(true);
        tintHelper.setTintResource(R.color.transparent);


    }

    private void checkPermissionAndPlay() {
        // Requesting both permissions in one call gives a single Boolean, which is true only when
        // every requested permission is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermission(aBoolean);
                    }

                    public void handlePermission(Boolean aBoolean) {
                        if (aBoolean) {
                            // The anonymous subclass hands over its inputs as callbacks that read
                            // the activity fields at the moment they are called.
                            videoPlayer = new VideoPlayerController(PlayVideoActivity.this, (RelativeLayout) findViewById(R.id.activity_main), isFromNet) {
                                @Override
                                protected Activity getActivity() {
                                    return PlayVideoActivity.this;
                                }

                                @Override
                                protected boolean isAutoPlay() {
                                    return PlayVideoActivity.this.autoPlay;
                                }
                                @Override
                                protected void loadThumbnail(ImageView imageView) {
                                    // With isFromNet true, the thumbnail loads from the thumb_img
                                    // URL; with false, it is taken from the file returned by
                                    // getVideoPath().
                                    if (PlayVideoActivity.this.isFromNet) {
                                        ImageLoaderUtils.loadImage((Context) PlayVideoActivity.this, PlayVideoActivity.this.thumbPath, imageView);
                                    } else {
                                        ImageLoaderUtils.loadVideoThumbnail(PlayVideoActivity.this, getVideoPath(), imageView);
                                    }
                                }

                                @Override
                                protected String getVideoPath() {
                                    return PlayVideoActivity.this.mediaPath;
                                }

                                @Override
                                protected int getVideoWidth() {
                                    return 0;
                                }

                                @Override
                                protected int getVideoHeight() {
                                    return 0;
                                }

                                @Override
                                protected String getVideoTitle() {
                                    return null;
                                }
                            };
                        } else {
                            // The screen closes at once, because nothing can play without the
                            // controller that only a grant creates.
                            ToastUtils.showToast(getString(R.string.permission_get));
                            PlayVideoActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    @TraceTime
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    @Override
    @TraceTime
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onResume();
        }
    }

    @Override
    @TraceTime
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The controller sees every key event, but its handling cannot consume one: the return
        // value always comes from the superclass dispatch.
        if (videoPlayer != null) {
            videoPlayer.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

}
