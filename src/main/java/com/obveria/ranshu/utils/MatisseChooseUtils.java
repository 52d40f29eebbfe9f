package com.obveria.ranshu.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.obveria.ranshu.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/***
 * 图片选择
 */
public class MatisseChooseUtils {

    /***
     * 打开图片选择(可拍照),结果在onActivityResult中用Matisse.obtainPathResult(data)取得
     *
     * @param activity
     * @param requestCode
     * @param maxSelectable 最多选择几张
     */
    public static void startPic(Activity activity, int requestCode, int maxSelectable) {
        // The capture authority is the package name plus ".provider" and must match the
        // FileProvider declared for this package.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".provider"))
                .countable(true)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }
}
