package com.miletro.miletro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.miletro.miletro.base.app.StorageConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写与打开
 */
public class FileOpenUtil {

    private static final String TAG = "FileOpenUtil";

    /** Name of the picture the camera writes into StorageConfig.takePicDir. */
    public static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * The file name in dir; dir is created when missing.
     */
    public static File getStorageFile(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }

    public static File getFileByPath(String path) {
        return StringUtils.isNull(path) ? null : new File(path);
    }

    /**
     * A picture of the video's first frame, saved as a JPEG into StorageConfig.imageCacheDir.
     *
     * @return the picture's path, or "" for a null file or a video that gives no frame
     */
    public static String getFilePath(File video) {
        if (video == null) {
            return "";
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0);
            File file = frame == null ? null : saveJpeg(frame);
            return file == null ? "" : file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "first frame of " + video, e);
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the text into the app's private file of that name, replacing what it held.
     */
    public static void saveFileContent(Context context, String name, String content) {
        OutputStream out = null;
        try {
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(StringUtils.nullToEmpty(content).getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "save " + name, e);
        } finally {
            close(out);
        }
    }

    /**
     * The text of the app's private file of that name, or "" when it does not exist.
     */
    public static String readFileContent(Context context, String name) {
        InputStream in = null;
        try {
            in = context.openFileInput(name);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "read " + name, e);
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Opens the file in an app that shows its type.
     */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app opens " + file, e);
        }
    }

    /**
     * Saves the bitmap as a JPEG into StorageConfig.imageCacheDir and tells the media scanner.
     *
     * @return the saved file's path, or "" when it could not be written
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File file = saveJpeg(bitmap);
        if (file == null) {
            return "";
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG into StorageConfig.imageCacheDir.
     *
     * @return the saved file, or null when it could not be written
     */
    private static File saveJpeg(Bitmap bitmap) {
        File file = getStorageFile(StorageConfig.imageCacheDir, StringUtils.getUniqueName() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (Exception e) {
            Log.e(TAG, "save image", e);
            return null;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
