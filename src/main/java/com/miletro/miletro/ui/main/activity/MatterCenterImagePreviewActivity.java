/*
 * Shows a post's items full screen in a swipeable pager, and lets the user save the current item
 * to the camera directory and, for pictures, share it. The static start method turns a post into
 * two parallel lists, one ImageInfo per MatterCenterClassifyBean, and passes them with a title and
 * a starting index through the Intent. readIntentData reads these back and setupViews wires the
 * pager. currentPosition and isVideo are updated on each page change and tell the video overlay,
 * the menu dialog and the download which item and file type to use. A finished download reports to
 * the presenter, whose item-updated callback sets hasChanged so that leaving posts a RefreshEvent.
 */
package com.miletro.miletro.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.event.RefreshEvent;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.MatterCenterClassifyBean;
import com.miletro.miletro.model.http.download.DownFileUtil;
import com.miletro.miletro.model.http.download.FileDownLoadSubscriber;
import com.miletro.miletro.ui.main.adapter.ImagePreviewAdapter;
import com.miletro.miletro.ui.main.contract.MatterCenterContract;
import com.miletro.miletro.ui.main.presenter.MatterCenterImagePresenter;
import com.miletro.miletro.ui.media.PlayVideoActivity;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.EventTracker;
import com.miletro.miletro.util.FileNameUtil;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.LogUtil;
import com.miletro.miletro.util.ShareUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.widget.dialog.BottomChoiceDialog;
import com.miletro.miletro.widget.nineimage.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatterCenterImagePreviewActivity extends BaseActivity<MatterCenterImagePresenter> implements MatterCenterContract.MatterCenterView {

    /**
     * Parallel to matterList: entry i carries the big URL of item i, and its size gives the page
     * total shown in the pager text.
     */
    private List<ImageInfo> imageInfo;
    /**
     * Index of the page on screen, read by the video overlay, the menu dialog and the save path.
     */
    private int currentPosition;
    private ImagePreviewAdapter adapter;
    /**
     * Set once the presenter reports an updated item and checked on back press.
     */
    private boolean hasChanged;
    /**
     * True when the current item has type "2"; it picks the .mp4 or .png download and which dialog
     * options appear.
     */
    private boolean isVideo;
    /**
     * Hidden by resultHandler on every message it handles.
     */
    private ProgressBar progressBar;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Found by id in setupViews. It is visible only on video items, and tapping it plays the
     * current video.
     */
    FrameLayout videoMark;
    List<MatterCenterClassifyBean> matterList;
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matter_center_image_preview;
    }

    @Override
    protected void initData() {
        setFullScreen(true);
        // Intent data must be read before setupViews, which indexes matterList and sizes the pager
        // text from imageInfo.
        readIntentData();
        setupViews();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Keys match those written by start; CURRENT_ITEM falls back to 0 when absent.
        imageInfo = (List<ImageInfo>) intent.getSerializableExtra("IMAGE_INFO");
        matterList = (List<MatterCenterClassifyBean>) intent.getSerializableExtra("DATA_LIST");
        currentPosition = intent.getIntExtra("CURRENT_ITEM", 0);
    }

    private void setupViews() {
        // Starts hidden; a tap on an image toggles it through the adapter listener below.
        toolBar.setVisibility(View.GONE);
        initToolbar(toolBar, title, true);
        videoMark = (FrameLayout) findViewById(R.id.iv_video_mark);
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        final TextView pagerText = (TextView) findViewById(R.id.tv_pager);
        progressBar = (ProgressBar) findViewById(R.id.pb_download);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // type "2" marks a video item
        if ("2".equals(matterList.get(currentPosition).getType())) {
            videoMark.setVisibility(View.VISIBLE);
            isVideo = true;
        } else {
            videoMark.setVisibility(View.GONE);
            isVideo = false;
        }
        videoMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatterCenterClassifyBean currentVideo = matterList.get(currentPosition);
                if (currentVideo != null) {
                    // Plays the item's img_id, which start fills with the video URL, with its
                    // thumbnail as cover.
                    PlayVideoActivity.start(activity, currentVideo.getImg_id(), true, true,
                            currentVideo.getThumb_img());
                }

            }
        });
        adapter = new ImagePreviewAdapter(this, imageInfo, matterList);
        adapter.setOnImageClickListener(new ImagePreviewAdapter.OnImageClickListener() {
            @Override
            public void onClick() {
                if (toolBar.getVisibility() == View.VISIBLE) {
                    toolBar.setVisibility(View.GONE);
                } else if (toolBar.getVisibility() == View.GONE) {
                    toolBar.setVisibility(View.VISIBLE);
                }
            }
        });
        pager.setAdapter(adapter);
        // The listener is attached after this call, so the starting page's pager text is also set
        // by hand at the end of this method.
        pager.setCurrentItem(currentPosition);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Shows a 1-based index over the total; for example, position 0 of 3 items gives
                // "1" and "3".
                pagerText.setText(String.format(getString(R.string.select), "" + (currentPosition + 1),
                        "" + imageInfo.size()));
                if ("2".equals(matterList.get(currentPosition).getType())) {
                    videoMark.setVisibility(View.VISIBLE);
                    isVideo = true;
                } else {
                    videoMark.setVisibility(View.GONE);
                    isVideo = false;
                }
            }
        });
        pagerText.setText(String.format(getString(R.string.select), "" + (currentPosition + 1),
                "" + (imageInfo.size())));
    }

    @Override
    public void onItemUpdated(String s, int position) {
        hasChanged = true;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    private void showSaveShareDialog(final List<ImageInfo> imageList, final int position, final boolean isVideo) {
        List<BottomChoiceDialogBean> list = new ArrayList<>();
        // Videos get only the save option, so choice 1 (share) can only be reached for pictures.
        if (isVideo) {
            list.add(new BottomChoiceDialogBean(getString(R.string.save_local)));
        } else {
            list.add(new BottomChoiceDialogBean(getString(R.string.save_local)));
            list.add(new BottomChoiceDialogBean(getString(R.string.common_share)));
        }
        BottomChoiceDialog dialog = new BottomChoiceDialog(MatterCenterImagePreviewActivity.this, list) {
            @Override
            public void onItemClick(int pos, View v) {
                dismiss();
                switch (pos) {
                    case 0:
                        //保存图片
                        EventTracker.trackEvent(MatterCenterImagePreviewActivity.this, EventTracker.centerDownloadSc);
                        // For a video item the big URL is the video URL placed there by start, so
                        // this downloads the video itself.
                        saveImage(imageList.get(position).getBigImageUrl(), position);
                        break;
                    case 1:
                        //分享
                        EventTracker.trackEvent(MatterCenterImagePreviewActivity.this, EventTracker.centerShareSc);
                        ArrayList<String> shareImageSet = new ArrayList<>();
                        shareImageSet.add(imageList.get(position).getBigImageUrl());
                        // The result comes back as a message to resultHandler.
                        ShareUtils.shareImages(MatterCenterImagePreviewActivity.this, shareImageSet, resultHandler);
                        break;
                }
            }
        };
        dialog.show();
    }

    private void saveImage(final String url, final int position) {
        // Reads the isVideo field, which follows the current page, not the dialog's parameter. The
        // two branches differ only in file extension and toast text.
        if (isVideo) {
            // Saves into the camera directory under a generated name and hands the subscription to
            // addDisposable.
            addDisposable(DownFileUtil.getInstance().downloadFile(url, StorageConfig.cameraDir, FileNameUtil.createFileName() + ".mp4", new FileDownLoadSubscriber() {
                @Override
                public void onDownLoadSuccess(Object o) {
                    onFileDownloaded((File) o);
                }

                @Override
                public void onDownLoadStart() {
                    ToastUtils.showToast(getString(R.string.download_start));
                }

                // On success it tracks the download, tells the user where the file went, opens the
                // file if it exists, and records the download for the item's id.
                public void onFileDownloaded(File file) {
                    EventTracker.trackEvent(MatterCenterImagePreviewActivity.this, EventTracker.download);

                    ToastUtils.showToast(getString(R.string.save_video_tips) + StorageConfig.cameraDir);
                    if (null != file && file.exists()) {
                        FileOpenUtil.openFile(MatterCenterImagePreviewActivity.this, file);
                    }
                    // position was captured when the dialog opened, so the record goes to the item
                    // that was saved even if the user has swiped since.
                    submitDownloadRecord(matterList.get(position).getId(), position);
                }

                @Override
                public void onDownLoadFail(Throwable e) {
                    ToastUtils.showToast(getString(R.string.download_failed));
                }

                @Override
                public void onProgress(int progress, long currentSize) {
                    LogUtil.d("progress", "" + progress);
                }
            }));
        } else {
            addDisposable(DownFileUtil.getInstance().downloadFile(url, StorageConfig.cameraDir, FileNameUtil.createFileName() + ".png", new FileDownLoadSubscriber() {
                @Override
                public void onDownLoadSuccess(Object o) {
                    onFileDownloaded((File) o);
                }

                @Override
                public void onDownLoadStart() {
                    ToastUtils.showToast(getString(R.string.download_start));
                }

                // Same flow as the video branch, with the picture toast text.
                public void onFileDownloaded(File file) {
                    EventTracker.trackEvent(MatterCenterImagePreviewActivity.this, EventTracker.download);

                    ToastUtils.showToast(getString(R.string.save_pic_tips) + StorageConfig.cameraDir);
                    if (null != file && file.exists()) {
                        FileOpenUtil.openFile(MatterCenterImagePreviewActivity.this, file);
                    }
                    submitDownloadRecord(matterList.get(position).getId(), position);
                }

                @Override
                public void onDownLoadFail(Throwable e) {
                    ToastUtils.showToast(getString(R.string.download_failed));
                }

                @Override
                public void onProgress(int progress, long currentSize) {
                    LogUtil.d("progress", "" + progress);
                }
            }));
        }
    }

    /**
     * Wraps the item id in a one-entry map keyed "id"; position is passed to the presenter
     * unchanged.
     */
    private void submitDownloadRecord(long id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        presenter.recordDownload(map, position);
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // Reuses the generic add menu but swaps in the upload icon; the item opens the save/share
        // dialog.
        menu.findItem(R.id.menu_add).setIcon(getResources().getDrawable(R.drawable.ic_up_load));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            showSaveShareDialog(imageInfo, currentPosition, isVideo);
        }
        // Returns true for every item, including ones other than menu_add.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The refresh event goes out only when onItemUpdated has run at least once during this
        // screen.
        if (hasChanged) {
            EventBusUtils.post(new RefreshEvent());
        }
    }

    /**
     * A post's pictures, or its video (type "4", the first picture its cover), from the position-th.
     */
    public static void start(Context context, MatterBean matter, int position) {
        ArrayList<ImageInfo> infos = new ArrayList<>();
        ArrayList<MatterCenterClassifyBean> items = new ArrayList<>();
        // A null photo list is treated as empty, so a non-video post without photos opens with no
        // pages.
        List<String> photos = matter.getPhoto_url() == null ? new ArrayList<String>() : matter.getPhoto_url();
        // Example: a type "4" post with photos [a, b] yields one item of type "2" holding the
        // video URL and cover a. Any other type yields one type "1" item per photo.
        if ("4".equals(matter.getType())) {
            items.add(new MatterCenterClassifyBean(matter.getId(), "2", matter.getVideo_url(),
                    photos.isEmpty() ? null : photos.get(0)));
        } else {
            for (String url : photos) {
                items.add(new MatterCenterClassifyBean(matter.getId(), "1", url, null));
            }
        }
        // Builds the parallel ImageInfo list; each big URL is the item's img_id, meaning the video
        // URL for a video and the photo URL otherwise.
        for (MatterCenterClassifyBean item : items) {
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(item.getImg_id());
            infos.add(info);
        }
        Intent intent = new Intent(context, MatterCenterImagePreviewActivity.class);
        intent.putExtra("title", matter.getName());
        intent.putExtra("IMAGE_INFO", infos);
        intent.putExtra("DATA_LIST", items);
        // position indexes into items, so for a video post only 0 is in range.
        intent.putExtra("CURRENT_ITEM", position);
        context.startActivity(intent);
    }

    private void setFullScreen(boolean isFullScreen) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets or clears only the fullscreen bit and leaves the window's other flags as they were.
        if (isFullScreen) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(lp);
        // Cleared in both cases, so the layout stays within the screen's limits.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Codes: 0 shows the saved toast naming the image cache directory, 1 shows the save-failed
     * toast, and 2 shows the share-failed toast. Any other code shows nothing, but every message
     * still hides the progress bar.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast(getString(R.string.save_pic_tips) + StorageConfig.imageCacheDir);
                    break;
                case 1:
                    ToastUtils.showToast(getString(R.string.pic_save_failed));
                    break;
                case 2:
                    ToastUtils.showToast(getString(R.string.share_failed));
                    break;
                default:
                    break;
            }
            progressBar.setVisibility(View.GONE);
            super.handleMessage(msg);
        }
    };
}
