/*
 * Stand-in for SpringView's com.liaoinstan.springview.container.DefaultFooter (liaoinstan/SpringView).
 * Not the original library: a plain text row that SpringView shows below its content while the
 * user pulls up to load more and while the load runs.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(Color.GRAY);
        setHeight((int) (50 * density));
        setText("查看更多");
    }
}
