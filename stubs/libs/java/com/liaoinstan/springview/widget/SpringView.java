/*
 * Stand-in for com.liaoinstan.springview.widget.SpringView (liaoinstan/SpringView). Not the
 * original library: a FrameLayout around one scrolling child (ListView, ScrollView ...). Pulling
 * down at the top (header enabled) and releasing past the threshold calls onRefresh; pulling up at
 * the bottom (a footer set) calls onLoadmore. The content stays pulled aside, with the footer
 * showing "正在加载...", until onFinishFreshAndLoad().
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int touchSlop;
    private final int threshold;
    private boolean enableHeader = true;
    private DefaultFooter footer;
    private OnFreshListener listener;

    private float downY;
    private int dragging = IDLE;
    private boolean loading;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * This stub takes only a DefaultFooter; SpringView accepts any footer handler.
     */
    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(View.INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEnableHeader(boolean enableHeader) {
        this.enableHeader = enableHeader;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or load: the content springs back and the footer is hidden. */
    public void onFinishFreshAndLoad() {
        loading = false;
        dragging = IDLE;
        View content = content();
        if (content != null) {
            // The content jumps straight back here; SpringView scrolls it back with an animation.
            content.setTranslationY(0);
        }
        if (footer != null) {
            footer.setVisibility(View.INVISIBLE);
            footer.setText("查看更多");
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Decides from the vertical distance moved whether a pull starts (content at its edge). */
    private void checkPull(MotionEvent ev, View content) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && enableHeader && !content.canScrollVertically(-1)) {
            dragging = PULL_DOWN;
        } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
            dragging = PULL_UP;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = IDLE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == IDLE) {
            checkPull(ev, content);
        }
        return dragging != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || loading) {
            return false;
        }
        // Reached directly (without interception) when no child consumed ACTION_DOWN.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = IDLE;
            return true;
        }
        if (dragging == IDLE) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                checkPull(ev, content);
            }
            if (dragging == IDLE) {
                return true;
            }
        }
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging == PULL_DOWN) {
                    content.setTranslationY(Math.max(0, offset));
                } else {
                    content.setTranslationY(Math.min(0, offset));
                    footer.setVisibility(View.VISIBLE);
                    footer.setText(-offset >= threshold ? "松开载入更多" : "查看更多");
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean pulledFar = dragging == PULL_DOWN ? offset >= threshold : -offset >= threshold;
                if (pulledFar && listener != null) {
                    loading = true;
                    if (dragging == PULL_DOWN) {
                        content.setTranslationY(threshold);
                        dragging = IDLE;
                        listener.onRefresh();
                    } else {
                        content.setTranslationY(-footer.getHeight());
                        footer.setText("正在加载...");
                        dragging = IDLE;
                        listener.onLoadmore();
                    }
                } else {
                    onFinishFreshAndLoad();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onFinishFreshAndLoad();
                break;
        }
        return true;
    }
}
