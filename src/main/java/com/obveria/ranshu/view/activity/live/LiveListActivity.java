/*
 * Hosts a LiveInfoListFragment in fl_live_list_fragment, tagged with the fragment's simple class
 * name, and does nothing else.
 */
package com.obveria.ranshu.view.activity.live;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.view.fragment.LiveInfoListFragment;

/**
 * 直播
 */
public class LiveListActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_live_list;
    }


    @Override
    protected void initView() {
        LiveInfoListFragment liveInfoListFragment = new LiveInfoListFragment();
        addFragment(R.id.fl_live_list_fragment, liveInfoListFragment, LiveInfoListFragment.class.getSimpleName());


    }
}
