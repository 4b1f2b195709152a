/*
 * Shows one matter and its comments as a single-row list, and lets the user like, share, delete
 * and comment on it. initData reads the matter from the intent and asks the presenter for its
 * detail. The presenter answers through view callbacks such as showMatter, onLikeSuccess and
 * onCommentSuccess, which update the adapter row and post a RefreshEvent3. Commenting goes through
 * showCommentInput, which stores the comment config, measures the target row and shows a bottom
 * dialog. A global layout listener then detects the keyboard height and scrolls the row so it
 * stays above the keyboard and input panel. Sharing first downloads the video or images, and only
 * then sends the share request.
 */
package com.miletro.miletro.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.event.RefreshEvent3;
import com.miletro.miletro.model.bean.CommentItemBean;
import com.miletro.miletro.model.bean.MatterBean;
import com.miletro.miletro.model.bean.MatterCommentConfig;
import com.miletro.miletro.model.http.download.DownFileUtil;
import com.miletro.miletro.model.http.download.DownloadImageService;
import com.miletro.miletro.model.http.download.FileDownLoadSubscriber;
import com.miletro.miletro.model.http.download.ImageDownLoadCallBack;
import com.miletro.miletro.ui.main.adapter.MatterCommentDetailAdapter;
import com.miletro.miletro.ui.main.contract.MatterCommentContract;
import com.miletro.miletro.ui.main.presenter.MatterCommentPresenter;
import com.miletro.miletro.ui.media.PlayVideoActivity;
import com.miletro.miletro.util.ClipboardUtil;
import com.miletro.miletro.util.DensityUtils;
import com.miletro.miletro.util.DialogUtil;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.FileNameUtil;
import com.miletro.miletro.util.FileOpenUtil;
import com.miletro.miletro.util.LogUtil;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.miletro.util.WeChatHelper;
import com.miletro.miletro.widget.ActionPopup;
import com.miletro.miletro.widget.CommentListView;
import com.miletro.miletro.widget.ExpandTextView;
import com.miletro.commonlibrary.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatterCommentDetailActivity extends BaseActivity<MatterCommentPresenter> implements View.OnClickListener,
        MatterCommentContract.MatterCommentView {
    @BindView(R.id.body_layout)
    RelativeLayout mBodyLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.pop_view)
    View mPopView;
    @BindView(R.id.rl_matter)
    RecyclerView rlMatter;
    private final String TAG=MatterCommentDetailActivity.class.getSimpleName();
    /**
     * Set from the intent extra before the detail request and replaced by the loaded matter in
     * showMatter; the activity-level click handler acts on this field.
     */
    private MatterBean matterBean=null;
    /**
     * Holds the matter text captured when an image share starts; the image download callback reads
     * it later as the share text.
     */
    private String copiedContent="";
    /**
     * Message codes that the image download callback sends to handler; handleMessage uses them to
     * decide whether to show the failure toast.
     */
    private final int SUCCESS=0;
    private final int FAILED=1;
    /**
     * Hook called by showCommentInput after the dialog appears; onCommentHide is called after a
     * comment is sent or when the input is hidden. Neither has a body here.
     */
    public void onCommentShow() {

    }

    public void onCommentHide() {

    }

    /**
     * 软键盘的高度
     */
    int lastKeyboardHeight;
    /**
     * 软键盘弹出时根布局的高度
     */
    int lastRootHeight;
    /**
     * 当前条目的高度
     */
    int commentItemHeight;
    /**
     * 回复的评论距条目底部的偏移
     */
    int replyOffset;
    /**
     * 有更多评论时的额外偏移
     */
    int extraPadding;
    /**
     * 输入面板的高度
     */
    int popupHeight;
    /**
     * 评论内容
     */
    EditText commentInput;
    /**
     * 评论发送按钮
     */
    Button sendButton;
    /**
     * 评论布局
     */
    View commentView;
    /**
     * 评论配置
     */
    MatterCommentConfig commentConfig;
    /**
     * 评论窗口
     */
    AlertDialog commentDialog;
    /**
     * The adapter is built on this list, and showMatter refills it with the single loaded matter.
     */
    List<MatterBean> matters = new ArrayList<>();
    MatterCommentDetailAdapter adapter = null;
    ActionPopup actionPopup = null;
    LinearLayoutManager layoutManager = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matter_comment_detail;
    }

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void initData() {
        // The intent matter must be read first, because loadMatterDetail takes its id. The list
        // stays empty until the presenter calls showMatter.
        loadMatterFromIntent();
        loadMatterDetail();
        initToolbar(mToolBar, getResources().getString(R.string.matter_detail_title), true);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rlMatter.setLayoutManager(layoutManager);
        adapter=new MatterCommentDetailAdapter(matters,presenter);
        rlMatter.setAdapter(adapter);
        // With no item animator, rows updated through setData are redrawn in place without the
        // default change animation.
        rlMatter.setItemAnimator(null);
        // Each child click acts on the matter at the clicked adapter position. That position is
        // passed along with every request so the success callback updates the same row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_logo:
                        MatterListActivity.start(MatterCommentDetailActivity.this, ((MatterBean) baseAdapter.getData().get(position)).getUid(),
                                ((MatterBean) baseAdapter.getData().get(position)).getName());
                        break;
                    case R.id.iv_play:
                        // The first photo URL is passed as the cover image, so this action needs
                        // the matter to have at least one photo URL.
                        PlayVideoActivity.start(MatterCommentDetailActivity.this,
                                ((MatterBean) baseAdapter.getData().get(position)).getVideo_url(),
                                true, true, ((MatterBean) baseAdapter.getData().get(position)).getPhoto_url().get(0));
                        break;
                    case R.id.tv_del:
                        // The delete request is sent only after the user confirms; onDeleteSuccess
                        // then removes the row at this position.
                        DialogUtil.showConfirmDialog(MatterCommentDetailActivity.this, 3, getString(R.string.confirm_delete))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismiss();
                                        deleteMatter(((MatterBean) baseAdapter.getData().get(position)).getId(), position);
                                    }
                                })
                                .show();
                        break;
                    case R.id.iv_function:
                        // The popup is built with the current like state. likeMatter later sends
                        // that same state, and onLikeSuccess toggles from it.
                        actionPopup = new ActionPopup(activity, ((MatterBean) baseAdapter.getData().get(position)).getIslike());
                        actionPopup.setActionListener(new ActionPopup.ActionListener() {
                            @Override
                            public void onLikeClick() {
                                actionPopup.dismiss();
                                MatterBean item = (MatterBean) baseAdapter.getData().get(position);
                                likeMatter(item.getId(), item.getIslike(), position);
                            }
                            @Override
                            public void onShareClick() {
                                actionPopup.dismiss();
                                // Type "4" downloads the video URL into the camera directory under
                                // a generated .mp4 name. The share request and opening the file
                                // happen only after the download succeeds; a failure only shows a
                                // toast.
                                if ("4".equals(((MatterBean) baseAdapter.getData().get(position)).getType())) {
                                    addDisposable(DownFileUtil.getInstance().downloadFile(((MatterBean) baseAdapter.getData().get(position)).getVideo_url(),
                                            StorageConfig.cameraDir, FileNameUtil.createFileName() + ".mp4", new FileDownLoadSubscriber() {
                                        @Override
                                        public void onDownLoadStart() {
                                            ToastUtils.showToast(getString(R.string.download_start));
                                        }

                                        @Override
                                        public void onDownLoadSuccess(Object o) {
                                            onFileDownloaded((File) o);
                                        }


                                        @Override
                                        public void onProgress(int progress, long total) {
                                            LogUtil.e("progress", progress + "");
                                        }

                                        public void onFileDownloaded(File file) {
                                            ToastUtils.showToast(getString(R.string.save_video_tips) + StorageConfig.cameraDir);
                                            shareMatter(((MatterBean) baseAdapter.getData().get(position)).getId(), position);
                                            if (file != null && file.exists()) {
                                                FileOpenUtil.openFile(MatterCommentDetailActivity.this, file);
                                            }
                                        }

                                        @Override
                                        public void onDownLoadFail(Throwable e) {
                                            ToastUtils.showToast(getString(R.string.download_failed));
                                        }
                                    }));
                                } else {
                                    // Other types use the matter text. When photos exist, all of
                                    // them are downloaded before sharing. With no photos, the text
                                    // goes to the clipboard and the share is counted at once.
                                    copiedContent = ((MatterBean) ((ArrayList) baseAdapter.getData()).get(position)).getContent();
                                    ArrayList<String> photo_url = (ArrayList<String>) ((MatterBean) ((ArrayList) baseAdapter.getData()).get(position)).getPhoto_url();
                                    if (photo_url != null && photo_url.size() > 0) {
                                        ArrayList<String> urlList = new ArrayList<>();
                                        for (String url : photo_url) {
                                            urlList.add(url);
                                        }
                                        downloadImages(urlList, ((MatterBean) baseAdapter.getData().get(position)).getId(), position);
                                    } else {
                                        ClipboardUtil.copy(copiedContent, MatterCommentDetailActivity.this);
                                        ToastUtils.showToast(getString(R.string.copy_text_tips));
                                        shareMatter(((MatterBean) baseAdapter.getData().get(position)).getId(), position);
                                    }
                                }
                            }
                            @Override
                            public void onCommentClick() {
                                actionPopup.dismiss();
                                // Starts a public comment on this row. scrollToComment records the
                                // row height now, so the keyboard listener can place the row once
                                // the input opens.
                                MatterCommentConfig commentConfig = new MatterCommentConfig();
                                commentConfig.matterPosition = position;
                                commentConfig.commentType = MatterCommentConfig.Type.PUBLIC;
                                presenter.setCommentConfig(commentConfig);
                                scrollToComment(commentConfig);
                            }
                        });
                        actionPopup.showAt(view);
                        break;
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_content:
                        // Reads the text from the bound view. The adapter position is shifted by
                        // the header count to find the matching child view. Returning true
                        // consumes the long press so no click follows it.
                        ExpandTextView contentView = (ExpandTextView) adapter.getViewByPosition(rlMatter,
                                position + adapter.getHeaderLayoutCount(), R.id.tv_content);
                        CharSequence content = contentView.getText();
                        ClipboardUtil.copy(content.toString(), MatterCommentDetailActivity.this);
                        ToastUtils.showToast(getString(R.string.copy_text_tips));
                        break;
                }
                return true;
            }
        });
        setupKeyboardListener();
        // The comment panel is inflated once and reused as the content of the comment dialog.
        commentView = LayoutInflater.from(activity).inflate(R.layout.layout_matter_edit_comment, null);
        commentInput = (EditText) commentView.findViewById(R.id.et_comment);
        sendButton = (Button) commentView.findViewById(R.id.iv_send_comment);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    String content = commentInput.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(R.string.comment_content_not_empty);
                        return;
                    }

                    // The commentConfig field is assigned only in showCommentInput, so sending
                    // relies on the input having been opened there. The row position chosen there
                    // decides which matter gets the comment.
                    int commentPosition = commentConfig.matterPosition;
                    MatterBean contentBean = matters.get(commentPosition);
                    Map<String, Object> params = new HashMap<>();
                    params.put("mid", contentBean.getId());
                    params.put("muid", contentBean.getUid());
                    params.put("content", content);
                    if (MatterCommentConfig.Type.REPLY.equals(commentConfig.commentType)) {
                        // pid is added only for replies and carries the id of the comment being
                        // answered.
                        params.put("pid", commentConfig.commentId);
                    }
                    CommentItemBean commentItemBean = new CommentItemBean();
                    presenter.sendComment(params, commentPosition);
                }
            }
        });
    }

    private void loadMatterFromIntent(){
        this.matterBean= (MatterBean) getIntent().getSerializableExtra("matterBean");
    }

    @Override
    public void onClick(View view) {
        // Mirrors the item-child actions but works on the matterBean field and always passes
        // position 0, which is the single row that showMatter puts in the list.
        switch (view.getId()){
            case R.id.iv_logo:
                MatterListActivity.start(this,matterBean.getUid(),matterBean.getName());
                break;
            case R.id.iv_play:
                PlayVideoActivity.start(this,matterBean.getVideo_url(),true,true,matterBean.getPhoto_url().get(0));
                break;
            case R.id.tv_del:
                DialogUtil.showConfirmDialog(this, 3, getString(R.string.confirm_delete))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                deleteMatter(matterBean.getId(), 0);
                            }
                        })
                        .show();
                break;
            case R.id.iv_function:
                actionPopup = new ActionPopup(activity, matterBean.getIslike());
                actionPopup.setActionListener(new ActionPopup.ActionListener() {
                    @Override
                    public void onLikeClick() {
                        actionPopup.dismiss();
                        likeMatter(matterBean.getId(), matterBean.getIslike(), 0);
                    }

                    @Override
                    public void onShareClick() {
                        actionPopup.dismiss();
                        if ("4".equals(matterBean.getType())) {
                            addDisposable(DownFileUtil.getInstance().downloadFile(matterBean.getVideo_url(),
                                    StorageConfig.cameraDir, FileNameUtil.createFileName() + ".mp4", new FileDownLoadSubscriber() {
                                @Override
                                public void onDownLoadStart() {
                                    ToastUtils.showToast(getString(R.string.download_start));
                                }

                                @Override
                                public void onDownLoadSuccess(Object o) {
                                    onFileDownloaded((File) o);
                                }


                                @Override
                                public void onProgress(int progress, long total) {
                                    LogUtil.e("progress", progress + "");
                                }

                                public void onFileDownloaded(File file) {
                                    ToastUtils.showToast(getString(R.string.save_video_tips) + StorageConfig.cameraDir);
                                    shareMatter(matterBean.getId(), 0);
                                    if (file != null && file.exists()) {
                                        FileOpenUtil.openFile(MatterCommentDetailActivity.this, file);
                                    }
                                }

                                @Override
                                public void onDownLoadFail(Throwable e) {
                                    ToastUtils.showToast(getString(R.string.download_failed));
                                }
                            }));
                        } else {
                            copiedContent = matterBean.getContent();
                            ArrayList<String> photo_url = (ArrayList<String>) matterBean.getPhoto_url();
                            if (photo_url != null && photo_url.size() > 0) {
                                ArrayList<String> urlList = new ArrayList<>();
                                for (String url : photo_url) {
                                    urlList.add(url);
                                }
                                downloadImages(urlList, matterBean.getId(), 0);
                            } else {
                                ClipboardUtil.copy(copiedContent, MatterCommentDetailActivity.this);
                                ToastUtils.showToast(getString(R.string.copy_text_tips));
                                shareMatter(matterBean.getId(), 0);
                            }
                        }
                    }
                    @Override
                    public void onCommentClick() {
                        actionPopup.dismiss();
                        MatterCommentConfig commentConfig = new MatterCommentConfig();
                        commentConfig.matterPosition = 0;
                        commentConfig.commentType = MatterCommentConfig.Type.PUBLIC;
                        presenter.setCommentConfig(commentConfig);
                        scrollToComment(commentConfig);
                    }
                });
                actionPopup.showAt(view);
                break;
        }
    }

    @Override
    public void showMatter(MatterBean matterBean) {
        // Replaces the list contents with the one loaded matter and redraws the whole adapter.
        this.matterBean=matterBean;
        matters.clear();
        matters.add(matterBean);
        adapter.setNewData(matters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeSuccess(String msg, int position) {
        MatterBean itemData = adapter.getData().get(position);
        int isLike = itemData.getIslike();
        // Toggles from the state before the request. With islike 1 and 7 likes, the row becomes
        // islike 0 with 6 likes. With islike 0, it becomes 1, and 7 becomes 8.
        itemData.setLikes(isLike == 1 ? itemData.getLikes() - 1 : itemData.getLikes() + 1);
        itemData.setIslike(isLike == 1 ? 0 : 1);
        adapter.setData(position, itemData);
        // RefreshEvent3 is posted after each successful like, delete, share and comment.
        EventBusUtils.post(new RefreshEvent3(true));
    }
    @Override
    public void onDeleteSuccess(String msg, int position) {
        // Removes the row at the position passed with the delete request.
        adapter.remove(position);
        EventBusUtils.post(new RefreshEvent3(true));
    }
    @Override
    public void onShareSuccess(String content, int position) {
        MatterBean itemData = adapter.getData().get(position);
        itemData.setShare(itemData.getShare() + 1);
        adapter.setData(position, itemData);
        EventBusUtils.post(new RefreshEvent3(true));
    }

    @Override
    public void onCommentSuccess(CommentItemBean valueOf, int commentPosition) {
        ToastUtils.showToast(getResources().getString(R.string.comment_success));
        // commentDialog must already exist here, because it is created only in showCommentInput.
        commentDialog.dismiss();
        if (commentInput != null) {
            commentInput.setText("");
        }
        MatterBean matterItemData = adapter.getData().get(commentPosition);
        // The returned comment is appended to the row's comment list and the row is rebound,
        // without reloading the matter.
        matterItemData.getComment_list().add(valueOf);
        adapter.setData(commentPosition, matterItemData);
        onCommentHide();
        EventBusUtils.post(new RefreshEvent3(true));
    }

    @Override
    public void showCommentInput(boolean show, MatterCommentConfig config) {
        this.commentConfig = config;
        if (MatterCommentConfig.Type.REPLY.equals(config.commentType)) {
            String replyMsg = getString(R.string.reply_msg) + config.replyUser.getName();
            commentInput.setHint(replyMsg);
        } else {
            commentInput.setHint(R.string.reply_msg);
        }
        // When the row reports comment_more as 1, 18dp is added to the panel height used by the
        // scroll calculation.
        int comment_more = adapter.getItem(config.matterPosition).getComment_more();
        extraPadding = 0;
        if (1 == comment_more) {
            extraPadding = DensityUtils.dp2px(activity, 18.0F);
        }

        // Measures the row before the dialog and keyboard appear, so the row height and reply
        // offset are ready when the layout listener fires.
        scrollToComment(config);

        if (show) {
            // The dialog is created once and reused. Its window is set up after the first show(),
            // because AlertDialog installs its own content on first show and would replace a view
            // set earlier.
            if (commentDialog == null) {
                commentDialog = new AlertDialog.Builder(this, R.style.commonDialogNoBackground).create();
                commentDialog.setCanceledOnTouchOutside(true);
                commentDialog.show();
                Window window = commentDialog.getWindow();
                window.setContentView(commentView);
                window.setGravity(Gravity.BOTTOM);
                View dialogView = window.getDecorView();
                dialogView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
                // The window spans the full width at the bottom and keeps the keyboard visible.
                // FLAG_DIM_BEHIND with dimAmount 0 leaves the screen behind undarkened. Assigning
                // flags replaces any flags the window already had.
                attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                attributes.dimAmount = 0;
                window.setAttributes(attributes);
            } else {
                commentDialog.show();
            }
            onCommentShow();
            if (sendButton != null) {
                commentInput.requestFocus();
            }
            KeyboardUtils.showKeyboard(mBodyLayout.getContext(), commentInput);
        } else {
            onCommentHide();
            KeyboardUtils.hideKeyboard(mBodyLayout.getContext(), mBodyLayout);
        }
    }

    private void deleteMatter(long id, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        presenter.deleteMatter(params, position);
    }

    private void likeMatter(long id, int islike, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // cancel carries the like state from before the click.
        params.put("cancel", islike);
        presenter.likeMatter(params, position);
    }

    private void shareMatter(long matterId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", matterId);
        presenter.shareMatter(params, position);
    }

    private void downloadImages(ArrayList<String> urlList, final long matterId, final int position) {
        // Shows the loading indicator and runs DownloadImageService on a new thread. On success,
        // the share is counted and the downloaded file paths are shared together with
        // copiedContent through WeChatHelper.
        showLoading();
        DownloadImageService downloadImageService = new DownloadImageService(MatterCommentDetailActivity.this, urlList,
                new ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(ArrayList<String> filePaths) {
                        handler.sendEmptyMessage(SUCCESS);
                        shareMatter(matterId, position);
                        WeChatHelper.shareImages(MatterCommentDetailActivity.this,
                                copiedContent, filePaths);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        handler.sendEmptyMessage(FAILED);
                    }
                }, false);
        new Thread(downloadImageService).start();
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    break;
                case FAILED:
                    ToastUtils.showToast(getString(R.string.share_failed));
                    break;
            }
            hideLoading();
            super.handleMessage(msg);
        }
    };

    /**
     * 记录条目及回复评论的位置，供滚动时计算偏移
     */
    private void scrollToComment(MatterCommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }
        // Converts the adapter position into an index among the visible children. With first
        // visible position 2 and matterPosition 3, child 1 is measured. If the row is off screen,
        // the previous commentItemHeight is kept.
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        View contentView = layoutManager.getChildAt(commentConfig.matterPosition - firstItemPosition);
        if (contentView != null) {
            commentItemHeight = contentView.getHeight();
        }
        /**
         * 当是回复评论时
         */
        if (commentConfig.commentType == MatterCommentConfig.Type.REPLY) {
            CommentListView listView = (CommentListView) contentView.findViewById(R.id.commentList);
            if (listView != null) {
                View commentItem = listView.getChildAt(commentConfig.commentPosition);
                if (commentItem != null) {
                    // For each level up to the row view, replyOffset adds the distance between a
                    // view's bottom and the bottom of its parent.
                    replyOffset = 0;
                    /**
                     * 向上遍历commentItem的父view，直到父view为空或到达内容view
                     */
                    do {
                        int bottom = commentItem.getBottom();
                        commentItem = (View) commentItem.getParent();
                        if (commentItem != null) {
                            // For example, a comment item ending at 120 inside a list 200 high
                            // adds 80. If that list ends at 500 inside a row 560 high, 60 more is
                            // added, giving 140.
                            replyOffset += commentItem.getHeight() - bottom;
                        }
                    } while (commentItem != null && commentItem != contentView);
                }
            }
        }
    }
    /**
     * 设置键盘弹起回调
     */
    private void setupKeyboardListener() {
        mBodyLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Keyboard height is the root height minus the visible frame, with the
                        // frame top pinned to the status bar height. A root 1920 high with a frame
                        // from 72 to 1120 gives 1920 - 1048 = 872.
                        Rect r = new Rect();
                        mBodyLayout.getWindowVisibleDisplayFrame(r);
                        int statusBarH = getStatusBarHeight();
                        int screenH = mBodyLayout.getRootView()
                                .getHeight();
                        if (r.top != statusBarH) {
                            r.top = statusBarH;
                        }
                        int keyboardH = screenH - (r.bottom - r.top);
                        // Layouts that leave the keyboard height unchanged are ignored, so the
                        // scroll runs once per keyboard change.
                        if (keyboardH == lastKeyboardHeight) {
                            return;
                        }

                        if (commentDialog != null) {
                            // The panel height is read from the dialog window and enlarged by the
                            // extraPadding set in showCommentInput.
                            popupHeight = commentDialog.getWindow()
                                    .getDecorView()
                                    .getHeight();
                            popupHeight = popupHeight + extraPadding;
                        }
                        //当键盘高度小于100时，认为键盘处于关闭状态，隐藏评论框
                        if (keyboardH < 100 && commentDialog != null && commentDialog
                                .isShowing()) {
                            commentDialog.dismiss();
                        }

                        lastKeyboardHeight = keyboardH;
                        lastRootHeight = screenH;

                        if (layoutManager != null && commentConfig != null) {
                            // Scrolls the commented row so that its bottom, shifted by replyOffset
                            // for replies, sits just above the input panel.
                            layoutManager.scrollToPositionWithOffset(commentConfig.matterPosition, calculateScrollOffset(commentConfig));
                        }

                    }
                });
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar dimension by name. If it is absent, the result stays 0
        // and the keyboard calculation treats the frame top as 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int calculateScrollOffset(MatterCommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        // With root 1920, row 600, keyboard 872, panel 150 and toolbar 168, the row top is placed
        // at 1920 - 600 - 872 - 150 - 168 = 130 pixels. Replies add replyOffset so the answered
        // comment, not the row bottom, lines up above the panel.
        int offset = (lastRootHeight - commentItemHeight - lastKeyboardHeight - popupHeight)
                - mToolBar.getHeight();
        if (commentConfig.commentType == MatterCommentConfig.Type.REPLY) {
            offset += replyOffset;
        }
        return offset;
    }
    private void loadMatterDetail(){
        HashMap<String, Object> params = new HashMap<>();
        // Needs matterBean from the intent. The presenter answers this request through showMatter.
        params.put("id", matterBean.getId());
        presenter.getMatterDetail(params);
    }
}
