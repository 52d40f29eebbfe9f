/*
 * Keeps the cursor at the end of the text each time setText runs. A flag guards this, and each
 * constructor sets it only after the EditText constructor returns.
 */
package com.obveria.ranshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that puts the cursor after the last character whenever its text is set, so a
 * prefilled field is edited from its end.
 */
public class CursorEditText extends EditText {

    /**
     * False while the EditText constructor runs; the text it sets there is left as it is.
     */
    private boolean ready;

    public CursorEditText(Context context) {
        super(context);
        ready = true;
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ready = true;
    }

    public CursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ready = true;
    }

    /**
     * setText(CharSequence) and setText(int) also reach this overload. After setting "abc" the
     * cursor sits at 3, and at 0 for empty text.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (ready) {
            setSelection(getText().length());
        }
    }
}
