/*
 * Shows the paged list of the current user's own student clues (state 1) and fills the list that
 * the adapter reads from server pages. onResume resets to page 1 and fetches. A footer pull raises
 * page and fetches the next page after one second. Each reply replaces the list, appends to it or
 * only ends the footer. A reply whose status is not 1 shows its message and lowers the counter of
 * a failed load-more, with no logout handling. Tapping a row opens its follow-up records, and the
 * add image opens the add-clue screen.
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
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.followup.FollowUpRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class ClueMyFragment extends BaseFragment implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {

    /**
     * One fragment per process, created lazily by getInstance.
     */
    private static ClueMyFragment instance;
    /**
     * Assigned by ClueMyFragment_ViewBinding and null again after unbind.
     */
    ListView clueMyLv;
    SpringView clueMySv;
    LinearLayout fragmentClueMyQueshengLl;
    /**
     * Shared with the adapter and refilled in place, so changes are followed by
     * notifyDataSetChanged.
     */
    private List<ClueEntity> entities;
    private ClueAdapter adapter;
    /**
     * Page last asked for. A failed fetch of this same page steps it back by one.
     */
    public int page = 1;
    /**
     * Only onLoadmore sends this text. onResume sends an empty string.
     */
    public String search = "";

    public ClueMyFragment() {
    }

    /**
     * The second check inside the lock lets only one thread build the fragment on first use.
     */
    public static ClueMyFragment getInstance() {
        if (null == instance) {
            synchronized (ClueMyFragment.class) {
                if (null == instance) {
                    instance = new ClueMyFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void initView(View view) {
        // Footer pulls call onLoadmore here.
        clueMySv.setListener(this);
    }

    @Override
    public void initData() {
        entities=new ArrayList<>();
        adapter=new ClueAdapter(context,entities);
        clueMyLv.setAdapter(adapter);
        // The header is off, so onRefresh, which is empty, is never needed for pull-down.
        clueMySv.setEnableHeader(false);
        DefaultFooter defaultFooter = new DefaultFooter(context);
        clueMySv.setFooter(defaultFooter);
        clueMyLv.setOnItemClickListener(this);//设置ListView的点击事件
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads from page 1 with no search text.
        page=1;
        getData("",page);
    }

    /**
     * 请求数据
     * @param search 搜索内容
     * @param page 分页页数
     */
    public void getData(String search, int page){
        //state=1我的
        OkGo.<String>post(AppConst.appUrl()+"/stuClue/getStuClueList").tag(this).headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("user_key",MyApplication.UserPF.readUserKey())
                .params("pageNumber",page)
                .params("state",1)
                .params("stu_name",search)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only status 1 is treated as success. msg is kept for the toast in the
                        // failure branch.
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
                            // The first matching test wins. Example: page 4 with totalPage 3,
                            // lastPage true and firstPage false only ends the footer.
                            if (lastPage && !firstPage&&page>totalPage) {//到底，没数据了
                                clueMySv.onFinishFreshAndLoad();
                            } else if (totalRow == 0&&!search.isEmpty()) {//搜索无结果
                                Toast.makeText(context,"\u6682\u65e0\u641c\u7d22\u7ed3\u679c",Toast.LENGTH_SHORT).show();
                                entities.clear();
                                adapter.notifyDataSetChanged();
                            } else if (totalRow==0) {//没数据，第一次加载转圈消失
                                clueMySv.onFinishFreshAndLoad();
                            } else if (firstPage) {//第一页
                                entities.clear();
                                List<ClueEntity> clueEntities = FastJsonUtils.getObjectsList(list, ClueEntity.class);
                                entities.addAll(clueEntities);
                                adapter.notifyDataSetChanged();
                            } else {//多页情况
                                List<ClueEntity> clueEntities = FastJsonUtils.getObjectsList(list, ClueEntity.class);
                                entities.addAll(clueEntities);
                                clueMySv.onFinishFreshAndLoad();
                                adapter.notifyDataSetChanged();
                            }
                            //无数据的页面
                            if (search.isEmpty()&&page==1&&entities.size()==0) {
                                fragmentClueMyQueshengLl.setVisibility(View.VISIBLE);
                                clueMySv.setVisibility(View.GONE);
                            } else {
                                fragmentClueMyQueshengLl.setVisibility(View.GONE);
                                clueMySv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any non-success status shows the server message and ends the footer.
                            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                            clueMySv.onFinishFreshAndLoad();
                            // The counter is lowered only if the field still holds the failed
                            // page, so a late reply cannot undo a newer load. Example: page 2
                            // fails, and the field goes back to 1. Page 1 is never lowered.
                            if (page > 1 && ClueMyFragment.this.page == page) {
                                ClueMyFragment.this.page = page - 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error follows the same path: toast, end the footer, roll back
                        // a failed load-more page. The list is unchanged.
                        Toast.makeText(context, "\u6682\u65e0\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT).show();
                        clueMySv.onFinishFreshAndLoad();
                        if (page > 1 && ClueMyFragment.this.page == page) {
                            ClueMyFragment.this.page = page - 1;
                        }
                    }
                });
    }

    @Override
    public void onLoadmore() {
        // Raised before the delay, so the rollback check sees the new value.
        ++page;
        // Posted to the calling thread's looper and run one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is read when the delay ends, not when the pull happens.
                getData(search,page);
            }
        }, 1000);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clue_my;
    }

    /**
     * Bound to the add image. Opens the add-clue screen with a fixed title extra.
     */
    public void onViewClicked() {
        Intent intent=new Intent();
        intent.setClass(context,AddClueActivity.class);
        intent.putExtra("clueActivityTitle","\u6dfb\u52a0\u7ebf\u7d22");
        startActivity(intent);
    }

    /**
     * 列表item的点击事件
     * @param parent The AdapterView where the click happened.
     * @param view The view within the AdapterView that was clicked (this
     *            will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes entities, the adapter's list, to pick the student_key passed to the
        // follow-up screen.
        Intent intent=new Intent();
        intent.setClass(ClueMyFragment.this.context, FollowUpRecordActivity.class);
        intent.putExtra("student_key",entities.get(position).getStudent_key());
        ClueMyFragment.this.startActivity(intent);
    }
}
