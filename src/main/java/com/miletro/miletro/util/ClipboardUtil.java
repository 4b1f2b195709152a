/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", with null sent as
 * "". Nothing happens when no clipboard service is returned.
 */
package com.miletro.miletro.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪贴板
 */
public class ClipboardUtil {

    public static void copy(String content, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", StringUtils.nullToEmpty(content)));
        }
    }
}
