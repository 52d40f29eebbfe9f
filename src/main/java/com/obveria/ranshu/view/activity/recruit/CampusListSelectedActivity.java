/*
 * Campus picker screen that shows campuses in a RecyclerView and closes when rl_black is tapped;
 * ApplyActivity opens it from its campus row. initView sets up the adapter and loads its rows,
 * while view fields and clicks come through CampusListSelectedActivity_ViewBinding.
 */
package com.obveria.ranshu.view.activity.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.senate.CampusSelectedAdapter;
import com.obveria.ranshu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CampusListSelectedActivity extends BaseActivity {

    /**
     * Package-private so the binding class can assign these fields; btCampusComplete is also a
     * click source for onViewClicked.
     */
    @BindView(R.id.et_search_campus)
    EditText etSearchCampus;
    @BindView(R.id.rv_campus_list)
    RecyclerView rvCampusList;
    @BindView(R.id.bt_campus_complete)
    Button btCampusComplete;
    private CampusSelectedAdapter campusSelectedAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_campus_list_selected;
    }

    @Override
    protected void initView() {
        campusSelectedAdapter = new CampusSelectedAdapter();
        rvCampusList.setLayoutManager(new LinearLayoutManager(this));
        rvCampusList.setAdapter(campusSelectedAdapter);
        // Loads four rows, the strings "0" through "3".
        List<String> dataList=new ArrayList<>();
        for (int i=0;i<4;i++){
            dataList.add(i+"");
        }
        campusSelectedAdapter.refreshData(dataList);
    }

    @OnClick({R.id.rl_black, R.id.bt_campus_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // rl_black has no field in this class; the binding looks it up only to attach this
            // click.
            case R.id.rl_black:
                finish();
                break;
            case R.id.bt_campus_complete:
                break;
        }
    }
}
