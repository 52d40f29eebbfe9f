/*
 * Shows a student's current and past enrolled classes in two lists and offers four actions on that
 * student. initView creates empty lists and their adapters, and setData later copies the caller's
 * lists into them, hiding any empty section or swapping the whole scroll area for an empty-state
 * layout. Three actions start other screens, each forwarding the student_key extra read from the
 * host activity's intent. The fourth dims the window and asks for confirmation in a popup; on
 * confirm it posts a delete request whose success closes the student details screen.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.StudentDetailsHistoryClassAdapter;
import com.obveria.ranshu.adapter.StudentDetailsNowClassAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.StudentDetailsEntity;
import com.obveria.ranshu.utils.DisplayUtil;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.view.activity.AddStudentActivity;
import com.obveria.ranshu.view.activity.TransferColleagueActivity;
import com.obveria.ranshu.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 报名班级页面
 */
public class StudentDetailsSignUpClassFragment extends BaseFragment {

    /**
     * Not set by getInstance; every call to getInstance returns a new fragment object.
     */
    private static StudentDetailsSignUpClassFragment instance;
    @BindView(R.id.fragment_student_details_sign_up_now_tv)
    TextView fragmentStudentDetailsSignUpNowTv;
    @BindView(R.id.fragment_student_details_sign_up_now_lv)
    NoScrollListView fragmentStudentDetailsSignUpNowLv;
    @BindView(R.id.fragment_student_details_sign_up_history_tv)
    TextView fragmentStudentDetailsSignUpHistoryTv;
    @BindView(R.id.fragment_student_details_sign_up_history_lv)
    NoScrollListView fragmentStudentDetailsSignUpHistoryLv;
    @BindView(R.id.fragment_student_details_quesheng_nsv)
    NestedScrollView fragment_student_details_quesheng_nsv;
    @BindView(R.id.fragment_student_details_quesheng_ll)
    LinearLayout fragment_student_details_quesheng_ll;


    /**
     * Handed to the adapters in initView; setData refills these same list objects rather than
     * replacing them.
     */
    private List<StudentDetailsEntity.NowClassDataBean> nowClassDataBeans;
    private List<StudentDetailsEntity.LastClassDataBean> lastClassDataBeans;


    private StudentDetailsNowClassAdapter nowClassAdapter;
    private StudentDetailsHistoryClassAdapter historyClassAdapter;


    /**
     * Each screen gets its own fragment, so no state or context carries over from a closed one.
     */
    public static StudentDetailsSignUpClassFragment getInstance() {
        return new StudentDetailsSignUpClassFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_student_details_sign_up_class;
    }

    @Override
    public void initData() {

    }

    /**
     * setData relies on the lists and adapters created here, so calling it before this runs would
     * hit null fields.
     */
    @Override
    public void initView(View view) {
        nowClassDataBeans = new ArrayList<>();
        lastClassDataBeans = new ArrayList<>();

        nowClassAdapter = new StudentDetailsNowClassAdapter(context, nowClassDataBeans);
        fragmentStudentDetailsSignUpNowLv.setAdapter(nowClassAdapter);

        historyClassAdapter = new StudentDetailsHistoryClassAdapter(context, lastClassDataBeans);
        fragmentStudentDetailsSignUpHistoryLv.setAdapter(historyClassAdapter);
    }

