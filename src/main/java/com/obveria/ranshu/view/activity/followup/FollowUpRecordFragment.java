/*
 * Shows a paged list of follow-up records for the student whose key comes from the host activity's
 * intent extra student_key, and offers four actions on that student. Each server call posts to a
 * path under AppConst.appUrl() with the stored token and school key, and reads the JSON reply for
 * an integer status (1 means success) and a msg shown as a toast. onResume reloads from page 1,
 * and onLoadmore advances the shared page counter and fetches the next page after a delay. getList
 * merges each reply into dataBeans, which the adapter displays, and rolls the counter back on
 * failure. On success, each of the three clue actions finishes an activity.
 */
package com.obveria.ranshu.view.activity.followup;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.FollowUpRecordAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.FollowUpRecordEntity;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.view.fragment.CenterFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowUpRecordFragment extends BaseFragment implements SpringView.OnFreshListener {
    /**
     * These three views are assigned by FollowUpRecordFragment_ViewBinding and set back to null by
     * its unbind, so they are null before binding and after unbinding.
     */
    ListView fragmentFollowUpRecordLv;
    SpringView fragmentFollowUpRecordSv;
    LinearLayout fragmentFollowUpRecordFurQueshengLl;

    /**
     * The single fragment handed out by getInstance; nothing in this class clears it once it is
     * created.
     */
    private static FollowUpRecordFragment instance;
    /**
     * The backing list the adapter receives in initView. Rows are cleared and added in place, so
     * the adapter always sees this same list.
     */
    private List<FollowUpRecordEntity.RecordDataBean> dataBeans;
    /**
     * Page number of the latest request, counting from 1. It is reset to 1 on resume, incremented
     * by load-more and decremented when a later page fails.
     */
    private int page = 1;
    private FollowUpRecordAdapter adapter;
    /**
     * Runs delayed load-more fetches on the main thread; onDestroyView removes its pending posts.
     */
    private final Handler loadMoreHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the instance lazily and checks again under the lock, so two threads cannot both
     * create one; later calls return the same fragment.
     */
    public static FollowUpRecordFragment getInstance() {
        if (instance == null) {
            synchronized (CenterFragment.class) {
                if (instance == null) {
                    instance = new FollowUpRecordFragment();
                }
            }
        }
        return instance;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_follow_up_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // The list must exist before the adapter is built around it, because getList later fills
        // this same list.
        dataBeans = new ArrayList<>();
        View footview = LayoutInflater.from(context).inflate(R.layout.item_listview_footview, null);
        // Adding the footer before setAdapter makes ListView wrap the adapter so the footer row is
        // included.
        fragmentFollowUpRecordLv.addFooterView(footview);
        // The student key is read from the host activity's intent, so the fragment must be
        // attached to an activity started with student_key.
        adapter = new FollowUpRecordAdapter(context, dataBeans, getActivity().getIntent().getStringExtra("student_key"));
        fragmentFollowUpRecordLv.setAdapter(adapter);
        // With the header disabled, pulling down triggers no refresh; reloading happens in
        // onResume instead.
        fragmentFollowUpRecordSv.setEnableHeader(false);
        fragmentFollowUpRecordSv.setFooter(new DefaultFooter(context));
        // Registers this fragment, so pulling up calls onLoadmore.
        fragmentFollowUpRecordSv.setListener(this);
    }

    /**
     * Called by the binding class for the four bound buttons. The switch picks the action by view
     * id, and any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //转为学员
            case R.id.fragment_follow_up_record_zwxy:
                zhuanWeiStudent();
                break;
            //添加跟进记录
            case R.id.fragment_follow_up_record_gjjl:
                // Opens AddFollowUpRecordActivity with a title extra and the same student_key.
                // When the user returns, onResume reloads page 1, so a newly added record appears.
                Intent intent = new Intent();
                intent.setClass(context, AddFollowUpRecordActivity.class);
                intent.putExtra("addFollowUpRecord", "添加跟进记录");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            //释放线索
            case R.id.fragment_follow_up_record_sfxs:
                shiFangXianSuo();
                break;
            //删除线索
            case R.id.fragment_follow_up_record_scxs:
                deleteXianSuo();
                break;
            default:
                break;
        }
    }

    /**
     * 转为学员
     */
    private void zhuanWeiStudent() {
        // Sends the school, student and user keys. On status 1 it finishes the host activity and
        // then shows msg through the fragment's context; any other status only shows msg.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/turnStudent")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .params("user_key", MyApplication.UserPF.readUserKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            getActivity().finish();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 释放线索
     */
    private void shiFangXianSuo() {
        // Same request shape as the student conversion, but to releaseClue. On success it finishes
        // FollowUpRecordActivity.instance only if that static reference is set; when it is null,
        // nothing closes.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/releaseClue")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .params("user_key", MyApplication.UserPF.readUserKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            if (FollowUpRecordActivity.instance != null) {
                                FollowUpRecordActivity.instance.finish();
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除线索
     */
    private void deleteXianSuo() {
        // Unlike the other two actions, this one sends no user_key. Success is handled the same
        // way as releasing the clue.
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
                        if (status == 1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            if (FollowUpRecordActivity.instance != null) {
                                FollowUpRecordActivity.instance.finish();
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume makes getList replace the rows rather than append
        // them, for example after returning from adding a record.
        page = 1;
        getList(page);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadmore() {
        // The counter moves before the delayed fetch, and the runnable reads the field when it
        // runs. So two pulls within one second starting from page 1 raise it to 3, and both
        // runnables fetch page 3.
        page++;
        // The fetch runs on the main looper one second later, unless the view is destroyed first.
        loadMoreHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(page);
            }
        }, 1000);
    }

    /**
     * 获取跟进记录
     */
    private void getList(int page) {
        // The page parameter shadows the field. The reply handlers compare the two to see whether
        // a newer load-more has moved the counter since this request was sent.
        OkGo.<String>post(AppConst.appUrl() + "/stu/getRecord")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .params("pageNumber", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            // data holds the pagination flags, the total row count and this page's
                            // list as JSON.
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            boolean firstPage = FastJsonUtils.getJsonResult(data, "firstPage");
                            boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                            int totalRow = FastJsonUtils.getJsonInt(data, "totalRow");
                            String list = FastJsonUtils.getStr(data, "list");
                            // A later page that is the last one is appended and stops the footer. A
                            // total of 0 only stops the footer animation.
                            if (lastPage && !firstPage) {
                                List<FollowUpRecordEntity.RecordDataBean> recordDataBeans = FastJsonUtils.getObjectsList(list, FollowUpRecordEntity.RecordDataBean.class);
                                dataBeans.addAll(recordDataBeans);
                                adapter.notifyDataSetChanged();
                                fragmentFollowUpRecordSv.onFinishFreshAndLoad();
                            } else if (totalRow == 0) {
                                fragmentFollowUpRecordSv.onFinishFreshAndLoad();
                            } else {
                                // A single-page result has firstPage and lastPage both true, so it
                                // skips the first branch and, when rows exist, lands here, where
                                // the rows are cleared and replaced. This branch leaves the footer
                                // untouched. A later page that is not the last is appended and
                                // stops the footer.
                                if (firstPage) {
                                    dataBeans.clear();
                                    List<FollowUpRecordEntity.RecordDataBean> recordDataBeans = FastJsonUtils.getObjectsList(list, FollowUpRecordEntity.RecordDataBean.class);
                                    dataBeans.addAll(recordDataBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    List<FollowUpRecordEntity.RecordDataBean> recordDataBeans = FastJsonUtils.getObjectsList(list, FollowUpRecordEntity.RecordDataBean.class);
                                    dataBeans.addAll(recordDataBeans);
                                    adapter.notifyDataSetChanged();
                                    fragmentFollowUpRecordSv.onFinishFreshAndLoad();
                                }
                            }
                            // The placeholder replaces the list only for an empty first page,
                            // judged by this request's page rather than the field. For example,
                            // page 1 with 0 rows shows the placeholder, while a later page keeps
                            // the list visible.
                            if (page == 1 && dataBeans.size() == 0) {
                                fragmentFollowUpRecordFurQueshengLl.setVisibility(View.VISIBLE);
                                fragmentFollowUpRecordSv.setVisibility(View.GONE);
                            } else {
                                fragmentFollowUpRecordFurQueshengLl.setVisibility(View.GONE);
                                fragmentFollowUpRecordSv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            fragmentFollowUpRecordSv.onFinishFreshAndLoad();
                            // Rolls the counter back only for a later page, and only if no newer
                            // load-more has moved it. For example, a failed page 3 with the field
                            // still at 3 sets it to 2, so the next pull asks for page 3 again.
                            if (page > 1 && FollowUpRecordFragment.this.page == page) {
                                FollowUpRecordFragment.this.page = page - 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        fragmentFollowUpRecordSv.onFinishFreshAndLoad();
                        // A network failure rolls the counter back the same way a non-1 status
                        // does.
                        if (page > 1 && FollowUpRecordFragment.this.page == page) {
                            FollowUpRecordFragment.this.page = page - 1;
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null clears every pending post on this handler, not just one runnable.
        loadMoreHandler.removeCallbacksAndMessages(null);
    }
}
