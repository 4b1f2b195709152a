/*
 * Shares images to WeChat from file paths, either through a multi-image helper for a timeline post
 * or through WeChatShare for a single image. The single-image paths register the API via
 * WXEntryActivity, check that WeChat is installed, compress the file with Luban, decode it to a
 * bitmap and send it with scene 1 (timeline) or 0 (session). A failure along the way ends the call
 * early, mostly with a toast.
 */
package com.miletro.miletro.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.miletro.miletro.R;
import com.miletro.miletro.wxapi.WXEntryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WeChatHelper {

    public static void shareImages(Context context, String content, List<String> imgs) {
        // Checks the package manager for WeChat, unlike the other methods here, which ask the
        // registered API.
        if (!isWeChatInstalled(context)) {
            ToastUtils.showToast(context.getString(R.string.wx_no_login));
            return;
        }

        List<File> picFiles = new ArrayList<>();
        List<Uri> photoUrislist = new ArrayList<>();
        for (String img : imgs) {
            picFiles.add(new File(img));
        }
        if (picFiles != null && picFiles.size() > 0) {
            for (File f : picFiles) {
                photoUrislist.add(
                        Uri.fromFile(f)
                );
            }
        }
        // Every path yields a Uri whether or not the file exists, so this branch is taken only
        // when imgs is empty.
        if (photoUrislist.size() == 0) {
            Toast.makeText(context, R.string.image_not_exist, Toast.LENGTH_SHORT).show();
        } else {
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException.
            com.sch.share.WXShareMultiImageHelper.shareToTimeline((Activity) context, content, photoUrislist, true);
        }
    }

    public static void shareImageToTimeline(Context context, String content, String url) {
        WXEntryActivity.ensureApi();
        if (WXEntryActivity.wxApi == null) {
            ToastUtils.showToast(R.string.wechat_register_failed);
            return;
        }

        if (!WXEntryActivity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }


        File compressedImage = null;
        Bitmap bmp = null;
        try {
            // Luban writes a compressed copy and returns its File. An IOException leaves
            // compressedImage null, so no share is sent.
            compressedImage = top.zibin.luban.Luban.with(context).get(url);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.image_not_exist);
        }
        if (compressedImage != null) {
            // If decoding fails, bmp is null; with resource id 0, WeChatShare.shareImage then
            // shows its image-missing toast instead of sending.
            bmp = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
            WeChatShare.ImageContent shareContent = (WeChatShare.ImageContent) WeChatShare
                    .getInstance(context)
                    .createImageContent(0, bmp, null, content);
            // 1: 朋友圈
            WeChatShare.getInstance(context).share(shareContent, 1);
        }
    }

    public static void shareImageToSession(Context context, String content, String url) {
        WXEntryActivity.ensureApi();
        if (WXEntryActivity.wxApi == null) {
            ToastUtils.showToast(R.string.wechat_register_failed);
            return;
        }

        if (!WXEntryActivity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.wechat_not_installed);
            return;
        }


        File compressedImage = null;
        Bitmap bmp = null;
        try {
            compressedImage = top.zibin.luban.Luban.with(context).get(url);
        } catch (IOException e) {
            // Unlike the timeline variant, a compression failure here ends silently with no toast.
            e.printStackTrace();
        }
        if (compressedImage != null) {
            bmp = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
            WeChatShare.ImageContent shareContent = (WeChatShare.ImageContent) WeChatShare
                    .getInstance(context)
                    .createImageContent(0, bmp, null, content);
            // 0: 会话
            WeChatShare.getInstance(context).share(shareContent, 0);
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        boolean isInstalled = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getPackageInfo throws when the package is absent, so packageInfo stays null and the
        // method returns false.
        if (packageInfo != null) {
            isInstalled = true;
        }
        return isInstalled;
    }
}
