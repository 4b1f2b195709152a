/*
 * Fixed external-storage paths, computed once when the class loads. appRootDir ends with a
 * separator, so the subdirectory names appended to it form valid paths; cameraDir has no trailing
 * separator.
 */
package com.miletro.miletro.base.app;

import android.os.Environment;

import java.io.File;

public class StorageConfig {

  /** 应用所有文件的根目录 */
  public static final String appRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "AntHouse" + File.separator;

    /** 拍照得到图片的存放目录 */
    public static final String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera" ;

    /** 图片缓存目录 */
    public static final String imageCacheDir = appRootDir + "IMAGE_CACHE/";

    /** 下载文件目录 */
    public static final String downloadDir = appRootDir + "DOWNLOAD_FILE/";

  /** 照相机拍照得到的图片 */
  public static final String takePicDir = appRootDir + "TAKE_PIC/";
}
