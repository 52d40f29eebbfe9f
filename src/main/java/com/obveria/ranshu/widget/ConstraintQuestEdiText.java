/*
 * Debounces a search box. Its private TextWatcher forwards the immediate callbacks and reschedules
 * one delayed afterTextChanged on a main-looper Handler. The Runnable that fires reads the current
 * text and passes it to whichever ConstraintQuestTextWatcher is set at that moment.
 * setConstraintTextChangedListener is the only way to attach that watcher, and clearing it cancels
 * the pending run.
 */
package com.obveria.ranshu.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Search box that constrains the requests its text triggers. beforeTextChanged and onTextChanged
 * reach the ConstraintQuestTextWatcher at once, but afterTextChanged is held back until the text
 * has stayed unchanged for DELAY_MILLIS, so a burst of typing starts one search with the final
 * text instead of one per keystroke. The right drawable works as in DrawableEditText.
 */
public class ConstraintQuestEdiText extends DrawableEditText {

    /**
     * Quiet time after the last change before afterTextChanged is delivered.
     */
    public static final long DELAY_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConstraintQuestTextWatcher constraintTextWatcher;

    /**
     * Reads getText() when it runs, so the watcher sees the text after the last change, not the
     * Editable of the change that posted it.
     */
    private final Runnable afterTextChangedRunnable = new Runnable() {
        @Override
        public void run() {
            if (constraintTextWatcher != null) {
                constraintTextWatcher.afterTextChanged(getText());
            }
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (constraintTextWatcher != null) {
                constraintTextWatcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (constraintTextWatcher != null) {
                constraintTextWatcher.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change restarts the wait, so only the last change of a burst is delivered.
            handler.removeCallbacks(afterTextChangedRunnable);
            if (constraintTextWatcher != null) {
                // Keystrokes at 0, 200 and 400 ms each cancel the earlier post, so delivery
                // happens once, at 900 ms. With no watcher set, nothing is queued.
                handler.postDelayed(afterTextChangedRunnable, DELAY_MILLIS);
            }
        }
    };

    public ConstraintQuestEdiText(Context context) {
        super(context);
        // textWatcher is a field initializer and is set only after super returns, so text applied
        // while the superclass builds the view is never reported.
        addTextChangedListener(textWatcher);
    }

    public ConstraintQuestEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textWatcher);
    }

    public ConstraintQuestEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(textWatcher);
    }

    /**
     * Passing null detaches the watcher and drops a delivery that is still waiting.
     */
    public void setConstraintTextChangedListener(ConstraintQuestTextWatcher watcher) {
        this.constraintTextWatcher = watcher;
        if (watcher == null) {
            handler.removeCallbacks(afterTextChangedRunnable);
        }
    }

    /**
     * Only watchers that implement this interface can be set, though it adds no methods.
     */
    public interface ConstraintQuestTextWatcher extends TextWatcher {
    }
}
