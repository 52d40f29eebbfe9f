/*
 * Shows the paged list of every student clue (state 0) and loads its pages from the server into a
 * list that the adapter reads. onResume resets to page 1 and fetches. A footer pull raises page
 * and fetches the next page one second later. Each reply either replaces the list, appends to it
 * or only ends the footer's loading, and an empty-state layout swaps in when an unsearched first
 * page has no rows. A reply whose status is not 1 shows its message, and one fixed message also
 * wipes the stored login data and opens the login screen.
 */
package com.obveria.ranshu.view.activity.clue;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.ClueAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.ClueEntity;
import com.obveria.ranshu.push.JPushUtil;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.LoginActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.followup.FollowUpRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class ClueAllFragment extends BaseFragment implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {

    /**
     * One fragment per process: getInstance creates it on the first call and returns that same
     * object after.
     */
    private static ClueAllFragment instance;
    /**
     * Assigned by ClueAllFragment_ViewBinding from the layout, and null again after unbind.
     */
    ListView clueAllLv;
    SpringView clueAllSv;
    LinearLayout fragmentClueAllQueshengLl;
    /**
     * Shared with the adapter and changed in place, so every change is followed by
     * notifyDataSetChanged.
     */
    private List<ClueEntity> entities;
    private ClueAdapter adapter;
    /**
     * Page last asked for. onLoadmore raises it before fetching, and a failed fetch of that same
     * page lowers it again.
     */
    public int page = 1;
    /**
     * onLoadmore sends this text, but onResume always sends an empty string, so a resume reload
     * ignores it.
     */
    public String search = "";

    public ClueAllFragment() {
    }

    /**
     * The second null check inside the lock lets only one thread create the fragment when several
     * race on the first call.
     */
    public static ClueAllFragment getInstance() {
        if (null == instance) {
            synchronized (ClueAllFragment.class) {
                if (null == instance) {
                    instance = new ClueAllFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void initView(View view) {
        // Footer pulls reach this fragment's onLoadmore.
        clueAllSv.setListener(this);
    }

    @Override
    public void initData() {
        // The getData callbacks use entities and adapter, so both must exist before any reply
        // arrives.
        entities=new ArrayList<>();
        adapter=new ClueAdapter(context,entities);
        clueAllLv.setAdapter(adapter);
        // The header is off, so only pull-up loading is used. onRefresh does nothing.
        clueAllSv.setEnableHeader(false);
        DefaultFooter defaultFooter = new DefaultFooter(context);
        clueAllSv.setFooter(defaultFooter);
        clueAllLv.setOnItemClickListener(this);//设置ListView的点击事件
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads page 1 with no search text. The first-page branch
        // clears the list, so rows are not shown twice.
        page=1;
        getData("",page);
    }

    /**
     * 请求数据
     * @param search 搜索内容
     * @param page 分页页数
     */
    public void getData(String search, int page){
        //state=0全部
        OkGo.<String>post(AppConst.appUrl()+"/stuClue/getStuClueList").headers("token", MyApplication.UserPF.readUserToken()).tag(this)
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("user_key",MyApplication.UserPF.readUserKey())
                .params("pageNumber",page)
                .params("state",0)
                .params("stu_name",search)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // msg is read first because the failure branch shows it and checks it.
                        // Only status 1 counts as success.
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        if (status == 1) {//请求成功
                            String str = FastJsonUtils.getStr(response.body(), "data");
                            boolean firstPage = FastJsonUtils.getJsonResult(str, "firstPage");
                            boolean lastPage = FastJsonUtils.getJsonResult(str, "lastPage");
                            int totalRow = FastJsonUtils.getJsonInt(str, "totalRow");
                            String list = FastJsonUtils.getStr(str, "list");
                            //最大页页数
                            int totalPage = FastJsonUtils.getJsonInt(str, "totalPage");
                            // The first test that holds wins. Example: a request for page 3 with
                            // totalPage 2, lastPage true and firstPage false only ends the footer
                            // and keeps the list. The branch order also decides what an empty
                            // first page does.
                            if (lastPage && !firstPage&&page>totalPage) {//到底，没数据了
                                clueAllSv.onFinishFreshAndLoad();
                            } else if (totalRow == 0&&!search.isEmpty()) {//搜索无结果
                                Toast.makeText(context,"\u6682\u65e0\u641c\u7d22\u7ed3\u679c",Toast.LENGTH_SHORT).show();
                                entities.clear();
                                adapter.notifyDataSetChanged();
                            } else if (firstPage) {//第一页
                                entities.clear();
                                List<ClueEntity> clueEntities = FastJsonUtils.getObjectsList(list, ClueEntity.class);
                                entities.addAll(clueEntities);
                                adapter.notifyDataSetChanged();
                                //无数据的时候
                            } else if (totalRow==0) {//没数据，第一次加载转圈消失
                                clueAllSv.onFinishFreshAndLoad();
                            } else {//多页情况
                                List<ClueEntity> clueEntities = FastJsonUtils.getObjectsList(list, ClueEntity.class);
                                entities.addAll(clueEntities);
                                adapter.notifyDataSetChanged();
                                clueAllSv.onFinishFreshAndLoad();
                            }
                            //无数据的页面
                            if (search.isEmpty()&&page==1&&entities.size()==0) {
                                fragmentClueAllQueshengLl.setVisibility(View.VISIBLE);
                                clueAllSv.setVisibility(View.GONE);
                            } else {
                                fragmentClueAllQueshengLl.setVisibility(View.GONE);
                                clueAllSv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // When msg equals this fixed text, the login screen opens, every
                            // stored user value is reset to empty or 0, the push alias is cleared,
                            // and any live MainActivity and ClueActivity are finished. The toast
                            // below still shows.
                            if (msg.equals("\u767b\u5f55\u8fc7\u671f,\u8bf7\u91cd\u65b0\u767b\u5f55")) {//删除用户信息
                                startActivity(new Intent(context,LoginActivity.class));
                                MyApplication.UserPF.saveIsLogin(false);
                                MyApplication.UserPF.saveUserId(0);//	用户自增id
                                MyApplication.UserPF.saveUserName("");
                                MyApplication.UserPF.saveUserHeader("");
                                MyApplication.UserPF.saveUserKey("");
                                MyApplication.UserPF.saveSchoolKey("");
                                MyApplication.UserPF.saveUserPhone("");
                                MyApplication.UserPF.saveSchoolName("");
                                MyApplication.UserPF.saveUserRole("");
                                MyApplication.UserPF.saveUserToken("");
                                JPushUtil.setAlias(context,"",true);
                                if (MainActivity.instance != null) {
                                    MainActivity.instance.finish();
                                }
                                if (ClueActivity.instance != null) {
                                    ClueActivity.instance.finish();
                                }
                            }
                            //有其他错误，错误信息
                            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                            // Every failure ends the footer's loading before the page counter is
                            // checked.
                            clueAllSv.onFinishFreshAndLoad();
                            // The counter is lowered only when this reply is for the page the
                            // field still holds, so an older reply cannot undo a newer load.
                            // Example: a pull raises page to 3, the request fails, and page
                            // returns to 2, so the next pull asks for 3 again. Page 1 is never
                            // lowered.
                            if (page > 1 && ClueAllFragment.this.page == page) {
                                ClueAllFragment.this.page = page - 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows a toast, ends the footer and steps a load-more's
                        // page back. The list is left unchanged.
                        Toast.makeText(context, "\u6682\u65e0\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT).show();
                        clueAllSv.onFinishFreshAndLoad();
                        if (page > 1 && ClueAllFragment.this.page == page) {
                            ClueAllFragment.this.page = page - 1;
                        }
                    }
                });
    }

    @Override
    public void onLoadmore() {
        // The counter is raised at once, before the delayed request, so the rollback check
        // compares against this new value.
        ++page;
        // new Handler() posts to the calling thread's looper, so the request starts there one
        // second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field page is read when the delay ends, so it holds any change made during
                // that second.
                getData(search,page);
            }
        }, 1000);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clue_all;
    }

    /**
     * Bound to the add image by the binding class. Opens the add-clue screen with a fixed title
     * extra.
     */
    public void onViewClicked() {
        Intent intent=new Intent();
        intent.setClass(context,AddClueActivity.class);
        intent.putExtra("clueActivityTitle","\u6dfb\u52a0\u7ebf\u7d22");
        startActivity(intent);
    }

    /**
     * 列表item的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        intent.setClass(ClueAllFragment.this.context, FollowUpRecordActivity.class);
        // position is used as an index into entities, the same list given to the adapter, and the
        // row's student_key goes to the follow-up screen.
        intent.putExtra("student_key",entities.get(position).getStudent_key());
        ClueAllFragment.this.startActivity(intent);
    }
}
