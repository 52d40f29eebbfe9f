/*
 * Switches the main screen between five fragments, driven by a RadioGroup. initView first takes
 * over any fragments the FragmentManager restored under their class-name tags and hides them. It
 * then selects the home tab, which goes through showFragment like any other tab click.
 * showFragment keeps current pointing at the one visible fragment.
 */
package com.obveria.ranshu.view.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.view.fragment.CenterFragment;
import com.obveria.ranshu.view.fragment.HomeFragment;
import com.obveria.ranshu.view.fragment.LiveInfoListFragment;
import com.obveria.ranshu.view.fragment.RecruitStudentFragment;
import com.obveria.ranshu.view.fragment.SenateFragment;

/**
 * Hosts the five tabs. A tab's fragment is added the first time it is chosen and then only hidden
 * and shown, so each tab keeps its state and gets onHiddenChanged when it comes back.
 */
public class MainActivity extends BaseActivity {

    /**
     * The open main screen, so logout can finish it from anywhere.
     */
    public static MainActivity instance;

    @BindView(R.id.main_tab_rg)
    RadioGroup mainTabRg;

    /**
     * In the order of the tab buttons: 首页, 招生, 教务, 直播, 我的.
     */
    private final Fragment[] fragments = {new HomeFragment(), new RecruitStudentFragment(),
            new SenateFragment(), new LiveInfoListFragment(), new CenterFragment()};
    private Fragment current;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        instance = this;
        FragmentTransaction restore = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Fragments are tagged with their class name, so each class may appear only once in
            // the array. A restored fragment replaces the new one, so no second copy is added.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
            if (restored != null) {
                fragments[i] = restored;
                restore.hide(restored);
            }
        }
        restore.commit();
        // The checked button's position among the group's children indexes fragments. The buttons
        // must therefore be the group's only children and follow the array order; for example, the
        // third button shows SenateFragment.
        mainTabRg.setOnCheckedChangeListener((group, checkedId) ->
                showFragment(fragments[group.indexOfChild(group.findViewById(checkedId))]));
        // This runs after the listener is set, so the home tab is shown through showFragment.
        mainTabRg.check(R.id.main_tab_home);
    }

    private void showFragment(Fragment fragment) {
        // RadioGroup.check reports the same tab more than once.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_fragment_fl, fragment, fragment.getClass().getName());
        }
        transaction.commit();
        current = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // instance is cleared only if it still points here. An older screen destroyed after a
        // newer one started therefore leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
    }
}
