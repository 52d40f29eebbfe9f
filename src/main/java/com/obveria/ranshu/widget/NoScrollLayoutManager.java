/*
 * Lets the owner stop a RecyclerView from scrolling: while the flag is off, the layout manager
 * reports no scrollable direction.
 */
package com.obveria.ranshu.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off, for a RecyclerView placed
 * inside a scrolling parent.
 */
public class NoScrollLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public NoScrollLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling is on only if both the flag and the orientation allow it. With the flag off,
        // both axes report false.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
