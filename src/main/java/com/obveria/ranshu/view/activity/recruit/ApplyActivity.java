/*
 * Sign-up screen with a title bar, two tabs, name and phone inputs, a student list and rows that
 * open the campus and class pickers. initView sets the title, adds both tabs, registers this
 * activity as the tab listener and loads the list. onTabSelected then shows the list for the first
 * tab and hides it for the second. The view fields are assigned by ApplyActivity_ViewBinding, and
 * onViewClicked is reached through that binding's click listeners.
 */
package com.obveria.ranshu.view.activity.recruit;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.senate.ApplyStudentListAdapter;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.view.activity.live.LiveClassSelectActivity;
import com.obveria.ranshu.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ApplyActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener {

    /**
     * Bound fields stay package-private because ApplyActivity_ViewBinding assigns them directly by
     * name and sets them back to null in unbind, so code that runs after unbinding sees null.
     */
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tl_apply)
    TabLayout tlApply;
    @BindView(R.id.tv_apply_student_name)
    TextView tvApplyStudentName;
    @BindView(R.id.et_input_student_name)
    EditText etInputStudentName;
    @BindView(R.id.tv_apply_student_phone)
    TextView tvApplyStudentPhone;
    @BindView(R.id.et_input_student_phone)
    EditText etInputStudentPhone;
    @BindView(R.id.tv_selected_campus_title)
    TextView tvSelectedCampusTitle;
    @BindView(R.id.tv_selected_campus)
    TextView tvSelectedCampus;
    @BindView(R.id.iv_campus_right)
    ImageView ivCampusRight;
    @BindView(R.id.tv_selected_class)
    TextView tvSelectedClass;
    @BindView(R.id.sign_up_name)
    TextView signUpName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_apply_student_list)
    RecyclerView rvApplyStudentList;
    @BindView(R.id.sign_up_btn)
    Button signUpBtn;
    @BindView(R.id.rl_selected_campus)
    RelativeLayout rlSelectedCampus;
    @BindView(R.id.rl_selected_class)
    RelativeLayout rlSelectedClass;
    /**
     * Created in initView and handed its rows through refreshData.
     */
    private ApplyStudentListAdapter applyStudentListAdapter;

    @Override
    protected int getLayout() {
        // Layout returned to BaseActivity; it must contain every id that ApplyActivity_ViewBinding
        // requires, because each lookup there throws when an id is missing.
        return R.layout.activity_apply;
    }

    @Override
    protected void initView() {
        tbTitle.settitleContent("报名");
        tbTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String[] tabTitle = {"已有学员", "新学员"};
        // Tabs are inserted at index i, so positions 0 and 1 follow the order of tabTitle, which
        // onTabSelected depends on.
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tab = tlApply.newTab();
            tab.setText(tabTitle[i]);
            tlApply.addTab(tab, i);
        }
        // Registered after both tabs exist, so the selection made while adding them does not reach
        // onTabSelected; the list starts with whatever visibility the layout gives it. The
        // listener is removed again in onDestroy.
        tlApply.addOnTabSelectedListener(this);
        applyStudentListAdapter = new ApplyStudentListAdapter();
        rvApplyStudentList.setLayoutManager(new LinearLayoutManager(this));
        rvApplyStudentList.setAdapter(applyStudentListAdapter);
        // Fills the list with ten rows, the strings "0" through "9".
        List<String> data=new ArrayList<>();
        for (int i=0;i<10;i++){
            data.add(i+"");
        }
        applyStudentListAdapter.refreshData(data);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position follows the insertion order in initView, 0 for the first title and 1 for the
        // second; any other position leaves the list as it is.
        int index = tab.getPosition();
        switch (index) {
            case 0:
                // Visibility is set only when it differs from the current value.
                if (rvApplyStudentList.getVisibility() != View.VISIBLE) {
                    rvApplyStudentList.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // INVISIBLE rather than GONE keeps the space the list occupies in the layout.
                if (rvApplyStudentList.getVisibility() != View.INVISIBLE) {
                    rvApplyStudentList.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind in ApplyActivity_ViewBinding sets tlApply to null, so this check avoids a
        // NullPointerException if the binding was cleared before this point.
        if (tlApply != null) {
            tlApply.removeOnTabSelectedListener(this);
        }
    }

    @OnClick({R.id.rl_selected_campus, R.id.rl_selected_class})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by the binding class; each branch starts a picker
        // activity without asking for a result back.
        switch (view.getId()) {
            case R.id.rl_selected_campus:
                startActivity(new Intent(ApplyActivity.this, CampusListSelectedActivity.class));
                break;
            case R.id.rl_selected_class:
                startActivity(new Intent(ApplyActivity.this, LiveClassSelectActivity.class));
                break;
        }
    }
}
