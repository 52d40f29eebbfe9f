/*
 * Builds a bottom tag chooser in code, with no layout file. A white vertical LinearLayout stacks a
 * gray title row, a scrollable column with one row per TagData name, and a cancel row. One
 * PopupWindow wraps this content and every row's click handler closes that same window. The popup
 * spans the screen width, sizes to its content and is anchored to the bottom of the activity's
 * decor view.
 */
package com.obveria.ranshu.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obveria.ranshu.entity.student.TagData;

import java.util.List;

/***
 * 底部弹出的标签选择框
 */
public class PopupUtils {

    /***
     * 显示标签列表,点一个标签回调onClickTag并关闭,点取消直接关闭
     *
     * @param activity
     * @param title    标题
     * @param listener
     * @param tagList  标签,为null时只显示标题和取消
     */
    public static void showTagPopupWindow(Activity activity, String title, final OnClickTagListener listener, List<TagData> tagList) {
        int padding = DisplayUtil.dip2px(activity, 15);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView titleTv = createItem(activity, title, padding);
        titleTv.setTextColor(Color.parseColor("#999999"));
        content.addView(titleTv);

        // The window is created before the tag loop because each tag's click handler captures it.
        // The last argument makes it focusable.
        final PopupWindow popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout tagLayout = new LinearLayout(activity);
        tagLayout.setOrientation(LinearLayout.VERTICAL);
        if (tagList != null) {
            for (final TagData tagData : tagList) {
                TextView tagTv = createItem(activity, tagData.getName(), padding);
                tagTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The window is dismissed before the listener is called. Each handler
                        // captures its own tagData, so a click reports the tag of the row that was
                        // tapped.
                        popupWindow.dismiss();
                        listener.onClickTag(tagData);
                    }
                });
                tagLayout.addView(tagTv);
            }
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(tagLayout);
        // The scroll view sits between the title and cancel rows, so those two rows stay outside
        // the scrolling part.
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancelTv = createItem(activity, "取消", padding);
        cancelTv.setTextColor(Color.parseColor("#333333"));
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        content.addView(cancelTv);

        // With the focusable flag and a non-null background, a touch outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Gives the title, tag and cancel rows the same look: centered 16 sp text in #333333, the
     * given padding on all four sides, and full width. Callers change the color where needed, as
     * the title does.
     */
    private static TextView createItem(Activity activity, String text, int padding) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /***
     * 标签点击回调
     */
    public interface OnClickTagListener {
        void onClickTag(TagData tagData);
    }
}
