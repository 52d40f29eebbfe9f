/*
 * A lazily created singleton whose getExpressionString wraps the text in a SpannableString,
 * turning null into an empty string.
 */
package com.obveria.ranshu.utils.face;

import android.content.Context;
import android.text.SpannableString;

/**
 * 表情转换。
 * The app ships no emoticon table, so the text is returned unchanged as a SpannableString.
 */
public class FaceConversionUtils {
    private static FaceConversionUtils instance;

    /**
     * Because this method is synchronized, calls from several threads still create only one
     * instance.
     */
    public static synchronized FaceConversionUtils getInstance() {
        if (instance == null) {
            instance = new FaceConversionUtils();
        }
        return instance;
    }

    /**
     * 将含表情的文本转为 SpannableString
     *
     * @param size 表情图片的边长（像素），与文字大小一致
     */
    public SpannableString getExpressionString(Context context, String content, int size) {
        return new SpannableString(content == null ? "" : content);
    }
}
