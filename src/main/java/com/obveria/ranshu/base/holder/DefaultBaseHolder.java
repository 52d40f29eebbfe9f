/*
 * Abstract holder base for item views. Its constructor ignores the view and adapter it is given,
 * so subclasses render each item through setData.
 */
package com.obveria.ranshu.base.holder;

import android.view.View;

import com.obveria.ranshu.base.adapter.DefaultBaseAdapter;

public abstract class DefaultBaseHolder<D> {

    public DefaultBaseHolder(View view, DefaultBaseAdapter<D> adapter) {
    }

    public abstract void setData(D data, int pos);

}
