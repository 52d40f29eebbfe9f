/*
 * Shows a paged list of records for the student whose key comes from the host activity's
 * "student_key" intent extra, and offers follow-up, transfer, edit and delete actions for that
 * student. onResume resets to page 1 and fetches. The SpringView footer calls onLoadmore, which
 * advances the page and fetches a second later. getList's callback replaces or appends rows in the
 * list shared with the adapter, switches between list and empty placeholder, and rolls the page
 * back on failure. The binding class routes four buttons to onViewClicked. onStop cancels this
 * fragment's tagged requests and any pending delayed fetch.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.StudentDetailsUpAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.StudentDetailsEntity;
import com.obveria.ranshu.utils.DisplayUtil;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.view.activity.AddStudentActivity;
import com.obveria.ranshu.view.activity.TransferColleagueActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentDetailsUpFragment extends BaseFragment implements SpringView.OnFreshListener{

    /**
     * Shared instance handed out by getInstance, created lazily on first call with double-checked
     * locking.
     */
    private static StudentDetailsUpFragment instance;

    /**
     * These three views are assigned by the binding class and set back to null by its unbind.
     */
    SpringView fragmentStudentDetailsUpSv;
    ListView fragmentStudentDetailsUpLv;
    LinearLayout fragmentStudentDetailsUpQueshengLl;

    /**
     * Same list object the adapter renders; getList changes it in place and then notifies, so it
     * must not be replaced after initView.
     */
    private List<StudentDetailsEntity.RecordDataBean> dataBeans;
    private StudentDetailsUpAdapter adapter;
    /**
     * One-based number of the last page requested; onLoadmore advances it, onResume resets it,
     * failures roll it back.
     */
    private int page = 1;
    /**
     * Main-looper handler, so the delayed fetch runs on the UI thread; its queue is cleared in
     * onStop.
     */
    private final Handler loadMoreHandler = new Handler(Looper.getMainLooper());

    public static StudentDetailsUpFragment getInstance() {
        if (instance == null) {
            synchronized (StudentDetailsUpFragment.class) {
                if (instance == null) {
                    instance = new StudentDetailsUpFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_student_details_up;
    }

    @Override
    public void initView(View view) {
        dataBeans = new ArrayList<>();

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_listview_footview, null);
        // The footer is added before setAdapter, since older platform versions accept ListView
        // footers only before an adapter is set.
        fragmentStudentDetailsUpLv.addFooterView(inflate);
        adapter = new StudentDetailsUpAdapter(context, dataBeans, getActivity().getIntent().getStringExtra("student_key"));
        fragmentStudentDetailsUpLv.setAdapter(adapter);

        // The pull-down header is off, so only the footer drives loading, through onLoadmore.
        fragmentStudentDetailsUpSv.setEnableHeader(false);
        fragmentStudentDetailsUpSv.setFooter(new DefaultFooter(context));
        fragmentStudentDetailsUpSv.setListener(this);
    }

    @Override
    public void initData() {

    }

    // Click handler bound in StudentDetailsUpFragment_ViewBinding
    public void onViewClicked(View view) {
        // One intent serves every case; each branch sets the target class, a title extra and the
        // current student key.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fragment_student_details_up_gjjl:
                intent.setClass(context, AddFollowUpRecordActivity.class);
                intent.putExtra("addFollowUpRecord", "添加跟进记录");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.fragment_student_details_up_zgts:
                intent.setClass(context, TransferColleagueActivity.class);
                intent.putExtra("TransferColleagueTitle", "转给同事");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.fragment_student_details_up_bjxy:
                intent.setClass(context, AddStudentActivity.class);
                intent.putExtra("addStudentActivityTitle", "编辑学员");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.fragment_student_details_up_scxy:
                // Delete does not call the server directly; it first opens a confirmation popup.
                setPopStudentDel();
                break;
        }
    }

    //点击删除的弹框
    private void setPopStudentDel() {
        PopupWindow popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_student, null);
        popupWindow.setContentView(view);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(DisplayUtil.dip2px(context, 280));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.img_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request, which restores the window alpha
                // through the dismiss listener.
                popupWindow.dismiss();
                deleteStudent();
            }
        });
        // Runs however the popup closes (close icon, no, ok, outside touch), so the dimming set
        // below is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Dims the host window to half opacity while the popup is showing.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);

        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);

    }

    //删除学员
    private void deleteStudent() {
        // Tagged with this fragment so onStop can cancel it.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/delClue")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // A status of 1 means the delete succeeded; the server message is toasted
                        // either way, and only success closes the details screen through its
                        // static instance.
                        if (status == 1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            if (StudentDetailsActivity.instance != null) {
                                StudentDetailsActivity.instance.finish();
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any transport failure shows the same fixed message instead of the
                        // server's.
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //获取成长记录列表
    private void getList(int pageNumber) {
        // Requests one page of records; the pageNumber argument, not the page field, decides how
        // the reply is merged.
        OkGo.<String>post(AppConst.appUrl() + "/stu/getStuGrow")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .params("pageNumber", pageNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            boolean firstPage = FastJsonUtils.getJsonResult(data, "firstPage");
                            boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                            int totalRow = FastJsonUtils.getJsonInt(data, "totalRow");
                            String list = FastJsonUtils.getStr(data, "list");
                            // Branch order matters. Page 3 of 3 has lastPage true and firstPage
                            // false, so its rows are appended. A single page has both flags true
                            // and falls through to the firstPage branch, which replaces the list.
                            // Page 2 of 3 reaches the final else and is appended.
                            if (lastPage && !firstPage) {
                                List<StudentDetailsEntity.RecordDataBean> list1 = FastJsonUtils.getObjectsList(list, StudentDetailsEntity.RecordDataBean.class);
                                dataBeans.addAll(list1);
                                adapter.notifyDataSetChanged();
                                fragmentStudentDetailsUpSv.onFinishFreshAndLoad();
                            } else if (totalRow == 0) {
                                // No rows at all: the list is left as it is and the footer's
                                // loading state is ended.
                                fragmentStudentDetailsUpSv.onFinishFreshAndLoad();
                            } else if (firstPage) {
                                // Clearing before adding keeps a reload from onResume from
                                // duplicating the rows already shown.
                                dataBeans.clear();
                                List<StudentDetailsEntity.RecordDataBean> list1 = FastJsonUtils.getObjectsList(list, StudentDetailsEntity.RecordDataBean.class);
                                dataBeans.addAll(list1);
                                adapter.notifyDataSetChanged();
                            } else {
                                List<StudentDetailsEntity.RecordDataBean> list1 = FastJsonUtils.getObjectsList(list, StudentDetailsEntity.RecordDataBean.class);
                                dataBeans.addAll(list1);
                                adapter.notifyDataSetChanged();
                                fragmentStudentDetailsUpSv.onFinishFreshAndLoad();
                            }
                            //缺省图
                            if (pageNumber == 1 && dataBeans.size() == 0) {
                                if (fragmentStudentDetailsUpQueshengLl != null && fragmentStudentDetailsUpSv != null) {
                                    fragmentStudentDetailsUpQueshengLl.setVisibility(View.VISIBLE);
                                    fragmentStudentDetailsUpSv.setVisibility(View.GONE);
                                }
                            } else {
                                if (fragmentStudentDetailsUpQueshengLl != null && fragmentStudentDetailsUpSv != null) {
                                    fragmentStudentDetailsUpQueshengLl.setVisibility(View.GONE);
                                    fragmentStudentDetailsUpSv.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            fragmentStudentDetailsUpSv.onFinishFreshAndLoad();
                            // Rolls back a failed load-more, e.g. page 3 fails and page becomes 2,
                            // so the next pull retries page 3. The equality check skips the
                            // rollback if page has since moved, such as being reset to 1 by
                            // onResume.
                            if (pageNumber > 1 && page == pageNumber) {
                                page = pageNumber - 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        fragmentStudentDetailsUpSv.onFinishFreshAndLoad();
                        // Same rollback as the non-success branch, here for a transport error.
                        if (pageNumber > 1 && page == pageNumber) {
                            page = pageNumber - 1;
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, so changes made in the launched
        // activities show up.
        page = 1;
        getList(page);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadmore() {
        // The field is advanced at once, and the runnable reads it when it runs 1000 ms later, not
        // at the time it is posted.
        page = page + 1;
        loadMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(page);
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels list and delete requests tagged with this fragment; the null token then removes
        // every pending runnable, including a queued load-more fetch.
        OkGo.getInstance().cancelTag(this);
        loadMoreHandler.removeCallbacksAndMessages(null);
    }
}