    /**
     * Both arguments must be non-null, since size() is called on each. A non-empty list replaces
     * its section's contents; an empty one hides that section's title and list. Footer example:
     * with 2 current and 0 past classes it goes under the current list; with 2 and 3 it goes under
     * the history list, so it sits below the last visible list; with 0 current classes no footer
     * is added.
     */
    public void setData(List<StudentDetailsEntity.NowClassDataBean> nowClassDataBeans,
                        List<StudentDetailsEntity.LastClassDataBean> lastClassDataBeans) {

        if (nowClassDataBeans.size() > 0) {
            this.nowClassDataBeans.clear();
            this.nowClassDataBeans.addAll(nowClassDataBeans);
            nowClassAdapter.notifyDataSetChanged();
        } else {
            fragmentStudentDetailsSignUpNowTv.setVisibility(View.GONE);
            fragmentStudentDetailsSignUpNowLv.setVisibility(View.GONE);
        }
        if (lastClassDataBeans.size() > 0) {
            this.lastClassDataBeans.clear();
            this.lastClassDataBeans.addAll(lastClassDataBeans);
            historyClassAdapter.notifyDataSetChanged();
        } else {
            fragmentStudentDetailsSignUpHistoryTv.setVisibility(View.GONE);
            fragmentStudentDetailsSignUpHistoryLv.setVisibility(View.GONE);
        }
        // These checks read the parameters, which shadow the fields of the same names, so they see
        // the new data even where a field was left unchanged.
        if (nowClassDataBeans.size() > 0 && lastClassDataBeans.size() == 0) {
            View foot = LayoutInflater.from(context).inflate(R.layout.item_listview_footview, null);
            fragmentStudentDetailsSignUpNowLv.addFooterView(foot);
        } else if (nowClassDataBeans.size() > 0 && lastClassDataBeans.size() > 0) {
            View foot = LayoutInflater.from(context).inflate(R.layout.item_listview_footview, null);
            fragmentStudentDetailsSignUpHistoryLv.addFooterView(foot);
        }
        // With nothing in either list, the scrolling content is replaced by the empty-state
        // layout.
        if (nowClassDataBeans.size() == 0 && lastClassDataBeans.size() == 0) {
            fragment_student_details_quesheng_nsv.setVisibility(View.GONE);
            fragment_student_details_quesheng_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes the four bound action views by id. The three screen launches each pass a title string
     * and the host intent's student_key, so they act on the student this screen was opened for;
     * deletion goes through a confirmation popup first.
     */
    @OnClick({R.id.fragment_student_details_fur_gjjl, R.id.fragment_student_details_fur_zgts, R.id.fragment_student_details_fur_bjxy, R.id.fragment_student_details_fur_scxy})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fragment_student_details_fur_gjjl:
                intent.setClass(context, AddFollowUpRecordActivity.class);
                intent.putExtra("addFollowUpRecord", "添加跟进记录");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.fragment_student_details_fur_zgts:
                intent.setClass(context, TransferColleagueActivity.class);
                intent.putExtra("TransferColleagueTitle", "转给同事");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.fragment_student_details_fur_bjxy:
                intent.setClass(context, AddStudentActivity.class);
                intent.putExtra("addStudentActivityTitle", "编辑学员");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.fragment_student_details_fur_scxy:
                setPopStudentDel();
                break;
        }
    }

    /**
     * Builds a fresh popup on every call. Close and cancel only dismiss it; confirm dismisses it
     * before starting the delete request.
     */
    private void setPopStudentDel() {
        PopupWindow popupWindow = new PopupWindow(context);
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_student, null);
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A background, together with the focusable and outside-touchable flags, lets touches
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 280 dp converted to pixels for the screen density, so the popup keeps the same physical
        // width across devices.
        popupWindow.setWidth(DisplayUtil.dip2px(context, 280));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.findViewById(R.id.img_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                deleteStudent();
            }
        });
        // Every dismissal path, including outside touches, ends here, so the dimming applied below
        // is undone whichever way the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });
        //使背景变暗
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // Dims the whole host window to half opacity while the popup is shown.
        layoutParams.alpha = 0.5f;
        getActivity().getWindow().setAttributes(layoutParams);
        // Centered on this fragment's root view with no offset.
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the user's token as a header and the school and student keys as form parameters.
     * Tagging the request with this fragment lets it be cancelled by that tag.
     */
    private void deleteStudent() {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/delClue")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply body is JSON; status 1 means success, and msg is shown to the
                        // user in both outcomes.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            // On success the details screen is closed through its static
                            // reference, which is null-checked because that activity may already
                            // be gone.
                            if (StudentDetailsActivity.instance != null) {
                                StudentDetailsActivity.instance.finish();
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A fixed no-connection message is shown whatever the actual cause of the
                        // failure.
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
