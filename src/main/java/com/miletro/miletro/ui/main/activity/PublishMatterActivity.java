/*
 * Composes and publishes a post made of text, pictures or a single video, taking the media paths
 * and video flag from the launching intent. The picture list is the same list the grid adapter
 * shows, so picking, capturing and deleting pictures change what gets uploaded. The publish menu
 * item picks a post type, shows a progress dialog and asks the presenter for an upload token. The
 * token comes back through onUploadToken, which uploads files to Qiniu one at a time, then
 * publishMatter sends the stored keys with the text to the presenter. Text-only posts skip the
 * token and upload steps entirely.
 */
package com.miletro.miletro.ui.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.component.ItemViewHolder;
import com.miletro.miletro.event.RefreshEvent3;
import com.miletro.miletro.model.bean.BottomChoiceDialogBean;
import com.miletro.miletro.model.bean.UploadMediaBean;
import com.miletro.miletro.model.bean.UploadTokenBean;
import com.miletro.miletro.ui.main.contract.PublishMatterContract;
import com.miletro.miletro.ui.main.presenter.PublishMatterPresenter;
import com.miletro.miletro.ui.media.PlayVideoActivity;
import com.miletro.miletro.util.CameraUtils;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.FileNameUtil;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.GsonUtils;
import com.miletro.miletro.util.ImageLoaderUtils;
import com.miletro.miletro.util.PhotoPickerUtils;
import com.miletro.miletro.util.QiniuUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.ViewUtil;
import com.miletro.miletro.widget.dialog.BottomChoiceDialog;
import com.miletro.miletro.widget.dialog.CommonDialog;
import com.miletro.miletro.widget.dialog.LoadingDialog;
import com.miletro.miletro.base.app.StorageConfig;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * @describe 发布动态
 */

