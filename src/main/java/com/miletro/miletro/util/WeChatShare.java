/*
 * Sends text, image or web-page messages to WeChat through one shared IWXAPI registered with the
 * app ID from BusinessBean. Callers build content with createImageContent or createWebpageContent
 * and pass it to share with a scene flag. share picks the sender by the content's type, and each
 * sender builds a WXMediaMessage and a SendMessageToWX.Req tagged with a time-based transaction
 * string. Image and web-page thumbnails come from a given bitmap or a drawable resource id, with
 * the bitmap preferred.
 */
package com.miletro.miletro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.miletro.miletro.R;
import com.miletro.miletro.model.bean.BusinessBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WeChatShare {

    /**
     * Created on the first getInstance call and reused; later calls ignore the context they pass.
     */
    private static  WeChatShare instance;

    private IWXAPI api;
    private Context mContext;

    private WeChatShare( Context context ) {
        // Keeping the application context rather than the caller's lets the singleton outlive
        // whichever Activity first asked for it.
        mContext = context.getApplicationContext();
        registerApi( mContext);
    }

    public static WeChatShare getInstance( Context context ) {
        if ( instance == null ) {
            instance = new WeChatShare( context );
        }
        return instance;
    }

    private void registerApi( Context context ) {
        // api is created at most once; registerApp then runs with the same decoded app ID.
        if ( api == null ) {
            api = WXAPIFactory.createWXAPI(context, StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid()), true);
        }
        api.registerApp(StringEncodeUtils.decode(BusinessBean.getInstance().getWeixin_open_appid()));
    }

    public void share( ShareContent shareContent, int sendMessageToWxFlag ) {
        // A type outside the three constants falls through and nothing is sent.
        switch ( shareContent.getShareType() ) {
        case ShareContent.WECHAT_SHARE_TYPE_IMG:
            shareImage(shareContent, sendMessageToWxFlag);
            break;
        case ShareContent.WECHAT_SHARE_TYPE_WEBPAGE:
            shareWebpage(shareContent, sendMessageToWxFlag);
            break;
        case ShareContent.WECHAT_SHARE_TYPE_TEXT:
            shareText(shareContent, sendMessageToWxFlag);
            break;
        }
    }

    private ShareContent imageContent;
    /**
     * Content classes are inner classes, so they need this instance and are built through these
     * factory methods. The result is also kept in a field.
     */
    public ShareContent createImageContent(int img_res_id, Bitmap bitmap, String title,
                                                 String description ) {
        imageContent = new ImageContent( img_res_id, bitmap, title, description );
        return imageContent;
    }

    private ShareContent webpageContent;
    public ShareContent createWebpageContent(String title, String description, String URL,
                                             int bmp_res_id, Bitmap thumbBitmap) {
        webpageContent = new WebpageContent(title, description, URL, bmp_res_id, thumbBitmap);
        return webpageContent;
    }

    /**
     * 微信分享  文字分享
     */
    private void shareText(ShareContent shareContent, int sendMessageToWxFlag) {
        // Only getContent is used: the text doubles as the message description, and the title is
        // ignored.
        String text = shareContent.getContent();
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("textshare");
        req.message = msg;
        req.scene = sendMessageToWxFlag;
        api.sendReq( req );
    }

    /**
     * 微信分享  图片分享
     */
    private void shareImage( ShareContent shareImageContent, int sendMessageToWxFlag ) {
        // Needs a bitmap or a positive resource id. With neither, or with null content, a toast is
        // shown instead of sending.
        if (shareImageContent == null || ( shareImageContent.getThumbBitmap() == null && shareImageContent.getThumbResId() <= 0 )) {
            Toast.makeText( mContext, R.string.image_not_exist, Toast.LENGTH_SHORT ).show();
        } else {
            // A given bitmap takes priority; the resource id is decoded only when no bitmap was
            // set.
            Bitmap imgBitmap = shareImageContent.getThumbBitmap();
            if ( imgBitmap == null ) {
                imgBitmap = BitmapFactory.decodeResource( mContext
                        .getResources(),
                            shareImageContent.getThumbResId() );
            }
            WXImageObject imgObj = new WXImageObject( imgBitmap );
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // Description and title are set only when StringUtils.isNull returns false for them.
            if ( !StringUtils.isNull( shareImageContent.getContent() ) ) {
                msg.description = shareImageContent.getContent();
            }
            if ( !StringUtils.isNull( shareImageContent.getTitle() ) ) {
                msg.title = shareImageContent.getTitle();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = generateTransaction( "img" + "shareappdata" );
            req.message = msg;
            req.scene = sendMessageToWxFlag;
            api.sendReq( req );
        }
    }

    private void shareWebpage(ShareContent webpageContent, int sendMessageToWxFlag) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageContent.getURL();
        WXMediaMessage msg = new WXMediaMessage( webpageObject );

        msg.title = webpageContent.getTitle();
        msg.description = webpageContent.getContent();

        // Without a bitmap, the resource is decoded, encoded as PNG with no size limit and
        // recycled, since this method created it. A passed bitmap is instead downsampled and
        // JPEG-compressed toward 30 * 1024 = 30720 bytes and is not recycled.
        if (webpageContent.getThumbBitmap() == null) {
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), webpageContent.getThumbResId());
            if (bmp == null) {
                // A missing resource only triggers a toast; the request is still sent, just
                // without thumbData.
                Toast.makeText(mContext, R.string.Image_not_empty, Toast.LENGTH_SHORT).show();
            } else {
                msg.thumbData = BitmapUtil.toPngBytes(bmp, true);
            }
        } else {
            msg.thumbData = BitmapUtil.compressThumbnail(webpageContent.getThumbBitmap(), 30 * 1024);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction( "webpage" );
        req.message = msg;
        req.scene = sendMessageToWxFlag;
        api.sendReq( req );
    }

    private String generateTransaction( String type ) {
        // For example, "webpage" followed by the current millisecond count; a null type yields the
        // millisecond count alone.
        return ((type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis());
    }

    /**
     * A non-static abstract inner class with a private constructor, so only subclasses nested
     * inside WeChatShare can extend it.
     */
    public abstract class ShareContent {

        /**
         * share() dispatches on these values, which getShareType returns.
         */
        public final static int WECHAT_SHARE_TYPE_TEXT = 1;
        public static final int WECHAT_SHARE_TYPE_IMG = 2;
        public static final int WECHAT_SHARE_TYPE_WEBPAGE = 3;

        private ShareContent() {}

        protected abstract int getThumbResId();

        protected abstract Bitmap getThumbBitmap();

        protected abstract String getTitle();

        protected abstract String getContent();

        protected abstract String getURL();

        protected abstract int getShareType();

    }

    /**
     * Holds one image for shareImage; a thumbResId of 0 or less means only thumbBitmap can supply
     * the image.
     */
    public class ImageContent extends ShareContent {
        private int thumbResId;
        private Bitmap thumbBitmap;

        private String title;
        private String content;

        public ImageContent(int thumbResId, Bitmap thumbBitmap, String title, String content) {
            super();
            this.thumbResId = thumbResId;
            this.thumbBitmap = thumbBitmap;
            this.title = title;
            this.content = content;
        }

        @Override
        protected int getThumbResId() {
            return thumbResId;
        }

        @Override
        protected Bitmap getThumbBitmap() {
            return thumbBitmap;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getURL() {
            // Image content carries no URL.
            return null;
        }

        @Override
        protected int getShareType() {
            return WECHAT_SHARE_TYPE_IMG;
        }

    }

    /**
     * Carries a URL plus an optional thumbnail; shareWebpage reads all five fields.
     */
    public class WebpageContent extends ShareContent {

        private String title;
        private String content;
        private String url;
        private int thumbResId;
        private Bitmap thumbBitmap;

        public WebpageContent(String title, String content, String url, int thumbResId, Bitmap thumbBitmap) {
            super();
            this.title = title;
            this.content = content;
            this.url = url;
            this.thumbResId = thumbResId;
            this.thumbBitmap = thumbBitmap;
        }

        @Override
        protected int getThumbResId() {
            return thumbResId;
        }

        @Override
        protected Bitmap getThumbBitmap() {
            return thumbBitmap;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getShareType() {
            return ShareContent.WECHAT_SHARE_TYPE_WEBPAGE;
        }

    }


}
