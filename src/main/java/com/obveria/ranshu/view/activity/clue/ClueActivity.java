/*
 * Hosts three ClueFragment tabs in a ViewPager linked to a TabLayout and feeds the search box text
 * to them. Each text change is stored in every fragment through setSearch, but only the fragment
 * on screen is asked to refresh. Tapping the field's right drawable sends an empty search the same
 * way. The title bar's right text opens AddClueActivity. initView builds the pager before it
 * registers the search listeners, so baseFragments exists by the time a callback reads it.
 */
package com.obveria.ranshu.view.activity.clue;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.FragmentAdapter;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;
import com.obveria.ranshu.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * /* Description：线索界面
 **/

public class ClueActivity extends BaseActivity implements ConstraintQuestEdiText.ConstraintQuestTextWatcher, DrawableEditText.OnDrawableRightListener {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.clue_search_et)
    ConstraintQuestEdiText clueSearchEt;
    @BindView(R.id.clue_tablayout)
    TabLayout clueTablayout;
    @BindView(R.id.clue_viewpager)
    ViewPager clueViewpager;

    /**
     * Tab titles by index; their order must match the state values 0 to 2 given to the fragments
     * in setView().
     */
    private String[] mTitles = new String[]{"全部", "我的", "公海"};
    private List<ClueFragment> baseFragments;
    private FragmentAdapter fragmentAdapter;
    private CharSequence temp;
    /**
     * Points at the most recently initialised ClueActivity, set in initView().
     */
    public static ClueActivity instance;

    @Override
    protected int getLayout() {
        return R.layout.activity_clue;
    }

    @Override
    protected void initView() {
        super.initView();
        instance = this;
        //添加线索
        tbTitle.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ClueActivity.this, AddClueActivity.class);
                intent.putExtra("clueActivityTitle","添加线索");
                startActivity(intent);

            }
        });
        setView();
        Utils.inputEt(this, clueSearchEt, 15);
        clueSearchEt.setConstraintTextChangedListener(this);
        clueSearchEt.setOnDrawableRightListener(this);
    }

    private void setView() {
        baseFragments=new ArrayList<>();
        // The loop count 3 matches mTitles.length, and fragment i gets state i, so the tab at
        // index 1 shows the fragment with state 1.
        for (int i = 0; i < 3; i++) {
            ClueFragment clueFragment = new ClueFragment();
            clueFragment.setState(i);
            baseFragments.add(clueFragment);
        }
        //创建Adapter
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), baseFragments);
        fragmentAdapter.setPageTitle(mTitles);
        clueViewpager.setAdapter(fragmentAdapter);//给ViewPager设置适配器
        clueTablayout.setupWithViewPager(clueViewpager);//将TabLayout和ViewPager关联起来。
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        searchToRefreshData(s.toString());
    }

    private void searchToRefreshData(String s) {
        for (int i = 0; i < baseFragments.size(); i++) {
            baseFragments.get(i).setSearch(s);
        }
        // getCurrentItem() indexes baseFragments directly, which relies on the adapter keeping the
        // list order it was built with. The other tabs keep the new search text but are not
        // refreshed here.
        baseFragments.get(clueViewpager.getCurrentItem()).refreshData();
    }

    @Override
    public void onDrawableRightClick() {
        searchToRefreshData("");
    }
}