public class PublishMatterActivity extends BaseActivity<PublishMatterPresenter> implements PublishMatterContract.PublishMatterView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rl_pic)
    RecyclerView rlPic;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    //上传进度
    private int uploadProgress;
    @BindView(R.id.cb_is_origin)
    CheckBox cbIsOrigin;
    /**
     * Recreated by every showProgressDialog call; progressBar and progressText point into
     * whichever instance is current.
     */
    private LoadingDialog loadingDialog2;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Only created for picture posts, so it stays null when the screen was opened with a video.
     */
    PicAdapter picAdapter;
    /**
     * Passed by reference to PicAdapter, so both the grid and the upload code read and modify this
     * one list.
     */
    private ArrayList<String> mediaPaths;
    /**
     * Upper limit on pictures; the adapter uses it for the add-picture tile and for how many more
     * the picker may return.
     */
    public static int maxPicCount = 9;

    /**
     * Mirrors the checkbox; when true, pictures are uploaded uncompressed unless a side exceeds
     * 3280 pixels.
     */
    private boolean isOriginal;
    //动态类型
    private int matterType;

    /**
     * Camera output file name, kept as a field so onActivityResult can rebuild the file when the
     * camera returns no data.
     */
    String path;
    private final String imageSuffix = ".jpg";
    private final String videoSuffix = ".mp4";

    /**
     * Key under which the media kind ("video" or "image") is sent in the token request.
     */
    private String FILENAME = "filename";
    private final String TYPE = "type";
    private final String modelIdKey = "model_id";
    private final String TITLE = "title";
    private final String DESCRIPTION = "description";
    private final String CONTENT = "content";
    private final String videoKey = "video";
    private final String PATH = "path";
    private final String picPathPrefix = "/matter/pic/";
    private final String videoPathPrefix = "/matter/video/";
    private boolean isVideo;
    /**
     * Filled only after the video upload succeeds; publishMatter leaves the video fields out while
     * it is null.
     */
    private UploadMediaBean uploadedVideo;
    /**
     * Holds the keys of pictures uploaded so far, or the single video thumbnail; cleared at the
     * start of each upload run.
     */
    private ArrayList<UploadMediaBean> uploadedPics = new ArrayList<>();
    /**
     * Index of the picture being uploaded; each call to uploadPics uploads only
     * files.get(picIndex).
     */
    private int picIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_matter;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The extras must be read before setupContent, which branches on isVideo and hands
        // mediaPaths to the adapter.
        loadIntentExtras();
        setupContent();
    }

    private void loadIntentExtras() {
        mediaPaths = getIntent().getStringArrayListExtra("media_path");
        isVideo = getIntent().getBooleanExtra("is_video", false);
    }

    private void setupContent() {
        initToolbar(toolBar, getString(R.string.publish_matter), true);
        // Video posts show one thumbnail of the first path and hide both the picture grid and the
        // original-quality option.
        if (isVideo) {
            ivVideo.setVisibility(View.VISIBLE);
            rlPic.setVisibility(View.GONE);
            ImageLoaderUtils.loadVideoThumbnail(this, mediaPaths.get(0), ivVideo);
            cbIsOrigin.setVisibility(View.GONE);
        } else {
            ivVideo.setVisibility(View.GONE);
            rlPic.setVisibility(View.VISIBLE);
            picAdapter = new PicAdapter(this, R.layout.item_upload_matter, mediaPaths);
            // Four-column grid for the pictures plus the trailing add tile.
            rlPic.setLayoutManager(new GridLayoutManager(this, 4));
            rlPic.setAdapter(picAdapter);

            cbIsOrigin.setVisibility(View.VISIBLE);
            cbIsOrigin.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isOriginal = isChecked;
                }
            });
        }
    }


    @OnClick(R.id.iv_video)
    public void onViewClicked() {
        // Plays the first path, the only file a video post has.
        PlayVideoActivity.start(this, mediaPaths.get(0), false, false, null);
    }

    @Override
    public void onPublishSuccess(String message) {
        dismissProgressDialog();
        ToastUtils.showToast(getString(R.string.publish_success));
        finish();
        // The refresh event is posted after finish() so other screens can reload and include the
        // new post.
        EventBusUtils.post(new RefreshEvent3(true));
    }

    @Override
    public void onUploadToken(UploadTokenBean bean) {
        // Second step of the upload chain started in uploadMatter; the token is required for every
        // Qiniu put that follows.
        uploadMedia(bean);
    }


    @Override
    public void showToast(String message) {
        // Presenter messages arrive here, so a failed token request or submit also closes the
        // progress dialog.
        super.showToast(message);
        dismissProgressDialog();
    }

    /**
     * 上传动态
     *
     * @param type
     */
    private void uploadMatter(String type) {
        // The dialog is shown before the token request so its progress views exist once the upload
        // callbacks start.
        showProgressDialog();
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put(FILENAME, type);
        presenter.requestUploadToken(commonParams);
    }

    private void showProgressDialog() {
        // Dismisses any earlier dialog first so a second publish tap never leaves an orphaned
        // dialog on screen.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
        //自定义dialog
        loadingDialog2 = new LoadingDialog(this, R.layout.dialog_progress);

        // These views are looked up after the dialog is created; the progress callbacks write
        // straight into them.
        progressText = (TextView) loadingDialog2.findViewById(R.id.tv_plan);
        progressBar = (ProgressBar) loadingDialog2.findViewById(R.id.pb_upload);
        loadingDialog2.show();
    }

    private void dismissProgressDialog() {
        // The reference is kept after dismissal; the next showProgressDialog replaces it.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    private void publishMatter() {
        Map<String, Object> params = new HashMap<>();
        // Fixed model id sent with every post.
        params.put(modelIdKey, 3);
        params.put(TYPE, matterType);

        //存在文字时
        if (!ViewUtil.isEmpty(etContent)) {
            params.put(CONTENT, etContent.getText().toString());
        }

        // A video post sends its key as JSON plus the thumbnail list under path; if the video key
        // is missing neither is added.
        if (isVideo) {
            if (uploadedVideo != null) {
                params.put(TITLE, "视频");
                params.put(DESCRIPTION, "视频");
                params.put(videoKey, GsonUtils.toJson(uploadedVideo));
                params.put(PATH, GsonUtils.toJson(uploadedPics));
            }
        } else if (uploadedPics != null && uploadedPics.size() > 0) {
            params.put(PATH, GsonUtils.toJson(uploadedPics));
            params.put(TITLE, "图片");
            params.put(DESCRIPTION, "图片");
        } else {
            params.put(TITLE, "文字");
            params.put(DESCRIPTION, "文字");
        }

        // Final step of every publish path; the presenter answers with onPublishSuccess or
        // showToast.
        presenter.submit(params);
    }

    private void uploadMedia(UploadTokenBean bean) {
        // Resetting here makes a retry after a failure start with no leftover keys or progress
        // from the previous attempt.
        uploadedPics.clear();
        uploadedVideo = null;
        uploadProgress = 0;

        if (isVideo) {
            uploadVideo(bean);
        } else {
            // Picture uploads always restart from the first file.
            picIndex = 0;
            uploadPics(bean);
        }
    }

    private void uploadVideo(final UploadTokenBean bean) {
        // Uploaded under the token's root path with a unique name, e.g. root + "/matter/video/" +
        // name + ".mp4".
        String file = mediaPaths.get(0);
        QiniuUtils.getUploadManager().put(file,
                bean.getRootPath() + videoPathPrefix + StringUtils.getUniqueName() + videoSuffix,
                bean.getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success the returned key is stored and the thumbnail upload starts;
                        // on failure the chain stops here.
                        if (info.isOK()) {
                            uploadedVideo = new UploadMediaBean();
                            uploadedVideo.setPath(key);
                            uploadFirstPic(bean);
                        } else {
                            dismissProgressDialog();
                            ToastUtils.showToast(getString(R.string.upload_failed));
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // The video takes 80 percent of a 90-point scale, e.g. percent 0.5 gives
                        // (int)(0.5 * 90 * 0.8) = 36, and 1.0 gives 72.
                        uploadProgress = (int) (percent * 90 * 0.8);
                        progressBar.setProgress(uploadProgress);
                        progressText.setText(uploadProgress + "%");
                    }
                }, null));
    }

    /**
     * 视频上传成功后，再上传由视频路径生成的图片
     *
     * @param bean
     */
    private void uploadFirstPic(final UploadTokenBean bean) {
        // The thumbnail file is obtained from the video path through FileOpenUtil and uploaded
        // with the same token.
        String filePath = FileOpenUtil.getFilePath(FileOpenUtil.getFileByPath(mediaPaths.get(0)));
        QiniuUtils.getUploadManager().put(new File(filePath),
                bean.getRootPath() + picPathPrefix + StringUtils.getUniqueName() + imageSuffix,
                bean.getToken(),
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            UploadMediaBean firstPic = new UploadMediaBean();
                            firstPic.setPath(key);
                            uploadedPics.add(firstPic);
                            // Publishing only happens after both the video and its thumbnail have
                            // uploaded.
                            publishMatter();
                        } else {
                            dismissProgressDialog();
                            ToastUtils.showToast(getString(R.string.upload_failed));
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // The thumbnail fills the remaining 18 points on top of the stored 72, so
                        // a full video post tops out at 90 percent.
                        int progress = uploadProgress + (int) (percent * 90 * 0.2);
                        progressBar.setProgress(progress);
                        progressText.setText(progress + "%");
                    }
                }, null));
    }

    private void uploadPics(final UploadTokenBean bean) {
        try {
            // Compression runs on the io scheduler and the upload starts back on the main thread,
            // where the progress views are updated.
            Flowable.just(mediaPaths)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> strings) throws Exception {
                            return compressImages(strings);
                        }

                        //图片压缩
                        private List<File> compressImages(List<String> pics) throws Exception {
                            // In original mode the loop goes through mediaPaths, compressing only
                            // pictures with a side over 3280 pixels, e.g. a 4000 x 3000 photo is
                            // compressed and a 3000 x 2000 one is kept as is.
                            if (isOriginal) {
                                List<File> originalPics = new ArrayList<>();
                                //宽或高超过3280的，进行压缩
                                for (String filePath : mediaPaths) {
                                    if (BitmapFactory.decodeFile(filePath).getWidth() > 3280
                                            || BitmapFactory.decodeFile(filePath).getHeight() > 3280) {
                                        List<File> compressList = Luban.with(PublishMatterActivity.this)
                                                .load(filePath).get();
                                        originalPics.add(compressList.get(0));
                                    } else {
                                        originalPics.add(new File(filePath));
                                    }
                                }
                                return originalPics;
                            }

                            // Without original mode every picture is compressed by Luban,
                            // returning one file per input path.
                            return Luban.with(PublishMatterActivity.this).load(pics).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<List<File>>() {
                        @Override
                        public void onNext(final List<File> files) {
                            // Each pass compresses the whole list again and uploads only the file
                            // at picIndex.
                            QiniuUtils.getUploadManager().put(files.get(picIndex),
                                    bean.getRootPath() + picPathPrefix + StringUtils.getUniqueName() + imageSuffix,
                                    bean.getToken(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {
                                                UploadMediaBean pic = new UploadMediaBean();
                                                pic.setPath(key);
                                                uploadedPics.add(pic);

                                                // More files left: advance the index, record
                                                // finished progress, and rerun uploadPics for the
                                                // next file; after the last file the post is
                                                // submitted.
                                                if (picIndex < files.size() - 1) {
                                                    picIndex++;
                                                    // With three files, after the first upload picIndex
                                                    // is 1 and progress becomes (int)(1/3 * 1 * 90) =
                                                    // 30; after the second it becomes 60.
                                                    uploadProgress = (int) ((1.0 / files.size()) * picIndex * 90);
                                                    uploadPics(bean);
                                                } else {
                                                    publishMatter();
                                                }
                                            } else {
                                                dismissProgressDialog();
                                                ToastUtils.showToast(getString(R.string.upload_failed));
                                            }
                                        }
                                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                        @Override
                                        public void progress(String key, double percent) {
                                            // Each file adds up to 80/n points, e.g. with three
                                            // files the second upload goes from 30 up to 30 + 26 =
                                            // 56.
                                            int progress = uploadProgress + (int) (percent * 80 * (1.0 / files.size()));
                                            progressBar.setProgress(progress);
                                            progressText.setText(progress + "%");
                                        }
                                    }, null));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error ends up here, closing the dialog and showing a
                            // retry message.
                            dismissProgressDialog();
                            ToastUtils.showToast(getString(R.string.upload_failed_try_again));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing the flow; errors inside the
            // flow go to onError.
            dismissProgressDialog();
            ToastUtils.showToast(getString(R.string.upload_failed_try_again));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // Reuses the settings menu layout and renames its single item to the publish label.
        menu.findItem(R.id.menu_setting).setTitle(R.string.common_publish);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_setting) {
            // Nothing happens when storage is unavailable.
            if (FileNameUtil.isStorageAvailable()) {
                //上传动态
                if (isVideo) {
                    // Video posts are always uploaded as video, whatever the text box holds.
                    matterType = Integer.valueOf("4");
                    uploadMatter("video");
                } else if (null != mediaPaths && mediaPaths.size() > 0) {
                    // Pictures without text and pictures with text get different type values; both
                    // go through the image upload.
                    if (ViewUtil.isEmpty(etContent)) {
                        matterType = Integer.valueOf("3");
                    } else {
                        matterType = Integer.valueOf("2");
                    }
                    uploadMatter("image");
                } else {
                    // With no media and no text, publishing is refused with a toast.
                    if (ViewUtil.isEmpty(etContent)) {
                        ToastUtils.showToast(getString(R.string.null_matter));
                    } else {
                        matterType = Integer.valueOf("1");
                        // Text-only posts go straight to submit without a token or progress
                        // dialog.
                        publishMatter();
                    }
                }
            }
        }
        // Returns true for every item, so no menu selection is passed on to the superclass.
        return true;
    }

    //弹出图片选择器
    private void showPickDialog(final int maxCount) {
        // 弹出底部选择框
        final List<BottomChoiceDialogBean> choiceBeen = new ArrayList<>();
        choiceBeen.add(new BottomChoiceDialogBean(getString(R.string.common_choose_pic)));
        choiceBeen.add(new BottomChoiceDialogBean(getString(R.string.common_take_pic)));

        // Position 0 opens the gallery picker limited to maxCount, position 1 opens the camera.
        BottomChoiceDialog dialog = new BottomChoiceDialog(this, choiceBeen) {
            @Override
            public void onItemClick(int position, View view) {
                this.dismiss();

                switch (position) {
                    case 0: // 从相册选择
                        PhotoPickerUtils.pickImages(PublishMatterActivity.this, maxCount);
                        break;
                    case 1: // 拍照选择
                        takePhoto();
                        break;
                    default:
                        break;
                }
            }
        };
        // Touching outside the sheet does not close it; the user has to choose an option.
        dialog.setItemTextColor(getResources().getColor(R.color.black_222))
                .setItemHeight(80)
                .setCanceledOnTouchOutside(false)
                .show();

    }

    private void takePhoto() {
        // The generated name is stored in path before the camera starts so the result handler can
        // find the same file.
        path = FileNameUtil.createFileName() + ".jpg";
        CameraUtils.takePhoto(this, FileOpenUtil.getStorageFile(StorageConfig.takePicDir, path));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 23: 相册选择，257: 拍照
            if (requestCode == PhotoPickerUtils.REQUEST_CODE_CHOOSE) {
                //图片路径
                mediaPaths.addAll(Matisse.obtainPathResult(data));
                // Picked paths are appended to the shared list and the grid refreshes, so the add
                // tile moves or disappears.
                picAdapter.notifyDataSetChanged();
            } else if (requestCode == CameraUtils.REQUEST_CODE_CAMERA) {
                //data为空时，取拍照保存的文件
                Uri imgUri = data == null
                        ? Uri.fromFile(FileOpenUtil.getStorageFile(StorageConfig.takePicDir, path))
                        : data.getData();
                // The decoded path of the URI is stored, as the adapter and uploader treat entries
                // as file paths.
                String filePath = Uri.decode(imgUri.getEncodedPath());
                mediaPaths.add(filePath);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    //返回时提示是否退出此次编辑
    @Override
    public void onBackPressed() {
        // Back always asks for confirmation before leaving, so unsaved text and selected media are
        // not dropped by mistake.
        final CommonDialog commonDialog = new CommonDialog(activity, R.layout.dialog_bg_white);
        commonDialog.setCancelable(false);
        commonDialog.setText(R.id.tv_dialog_title, getString(R.string.common_hint));
        commonDialog.setText(R.id.tv_dialog_describe, getString(R.string.out_publish_matter));
        commonDialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commonDialog) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.setOnClickListener(R.id.btn_dialog_confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                // Only the confirm button closes the screen; cancel just dismisses the dialog.
                finish();
            }
        });
        commonDialog.show();
    }

    /**
     * Entry point; pics is the media list and isVideo decides whether its first entry is treated
     * as a video.
     */
    public static void start(Activity activity, ArrayList<String> pics, boolean isVideo) {
        Intent intent = new Intent(activity, PublishMatterActivity.class);
        intent.putExtra("media_path", pics);
        intent.putExtra("is_video", isVideo);
        activity.startActivity(intent);
    }

    /**
     * Grid of the selected pictures with an add tile appended while there is room, plus a
     * long-press delete mode.
     */
    class PicAdapter extends RecyclerView.Adapter {
        ItemViewHolder viewHolder;
        private boolean isDeleteMode = false;

        Context mContext;
        int layoutId;
        List<String> mData;

        public PicAdapter(Context mContext, int layoutId, List<String> mData) {
            this.mContext = mContext;
            this.layoutId = layoutId;
            this.mData = mData;
        }

        /**
         * Count includes the add tile, e.g. five pictures give 6 items, while nine pictures give 9
         * with no add tile.
         */
        @Override
        public int getItemCount() {
            //没有数据显示一张默认图片
            if (mData == null) {
                return 1;
            } else if (mData.size() < maxPicCount) {
                //图片数量达不到最大值的情况，多加一张默认图片
                return mData.size() + 1;
            } else {
                return mData.size();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ItemViewHolder.create(mContext, parent, layoutId);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            viewHolder = (ItemViewHolder) holder;
            ImageView ivPic = (ImageView) viewHolder.getView(R.id.userLogo);
            ImageView ivDelete = (ImageView) viewHolder.getView(R.id.delete);

            // The position just past the last picture is the add tile, which never shows a delete
            // button.
            if (position == mData.size()) {
                ivPic.setImageResource(R.drawable.selector_select_photo);
                ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDelete.setVisibility(View.GONE);

                if (position == maxPicCount) {
                    ivPic.setVisibility(View.GONE);
                }
            } else {
                ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //是否显示删除按钮
                if (isDeleteMode) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

                //从本地文件加载照片
                ImageLoaderUtils.loadImage(mContext, new File(mData.get(position)), ivPic);
            }

            //添加图片弹框
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the last tile opens the picker, and only while below the limit, asking
                    // for the remaining count, e.g. six pictures allow 3 more.
                    if (position >= getItemCount() - 1 && mData.size() < maxPicCount) {
                        showPickDialog(maxPicCount - mData.size());
                    }
                }
            });

            //切换删除模式
            viewHolder.setLongClickListener(R.id.rl_pic_item, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //为最后一项时，长按无效
                    if (mData.size() >= maxPicCount || position != getItemCount() - 1) {
                        if (isDeleteMode) {
                            isDeleteMode = false;
                        } else {
                            isDeleteMode = true;
                        }
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });

            // Removing from mData also removes the path from mediaPaths, as both names refer to
            // the same list.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.remove(position);
                    // A full refresh is used when the list empties or drops from nine to eight,
                    // because the add tile reappears and the item count does not shrink by one.
                    if (mData.size() == 0 || mData.size() == maxPicCount - 1) {
                        notifyDataSetChanged();
                    } else {
                        // Otherwise the removed row is animated out and later rows are rebound so
                        // their captured positions match the list again.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mData.size() - position);
                    }
                }
            });

        }
    }
}
