/*
 * Turns a release over the right compound drawable into a callback. onTouchEvent checks only
 * ACTION_UP, hands the tap to the listener, and gives the EditText a cancelled copy of the event
 * instead. All other touches pass through unchanged.
 */
package com.obveria.ranshu.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText that reports a tap on its right compound drawable (for example a clear icon set with
 * android:drawableRight) to an OnDrawableRightListener. The text is left as it is; the listener
 * decides what the tap does.
 */
public class DrawableEditText extends EditText {

    private OnDrawableRightListener onDrawableRightListener;

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null turns the check off, and every touch then goes to EditText as usual.
     */
    public void setOnDrawableRightListener(OnDrawableRightListener onDrawableRightListener) {
        this.onDrawableRightListener = onDrawableRightListener;
    }

    /**
     * A touch that ends on the right drawable (from its left edge to the right padding) fires
     * the listener. The gesture is then cancelled for the EditText itself, so that tap neither
     * moves the cursor nor stays pressed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onDrawableRightListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
            // drawable.
            Drawable right = getCompoundDrawables()[2];
            // Example: a width of 600, right padding of 20 and a 40 px drawable give a hit zone of
            // x from 540 to 600.
            if (right != null
                    && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()
                    && event.getX() <= getWidth()) {
                onDrawableRightListener.onDrawableRightClick();
                // The DOWN event already reached EditText, so it gets a cancelled copy to end the
                // gesture. The copy is recycled because obtain took it from the pool.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnDrawableRightListener {
        void onDrawableRightClick();
    }
}
