/*
 * Decides from a path's extension alone whether it names a video: Android's MIME table answers
 * first, and a short fixed list of extensions covers what that table does not know.
 */
package com.miletro.commonlibrary.util;

import android.webkit.MimeTypeMap;

/**
 * 文件类型判断
 */
public class FileUtils {

    /**
     * True when the path's extension names a video type (mp4, 3gp, mkv ...).
     */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // No dot, or a dot as the last character ("clip."), means there is no extension to check.
        // A leading dot still counts, so ".mp4" yields "mp4" and is treated as a video.
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        // Lower-casing lets "Movie.MP4" match the same as "movie.mp4".
        String extension = path.substring(dot + 1).toLowerCase();
        // A MIME answer from the platform wins outright: when it is known, the fallback list below
        // is never consulted.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type != null) {
            return type.startsWith("video/");
        }
        return extension.equals("mp4") || extension.equals("3gp") || extension.equals("mkv")
                || extension.equals("mov") || extension.equals("avi") || extension.equals("flv");
    }
}
