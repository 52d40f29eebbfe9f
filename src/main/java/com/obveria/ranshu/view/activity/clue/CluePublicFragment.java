/*
 * Loads a clue list page by page from /stuClue/getStuClueList (sending state 2) and shows it in a
 * ListView inside a SpringView that only loads more at the bottom. onResume restarts at page 1
 * with no name filter, and onLoadmore raises the shared page field and asks for the next page with
 * the search field. getData's callback then replaces, appends to or keeps the shared entities list
 * before notifying the adapter. A failed request that is still the latest steps the page back.
 * Tapping a row opens the follow-up screen for that clue, and the add button opens the clue
 * editor.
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

public class CluePublicFragment extends BaseFragment implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {
    private static CluePublicFragment instance;
    /**
     * Next page to request: reset to 1 by onResume, raised by onLoadmore, and stepped back by
     * getData when the latest request fails.
     */
    public int page = 1;
    public String search = "";
    ListView cluePublicLv;
    SpringView cluePublicSv;
    /**
     * Shown in place of the SpringView when an unfiltered first page returns no rows.
     */
    LinearLayout fragmentCluePublicQueshengLl;
    /**
     * Rows behind the adapter; getData changes this list in place and then calls
     * notifyDataSetChanged, and onItemClick indexes it by row position.
     */
    private List<ClueEntity> entities;
    private ClueAdapter adapter;

    /**
     * Returns one shared fragment; the null check is repeated under the class lock so a thread
     * that waited there reuses the fragment already made.
     */
    public static CluePublicFragment getInstance() {
        if (instance == null) {
            synchronized (CluePublicFragment.class) {
                if (instance == null) {
                    instance = new CluePublicFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void initView(View view) {
        //设置监听
        cluePublicSv.setListener(this);
    }

    @Override
    public void initData() {
        entities = new ArrayList<>();
        adapter = new ClueAdapter(context, entities);
        cluePublicLv.setAdapter(adapter);

        //设置不能刷新
        cluePublicSv.setEnableHeader(false);
        //设置能够加载
        cluePublicSv.setFooter(new DefaultFooter(context));
        cluePublicLv.setOnItemClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clue_public;
    }

    @Override
    public void onResume() {
        super.onResume();
        //公开线索
        page = 1;
        // Runs on every resume, so coming back from the add or follow-up screens reloads page 1,
        // which the firstPage branch uses to replace the list.
        getData("", page);
    }

    /**
     * Inside the callback, plain page is this argument and CluePublicFragment.this.page is the
     * field, which may have moved on while the request was in flight.
     */
    public void getData(String searchName, int page) {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getStuClueList")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("pageNumber", page)
                .params("state", 2)
                .params("stu_name", searchName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        int staus = FastJsonUtils.getJsonInt(response.body(), "status");
                        if (staus == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            //首页
                            boolean firstPage = FastJsonUtils.getJsonResult(data, "firstPage");
                            //尾页
                            boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                            //总条数
                            int totalRow = FastJsonUtils.getJsonInt(data, "totalRow");
                            //数据
                            String list = FastJsonUtils.getStr(data, "list");
                            //总页数
                            int totalPage = FastJsonUtils.getJsonInt(data, "totalPage");

                            // Example: with totalPage 3, a load for page 4 gets lastPage true and
                            // firstPage false, so only the footer is closed and the rows stay.
                            if (lastPage && !firstPage && page > totalPage) {
                                cluePublicSv.onFinishFreshAndLoad();
                            } else if (totalRow == 0 && !searchName.isEmpty()) {
                                // A name search with no matches empties the list so earlier rows
                                // don't stay on screen under the search.
                                Toast.makeText(context, "暂无搜索结果", Toast.LENGTH_SHORT).show();
                                entities.clear();
                                adapter.notifyDataSetChanged();
                            } else if (totalRow == 0) {
                                cluePublicSv.onFinishFreshAndLoad();
                            } else if (firstPage) {
                                // Replacing rather than appending is what drops rows gathered by
                                // earlier load-more calls.
                                entities.clear();
                                List<ClueEntity> objectsList = FastJsonUtils.getObjectsList(list, ClueEntity.class);
                                entities.addAll(objectsList);
                                adapter.notifyDataSetChanged();
                            } else {
                                List<ClueEntity> objectsList = FastJsonUtils.getObjectsList(list, ClueEntity.class);
                                entities.addAll(objectsList);
                                cluePublicSv.onFinishFreshAndLoad();
                                adapter.notifyDataSetChanged();
                            }

                            // The placeholder appears only for an unfiltered page-1 request that
                            // left no rows; an empty search result keeps the SpringView visible.
                            if (searchName.isEmpty() && page == 1 && entities.size() == 0) {
                                fragmentCluePublicQueshengLl.setVisibility(View.VISIBLE);
                                cluePublicSv.setVisibility(View.GONE);
                            } else {
                                fragmentCluePublicQueshengLl.setVisibility(View.GONE);
                                cluePublicSv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            // Steps the field back only if it still equals the failed page, so a
                            // reset by onResume isn't overwritten. Example: onLoadmore sets page
                            // to 3, the request fails, page becomes 2, and the next load asks for
                            // 3 again.
                            if (page > 1 && CluePublicFragment.this.page == page) {
                                CluePublicFragment.this.page = page - 1;
                            }
                            cluePublicSv.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        if (page > 1 && CluePublicFragment.this.page == page) {
                            CluePublicFragment.this.page = page - 1;
                        }
                        cluePublicSv.onFinishFreshAndLoad();
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    /**
     * The page number goes up before the request is sent, so an empty load still leaves it
     * advanced. This request uses the search field, not the empty name used by onResume.
     */
    @Override
    public void onLoadmore() {
        //自动执行预留时间
        page++;
        // The page field is read when the runnable runs a second later, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(search, page);

            }
        }, 1000);
    }

    /**
     * Bound to clicks on clue_public_iv; the title extra selects add mode, while
     * FollowUpDetailsFragment sends another title plus a student_key to edit.
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(context, AddClueActivity.class);
        intent.putExtra("clueActivityTitle", "添加线索");

        startActivity(intent);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(context, FollowUpRecordActivity.class);
        // FollowUpDetailsFragment reads a student_key extra of this same name from its activity's
        // intent.
        intent.putExtra("student_key", entities.get(position).getStudent_key());
        startActivity(intent);
    }
}
