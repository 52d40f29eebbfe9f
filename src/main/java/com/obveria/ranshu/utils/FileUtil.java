/*
 * Picks the app-specific base directory and appends dirName with the platform separator.
 */
package com.obveria.ranshu.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/***
 * 文件工具类
 */
public class FileUtil {

    /***
     * 应用私有目录下的子目录路径,外部存储可用时在外部存储的应用目录,否则在内部存储的files目录。
     * 只返回路径,不创建目录
     *
     * @param context
     * @param dirName 子目录名
     * @return
     */
    public static String getDiskFileDir(Context context, String dirName) {
        File baseDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            baseDir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even while storage reads as mounted, so internal
        // files is the fallback; "img" becomes base path + "/img".
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }
        return baseDir.getPath() + File.separator + dirName;
    }
}
