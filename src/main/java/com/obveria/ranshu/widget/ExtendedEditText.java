/*
 * Tracks added TextWatchers in a list alongside EditText's own registration, so all of them can be
 * detached in one call. Add and remove keep the list and the superclass in step.
 */
package com.obveria.ranshu.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText that remembers the TextWatchers added to it, so clearTextChangedListeners can remove
 * them all at once.
 */
public class ExtendedEditText extends EditText {

    private List<TextWatcher> textWatchers;

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // The field has no initializer, so a list created during a superclass constructor call is
        // not reset afterwards.
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (textWatchers != null) {
            // List.remove drops only the first equal entry, so a watcher added twice stays listed
            // once.
            textWatchers.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        if (textWatchers != null) {
            for (TextWatcher watcher : textWatchers) {
                // Calls super directly, because the override would remove from the list while it
                // is being iterated.
                super.removeTextChangedListener(watcher);
            }
            textWatchers.clear();
        }
    }
}
