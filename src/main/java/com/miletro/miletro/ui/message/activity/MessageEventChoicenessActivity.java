/*
 * Shows one featured event message in a web view, lets the user share it and marks it read.
 * initData registers with the event bus and sends a read mark built from the message_id or
 * message_ext_id extra. It then loads the URL of the msgBean extra, or closes the screen when that
 * extra is missing. When onMessageLoaded is called back, it posts events so other screens update
 * their selection and refresh their lists. A MessageEvent that arrives while the screen is open
 * repeats the load-and-mark steps for the new message; onDestroy unregisters.
 */
package com.miletro.miletro.ui.message.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.miletro.R;
import com.miletro.miletro.base.activity.BaseMvpWebViewActivity;
import com.miletro.miletro.base.app.StorageConfig;
import com.miletro.miletro.event.MessageEvent;
import com.miletro.miletro.event.MessageSelectEvent;
import com.miletro.miletro.event.RefreshEvent4;
import com.miletro.miletro.model.bean.MessageBean;
import com.miletro.miletro.model.bean.WechatShareBean;
import com.miletro.miletro.ui.message.contract.MessageDetailContract;
import com.miletro.miletro.ui.message.presenter.BrandMessageReadPresenter;
import com.miletro.miletro.util.EventBusUtils;
import com.miletro.miletro.util.ShareUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.util.ToastUtils;
import com.miletro.aop.trace.TraceTime;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageEventChoicenessActivity extends BaseMvpWebViewActivity<BrandMessageReadPresenter> implements MessageDetailContract.View {

    /**
     * Comes from the Intent and is replaced when a notification event carries a new bean;
     * shareMessage reads its share fields.
     */
    MessageBean messageBean;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    protected void injectDependencies() {
        buildComponent().inject(this);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void onWebViewReady(WebView webView, ProgressBar webProgressBar) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

        // Registers first so that a MessageEvent posted while the screen is open reaches
        // notifyEvent; onDestroy undoes this.
        EventBusUtils.register(this);
        tvTitle.setText(getString(R.string.message_event_choiceness_title));
        ivPic.setVisibility(View.GONE);
        // The read mark goes out before the msgBean check, so it is still sent when the screen
        // then closes for missing data.
        loadMessageFromIntent();
        messageBean = (MessageBean) getIntent().getSerializableExtra("msgBean");
        if (messageBean == null) {
            ToastUtils.showToast(R.string.data_error);
            finish();
        } else {
            mWebView.loadUrl(messageBean.getUrl());
        }
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMessage();
            }
        });

    }

    /**
     * Receives the status codes that ShareUtils sends back; code 2 shows the share-failed toast
     * and any unknown code does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 保存图片
                case 0:
                    ToastUtils.showToast(getString(R.string.save_pic_tips) + StorageConfig.imageCacheDir);
                    break;
                // 图片保存失败
                case 1:
                    ToastUtils.showToast(getString(R.string.pic_save_failed));
                    break;
                case 2:
                    ToastUtils.showToast(getString(R.string.share_failed));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void loadMessageFromIntent() {
        String messageID = getIntent().getStringExtra("message_id");
        // message_id takes priority over message_ext_id, and nothing is marked read when both are
        // empty; an Intent with only message_ext_id set to 42 sends ext_id=42.
        if (!StringUtils.isNull(messageID)) {
            loadMessage(messageID, true);
        } else {
            String mesageExtId = getIntent().getStringExtra("message_ext_id");
            if (!StringUtils.isNull(mesageExtId)) {
                loadMessage(mesageExtId, false);
            }
        }
    }

    private void shareMessage() {
        // Built from the current messageBean each time, so a message swapped in by notifyEvent is
        // the one that gets shared.
        WechatShareBean wechatShareBean = new WechatShareBean();
        wechatShareBean.setThumbs(messageBean.getShare_img());
        wechatShareBean.setShare_url(messageBean.getUrl());
        wechatShareBean.setTitle(messageBean.getTitle());
        wechatShareBean.setIntro(messageBean.getContent());
        ShareUtils.share(this, wechatShareBean, handler);
    }

    /**
     * 标记已读并刷新消息列表
     */
    @Override
    public void onMessageLoaded(String messageId) {
        // Passes the id on unchanged in MessageSelectEvent, then posts a RefreshEvent4 that
        // carries no data.
        EventBusUtils.post(new MessageSelectEvent(messageId));
        EventBusUtils.post(new RefreshEvent4());
    }

    /**
     * The flag chooses the request key: true puts the value under id, false under ext_id, and the
     * map only ever holds one of the two.
     */
    private void loadMessage(String messageId, boolean isBrandMessage) {
        Map<String, Object> map = new HashMap<>();
        if (isBrandMessage)
            map.put("id", messageId);
        else {
            map.put("ext_id", messageId);
        }

        presenter.markAsRead(map);
    }

    /**
     * 消息通知打开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyEvent(MessageEvent event) {
        try {
            // A bean in the extras replaces the current message and reloads the page; without one,
            // the old page stays but the event's id may still be marked read.
            MessageBean eventBean = (MessageBean) event.getExtras().get("msgBean");
            if (eventBean != null) {
                messageBean = eventBean;
                mWebView.loadUrl(messageBean.getUrl());
            }
            String message_id = event.getId();
            if (!StringUtils.isNull(message_id)) {
                loadMessage(message_id, true);
            } else {
                String ext_id = event.getExtId();
                if (!StringUtils.isNull(ext_id)) {
                    loadMessage(ext_id, false);
                }
            }
        } catch (Exception e) {
            Log.e("MessageEventChoiceness", "notifyEvent failed", e);
        }
    }

    @TraceTime
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
