/*
 * Lists the online students that LiveDetailActivity passes in. initView sets up a vertical
 * RecyclerView with LiveOnLineAdapter and fills it once from the "data" parcelable extra.
 * initData, the title bar's right action and item clicks do nothing, so the screen sends no
 * requests of its own.
 */
package com.obveria.ranshu.view.activity.live;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.live.LiveOnLineAdapter;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.entity.live.LiveOnLineBean;
import com.obveria.ranshu.widget.TitleBar;

import java.util.ArrayList;

public class LiveOnLineActivity extends BaseActivity implements OnRecyclerItemListener {

    @BindView(R.id.tv_title)
    TitleBar tvTitle;
    @BindView(R.id.rv_on_line_student)
    RecyclerView rvOnLineStudent;
    private LiveOnLineAdapter liveOnLineAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_on_line_student;
    }

    @Override
    protected void initView() {
        tvTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        liveOnLineAdapter = new LiveOnLineAdapter();
        rvOnLineStudent.setLayoutManager(new LinearLayoutManager(this));
        rvOnLineStudent.setAdapter(liveOnLineAdapter);
        // Clicks reach onItemClick below, which is empty.
        liveOnLineAdapter.setOnItemClickListener(this);

        Intent intent = getIntent();
        // If the extra is missing the list simply stays empty.
        ArrayList<LiveOnLineBean.LiveOnLineInfo.ContentBean> data = intent.getParcelableArrayListExtra("data");

        if (data != null) {
            liveOnLineAdapter.refreshData(data);
        }

    }

    @Override
    protected void initData() {


    }


    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View v, Object o) {

    }
}
