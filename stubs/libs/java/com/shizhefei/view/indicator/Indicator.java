/*
 * Stand-in for com.shizhefei.view.indicator.Indicator (shizhefei/ViewPagerIndicator). Not the
 * original library: the tab strip side of IndicatorViewPager. FixedIndicatorView is the View
 * that implements it.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * Declares fewer members than the library interface, which also has calls such as getCurrentItem
 * and setScrollBar.
 */
public interface Indicator {

    /** Supplies the tab views. */
    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);
}
