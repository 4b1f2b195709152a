// Stand-in for BGAQRCode 1.2.x (cn.bingoogolapple.qrcode.zxing.ZXingView), the ZXing-decoding scanner
// view that layouts place. A small stand-in written from the app's callers: no camera, no decoding (see
// QRCodeView).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
