/*
 * Shows a paged, pull-to-refresh list of clue records fetched by POST from
 * "/stuClue/getStuClueList", filtered by a state and a name search that are set from outside. The
 * page field is the one piece of shared state. refreshData resets it to 1 and loadMore increments
 * it, and the shared onSuccess and onError callbacks read it to decide whether to replace or
 * append rows and which indicator to finish. Tapping a row opens ClueDetailActivity with the row's
 * student_key, and when that screen returns RESULT_CLUE_DETAIL the list reloads from page 1.
 */
package com.obveria.ranshu.view.activity.clue;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.NewClueAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.ClueEntity;
import com.obveria.ranshu.entity.clue.ClueListBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ViewUtils;

public class ClueFragment extends BaseFragment implements OnRefreshLoadMoreListener, OnRecyclerItemListener,
        MyOkGo.NetResultCallback {


    @BindView(R.id.rv_clue_list)
    RecyclerView rvClueList;
    @BindView(R.id.srl_clue_list)
    SmartRefreshLayout srlClueList;
    private NewClueAdapter newClueAdapter;
    /**
     * Last page number requested. A value of 1 means the next response replaces the list, and
     * anything higher means it is appended.
     */
    private int page;
    private View layout_not_data;
    /**
     * State and search are sent with every request. Their setters only store the value, so a
     * change takes effect on the next refreshData or loadMore call.
     */
    private int state;
    private String current;

    /**
     * Starts empty rather than null, so stu_name is sent as an empty string until setSearch
     * supplies something else.
     */
    private String search = "";

    public void setSearch(String search) {
        this.search = search;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clue;
    }

    @Override
    public void initView(View view) {
        layout_not_data = view.findViewById(R.id.layout_not_data);
        initList();
    }

    private void initList() {
        srlClueList.setOnRefreshLoadMoreListener(this);
        newClueAdapter = new NewClueAdapter();
        rvClueList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClueList.setAdapter(newClueAdapter);
        newClueAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The first load happens only if the fragment is already marked visible. Otherwise it
        // waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    public void refreshData(){
        page = 1;
        getData(search, page);
    }

    private void loadMore() {
        page++;
        getData(search, page);
    }

    /**
     * Keys come from MyApplication.UserPF on each call, and pageNumber is the argument given. The
     * response is parsed into a fresh ClueListBean and delivered to this fragment's onSuccess or
     * onError.
     */
    public void getData(String stu_name, int page) {
        PostRequest request = MyOkGo.getPostRequest("/stuClue/getStuClueList", this);
        request.params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("pageNumber", page)
                .params("state", state)
                .params("stu_name", stu_name)
                .params("institution_key", MyApplication.UserPF.readInstitutionKey());
        MyOkGo.send(request, this,
                new ClueListBean());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The srlClueList null check skips a visibility hint that arrives before the views are
        // bound. In that case initData performs the first load.
        if (isVisible() && isVisibleToUser && srlClueList != null) {
            // 每次都会刷新列表
            refreshData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object o) {
        ClueEntity clueEntity = (ClueEntity) o;

        Intent intent = new Intent();
        intent.setClass(context, ClueDetailActivity.class);
        intent.putExtra("student_key", clueEntity.getStudent_key());
        // Request code REQUEST_CLUE_DETAIL is matched in onActivityResult.
        startActivityForResult(intent, IntentCode.REQUEST_CLUE_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for result code RESULT_CLUE_DETAIL; other results leave it
        // unchanged.
        if (requestCode == IntentCode.REQUEST_CLUE_DETAIL && resultCode == IntentCode.RESULT_CLUE_DETAIL) {
            refreshData();
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // Responses of any other bean type are ignored. A null data payload returns early, leaving
        // both the list and the indicators untouched.
        if (baseBean instanceof  ClueListBean) {
            ClueListBean.ClueListInfo listInfo =  ((ClueListBean) baseBean).getData();
            if (listInfo == null) return;
            // Marking no more data happens before the branch below, so it applies even to a
            // refresh. For example, a page-1 response flagged as the last page replaces the list
            // and disables load-more.
            if (listInfo.isLastPage()) srlClueList.finishLoadMoreWithNoMoreData();
            // For example, page 1 replaces the adapter's rows, while page 3 appends to them.
            if (page <= 1) {
                srlClueList.finishRefresh();
                newClueAdapter.refreshData(listInfo.getList());
            } else {
                srlClueList.finishLoadMore();
                newClueAdapter.addDatas(listInfo.getList());
            }
            // Passes true only when the adapter holds at least one item, so the empty layout and
            // the list swap based on the merged result, not on this page alone.
            ViewUtils.setListViewShowOrHide(rvClueList, layout_not_data, newClueAdapter.getSize() <= 0 ? false : true);
        }
    }

    @Override
    public void onError(int status, String msg, String url) {
        // On error the adapter keeps its items; the pending refresh or load-more is finished, a
        // failed load-more steps the page back, and the empty layout's visibility is checked again.
        if (page <= 1) {
            srlClueList.finishRefresh();
        } else {
            srlClueList.finishLoadMore();
            // For example, a failed request for page 3 leaves page at 2, so the next load-more
            // asks for page 3 again.
            page--;
        }
        ViewUtils.setListViewShowOrHide(rvClueList, layout_not_data, newClueAdapter.getSize() <= 0 ? false : true);
        // The same short toast appears for every failure, whatever the status or message.
        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
    }

}
