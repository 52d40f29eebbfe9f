/*
 * Stateless helpers used across screens: a length limit with a warning for text fields, date
 * formatting and parsing, resource colors, Base64 of an image file, an email check, the version
 * name, PNG bytes from a Drawable, parity, two-decimal rounding, a colored substring and the start
 * of a crop. The methods do not call one another. The only shared state is the compiled email
 * pattern. Every date method builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.obveria.ranshu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obveria.ranshu.app.MyApplication;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/***
 * 通用工具类
 */
public class Utils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /***
     * 限制输入框的最大字数,超出时提示
     *
     * @param context
     * @param editText
     * @param maxLength 最大字数
     */
    public static void inputEt(final Context context, EditText editText, final int maxLength) {
        // setFilters replaces every filter the field already had with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                // A non-null result means the input was cut to fit the limit.
                if (result != null) {
                    // Example with maxLength 10: with nine characters typed and three more pasted,
                    // the filter keeps one of them and this message appears.
                    Toast.makeText(context, "最多只能输入" + maxLength + "个字", Toast.LENGTH_SHORT).show();
                }
                return result;
            }
        }});
    }

    /***
     * 日期时间转字符串,格式 yyyy-MM-dd HH:mm
     *
     * @param date
     * @return
     */
    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /***
     * 日期转字符串,格式 yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String dateToString2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /***
     * 时间转字符串,格式 HH:mm
     *
     * @param date
     * @return
     */
    public static String hourToString(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /***
     * 字符串转日期,格式 yyyy-MM-dd HH:mm(后面多出的秒会被忽略)
     *
     * @param str
     * @return 为空或无法解析时返回null
     */
    public static Date StringToDate(String str) {
        // Empty or null text returns null before parsing, and unparseable text also returns null,
        // so callers must check for null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /***
     * 取颜色值
     *
     * @param colorRes 颜色资源id
     * @return
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }

    /***
     * 图片文件转Base64字符串(不带data:前缀,不换行)
     *
     * @param imgPath 图片路径
     * @return 路径为空或读取失败时返回""
     */
    public static String imgToBase64String(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(new File(imgPath));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The file is copied into memory in 8 KB blocks, so the whole image and its Base64
            // text (about four thirds of its size) are held at once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        } finally {
            // The stream is closed on every path. A failure while closing is ignored because the
            // return value has already been decided.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /***
     * 是否是邮箱格式
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).matches();
    }

    /***
     * 当前应用的版本名
     *
     * @param context
     * @return 获取失败时返回""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /***
     * Drawable转成PNG字节数组
     *
     * @param drawable
     * @return
     */
    public static byte[] drawableToByte(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable that has a bitmap is compressed directly; any other drawable is first
        // drawn onto a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size, such as a ColorDrawable, report -1, and
            // createBitmap rejects sizes below 1. Raising each side to at least 1 turns such a
            // drawable into a 1×1 bitmap.
            int width = Math.max(drawable.getIntrinsicWidth(), 1);
            int height = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /***
     * 是否是奇数
     *
     * @param number
     * @return
     */
    public static boolean isOdd(int number) {
        // The test is for a nonzero remainder rather than 1, because in Java -3 % 2 is -1. This
        // way negative odd numbers also count as odd.
        return number % 2 != 0;
    }

    /***
     * 保留两位小数,四舍五入
     *
     * @param price
     * @return
     */
    public static double priceTwo(double price) {
        // NaN and infinity (for example a ratio over a zero total) have no decimal form to round.
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return price;
        }
        // Going through String.valueOf keeps the decimal as it prints. For example, 2.675 becomes
        // 2.68 with HALF_UP, whereas new BigDecimal(2.675) holds 2.67499… and would round to 2.67.
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /***
     * 给文字中的一段设置颜色,找不到这段文字时只显示原文
     *
     * @param textView
     * @param text     全部文字
     * @param part     要变色的部分,从第一次出现的位置开始
     * @param color    颜色值
     */
    public static void setForeColorSpan(TextView textView, String text, String part, int color) {
        // A null or empty part gives -1 without searching. Only the first occurrence is colored:
        // for text 共3人 and part 3, the span runs from index 1 to 2.
        int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
        if (start < 0) {
            textView.setText(text);
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /***
     * 裁剪图片,结果在onActivityResult中用UCrop.getOutput(data)取得(file://开头的地址)
     *
     * @param activity
     * @param sourcePath  原图路径
     * @param requestCode
     * @param aspectRatioX 宽高比的宽
     * @param aspectRatioY 宽高比的高
     */
    public static void startUCrop(Activity activity, String sourcePath, int requestCode, float aspectRatioX, float aspectRatioY) {
        Uri sourceUri = Uri.fromFile(new File(sourcePath));
        // Each crop writes a new file in the cache directory, so an earlier result is not
        // overwritten while it may still be in use.
        File outFile = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri destinationUri = Uri.fromFile(outFile);
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .start(activity, requestCode);
    }
}
