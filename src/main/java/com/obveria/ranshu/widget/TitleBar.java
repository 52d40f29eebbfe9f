/*
 * Builds a title bar in code. initView creates four children in a fixed order (back icon, title,
 * right text, right icon), sizes them in dp and fills them from the XML attributes. It also
 * installs a back handler that walks the context chain to the activity. The later setters only
 * change the text, listeners or tint of those children.
 */
package com.obveria.ranshu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obveria.ranshu.R;

/**
 * Title bar: a back icon on the left, the title in the centre, and a text or an icon on the
 * right. The children are built here. From XML it reads app:tb_title, app:tb_rightText and
 * app:tb_rightIcon (declare-styleable TitleBar). The right text shows only
 * when it has text and the right icon only when it has a drawable. Until setLeftOnClickListener
 * replaces it, the back icon finishes the hosting activity.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Opaque ARGB colour shared by the title and the right text.
     */
    private static final int TEXT_COLOR = 0xff333333;

    private ImageView leftIv;
    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightIv;

    public TitleBar(Context context) {
        // Without attrs nothing is read from XML, so the title is empty and both right views are
        // GONE.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // dp converts with the current display density and truncates: at density 2.75, 44 dp is
        // 121 px.
        setMinimumHeight(dp(44));

        leftIv = new ImageView(context);
        leftIv.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams leftParams = new LayoutParams(dp(44), dp(44));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        // Children are added in this order, so the title is child 1; AccountTest reads it by that
        // index.
        addView(leftIv, leftParams);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(TEXT_COLOR);
        titleTv.setSingleLine(true);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 60 dp side margins keep the centred title clear of the 44 dp buttons, and a long
        // title is cut with an ellipsis.
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = dp(60);
        titleParams.rightMargin = dp(60);
        addView(titleTv, titleParams);

        rightTv = new TextView(context);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTv.setTextColor(TEXT_COLOR);
        rightTv.setSingleLine(true);
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setPadding(dp(15), 0, dp(15), 0);
        LayoutParams rightTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(44));
        // rightTv and rightIv are both aligned to the right edge; which one shows depends on
        // whether text or an icon is set.
        rightTvParams.addRule(ALIGN_PARENT_RIGHT);
        rightTvParams.addRule(CENTER_VERTICAL);
        addView(rightTv, rightTvParams);

        rightIv = new ImageView(context);
        rightIv.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams rightIvParams = new LayoutParams(dp(44), dp(44));
        rightIvParams.addRule(ALIGN_PARENT_RIGHT);
        rightIvParams.addRule(CENTER_VERTICAL);
        addView(rightIv, rightIvParams);

        String title = null;
        String rightText = null;
        Drawable rightIcon = null;
        if (attrs != null) {
            // getString and getDrawable return null for a missing attribute. The TypedArray must
            // be recycled and must not be read afterwards.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            title = a.getString(R.styleable.TitleBar_tb_title);
            rightText = a.getString(R.styleable.TitleBar_tb_rightText);
            rightIcon = a.getDrawable(R.styleable.TitleBar_tb_rightIcon);
            a.recycle();
        }
        leftIv.setImageResource(R.mipmap.icon_back);
        titleTv.setText(title);
        rightTv.setText(rightText);
        // Visibility follows the XML values only. No method here shows the right views later;
        // settitleContent changes only the title.
        rightTv.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        rightIv.setImageDrawable(rightIcon);
        rightIv.setVisibility(rightIcon == null ? GONE : VISIBLE);

        leftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no Activity is found, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void settitleContent(String title) {
        titleTv.setText(title);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        leftIv.setOnClickListener(listener);
    }

    public void setRightTvOnClickListener(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        rightIv.setOnClickListener(listener);
    }

    /**
     * Tints the right icon with a colour resource, for example R.color.color_black.
     */
    public void setRightIconColor(int colorRes) {
        // colorRes must be a colour resource id. ContextCompat.getColor resolves it, and an id
        // that is not a colour resource fails there.
        rightIv.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The view may be inflated with a ContextThemeWrapper around the activity, so wrappers are
     * unwrapped until an Activity is found.
     */
    private static Activity findActivity(Context context) {
        // Stops at the first context that is not a ContextWrapper. An application context, for
        // example, ends in null, so the back tap then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
