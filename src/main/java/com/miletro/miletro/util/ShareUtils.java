/*
 * Shares a link through the system chooser, or shares to WeChat after pictures have been
 * downloaded on a new thread by DownloadImageService. Download results come back through
 * ImageDownLoadCallBack, and the handler passed in is how the caller learns of them.
 */
package com.miletro.miletro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.WechatShareBean;
import com.miletro.miletro.model.http.download.DownloadImageService;
import com.miletro.miletro.model.http.download.ImageDownLoadCallBack;

import java.util.ArrayList;

/**
 * 分享。The handler variants report through the caller's handler: message 0 pictures saved,
 * 1 pictures could not be saved, 2 sharing failed.
 */
public class ShareUtils {

    /**
     * Shares a link through the system share sheet.
     */
    public static void share(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, StringUtils.nullToEmpty(url));
        // The chooser lets the user pick the target app; NEW_TASK lets a context that is not an
        // activity start it.
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share_to));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            LogUtil.error(ShareUtils.class, e);
        }
    }

    /**
     * Shares a web page to a WeChat chat, with the bean's thumbnail downloaded first.
     */
    public static void share(final Context context, final WechatShareBean bean, final Handler handler) {
        // Returns before any thread starts or any handler message is sent, so in this case the
        // caller hears only the toast.
        if (!WeChatHelper.isWeChatInstalled(context)) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        // Only the thumbnail is downloaded; the page itself is shared by its url.
        urls.add(bean.getThumbs());
        new Thread(new DownloadImageService(context, urls, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(ArrayList<String> paths) {
                WeChatShare weChatShare = WeChatShare.getInstance(context);
                WeChatShare.ShareContent content = weChatShare.createWebpageContent(bean.getTitle(), bean.getIntro(),
                        bean.getShare_url(), -1, BitmapFactory.decodeFile(paths.get(0)));
                // 0: 会话
                weChatShare.share(content, 0);
            }

            @Override
            public void onDownLoadFailed() {
                // A failed thumbnail download ends the share, and only the handler message tells
                // the caller.
                handler.sendEmptyMessage(2);
            }
        }, true)).start();
    }

    /**
     * Saves the pictures to the gallery, then shares them to WeChat Moments.
     */
    public static void shareImages(final Context context, ArrayList<String> urls, final Handler handler) {
        // As in share, a missing WeChat gives a toast and no handler message.
        if (!WeChatHelper.isWeChatInstalled(context)) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }
        new Thread(new DownloadImageService(context, urls, new ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(final ArrayList<String> paths) {
                // The saved message is queued before the WeChat step, so the caller learns the
                // pictures are in the gallery even if sharing them then fails.
                handler.sendEmptyMessage(0);
                // The WeChat call runs on the caller's handler thread, not on the download thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WeChatHelper.shareImages(context, "", paths);
                    }
                });
            }

            @Override
            public void onDownLoadFailed() {
                // No WeChat step follows a failed download.
                handler.sendEmptyMessage(1);
            }
        }, false)).start();
    }
}
