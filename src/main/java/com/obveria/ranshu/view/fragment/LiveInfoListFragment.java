/*
 * Paged, searchable list of lives fetched from /live/getLiveList through MyOkGo, with a
 * pull-to-refresh layout driving refresh and load-more. pageNumber and searchName are shared
 * state: refreshing resets the page to 1, loading more increments it, and both call getData, which
 * sends the current keyword and page. onSuccess replaces the list for page 1 and appends for later
 * pages, while onError undoes a failed increment. Typing in the search box, tapping its right
 * drawable, and coming back from the create or detail screens with matching result codes all
 * trigger a refresh, and tapping an item opens the detail screen for its live key.
 */
package com.obveria.ranshu.view.fragment;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.live.LiveListAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.live.LiveListBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ViewUtils;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.live.CreateLiveActivity;
import com.obveria.ranshu.view.activity.live.LiveDetailActivity;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;

/**
 * <p>直播列表</p>
 */

public class LiveInfoListFragment extends BaseFragment implements OnRecyclerItemListener, MyOkGo.NetResultCallback, ConstraintQuestEdiText.ConstraintQuestTextWatcher, DrawableEditText.OnDrawableRightListener, OnRefreshLoadMoreListener {

    @BindView(R.id.et_input_live_name)
    ConstraintQuestEdiText etInputLiveName;
    @BindView(R.id.rv_live_list)
    RecyclerView rvLiveList;
    @BindView(R.id.srl_live_list)
    SmartRefreshLayout srlLiveList;
    @BindView(R.id.rl_live_list_back)
    View rl_live_list_back;
    @BindView(R.id.status_view)
    View status_view;

    private LiveListAdapter liveListAdapter;
    /**
     * One-based page index; any value above 1 makes the next successful response append rather
     * than replace.
     */
    private int pageNumber = 1;
    /**
     * Keyword sent with each request; stays null until the search text first changes or is
     * cleared.
     */
    private String searchName;
    /**
     * Empty-state view, looked up by hand in initView and shown instead of the list when the
     * adapter has no items.
     */
    private View layout_not_data;

    @Override
    public void initView(View view) {
        layout_not_data = view.findViewById(R.id.layout_not_data);
        // The back button is hidden when hosted by MainActivity; in any other host it stays
        // visible so it can finish that activity.
        if(getActivity() instanceof MainActivity){
            rl_live_list_back.setVisibility(View.GONE);
        }

        // The fragment itself receives the search box's text changes and right-drawable taps.
        etInputLiveName.setConstraintTextChangedListener(this);
        etInputLiveName.setOnDrawableRightListener(this);

        initList();
    }

    private void initList() {
        srlLiveList.setOnRefreshLoadMoreListener(this);
        liveListAdapter = new LiveListAdapter();
        rvLiveList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLiveList.setAdapter(liveListAdapter);
        liveListAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_live_info_list;
    }

    @Override
    public void onResume() {
        // No request here; the first load comes from initData, and later reloads come from
        // refresh, load-more, search or returning results.
        super.onResume();
    }

    @Override
    public void initData() {
        // autoRefresh shows the refresh header and fires onRefresh, which sends the first page
        // request.
        srlLiveList.autoRefresh();
    }

    private void refreshData() {
        this.pageNumber = 1;
        getData();
    }

    private void loadMoreData() {
        // The page is advanced before the request; onError rolls it back, so if page 2 fails the
        // next load-more asks for page 2 again.
        pageNumber++;
        getData();
    }

    private void getData() {
        // The response is parsed into the LiveListBean passed to send, which is the type onSuccess
        // checks for.
        PostRequest postRequest = MyOkGo.getPostRequest("/live/getLiveList", this);
        postRequest.params("institution_key", MyApplication.UserPF.readInstitutionKey());
        postRequest.params("user_key", MyApplication.UserPF.readUserKey());
        // May be null before any typing, or an empty string after the clear drawable is tapped.
        postRequest.params("keyword", searchName);
        postRequest.params("pageNumber", pageNumber);
        MyOkGo.send(postRequest, this, new LiveListBean());
    }

    @OnClick({R.id.rl_live_list_back, R.id.rl_live_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_live_list_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.rl_live_create:
                Intent intent = new Intent(getActivity(), CreateLiveActivity.class);
                // Request code REQUEST_CREATE_LIVE is matched against result RESULT_CREATE_LIVE in
                // onActivityResult.
                startActivityForResult(intent, IntentCode.REQUEST_CREATE_LIVE);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object item) {
        // Items of any other type are ignored.
        if (item instanceof LiveListBean.LiveListData.ListBean) {
            LiveListBean.LiveListData.ListBean listBean = (LiveListBean.LiveListData.ListBean) item;
            Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
            intent.putExtra("liveKey", listBean.getLive_key());
            // Request code REQUEST_LIVE_DETAIL is matched against result RESULT_LIVE_DETAIL in
            // onActivityResult.
            startActivityForResult(intent, IntentCode.REQUEST_LIVE_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload after a live is created or changed in its detail page
        if (requestCode == IntentCode.REQUEST_CREATE_LIVE && resultCode == IntentCode.RESULT_CREATE_LIVE) {
            refreshData();
        } else if (requestCode == IntentCode.REQUEST_LIVE_DETAIL && resultCode == IntentCode.RESULT_LIVE_DETAIL) {
            refreshData();
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean instanceof LiveListBean) {
            LiveListBean liveListBean = (LiveListBean) baseBean;
            LiveListBean.LiveListData data = liveListBean.getData();
            // With no data the refresh and load-more indicators are closed, and both the list and
            // the empty-state view are left as they were.
            if (data == null) {
                ViewUtils.closeRefresh(srlLiveList);
                return;
            }
            // The last page disables further load-more but its items are still shown below.
            if (data.isLastPage()) {
                srlLiveList.finishLoadMoreWithNoMoreData();
            }
            // Example: after a refresh pageNumber is 1, so the list is replaced; after two
            // load-mores it is 3, so the items are appended.
            if (pageNumber <= 1) {
                srlLiveList.finishRefresh();
                liveListAdapter.refreshData(data.getList());
            } else {
                srlLiveList.finishLoadMore();
                liveListAdapter.addDatas(data.getList());
            }

            // The list is shown when the adapter holds at least one item, otherwise the
            // empty-state view.
            ViewUtils.setListViewShowOrHide(rvLiveList, layout_not_data, liveListAdapter.getSize() > 0);
        }
    }

    @Override
    public void onError(int code, String msg, String errorInfo) {
        ViewUtils.closeRefresh(srlLiveList);
        // Only a load-more increment is undone; page 1 is never decremented below 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        ViewUtils.setListViewShowOrHide(rvLiveList, layout_not_data, liveListAdapter.getSize() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a new request from page 1 with the current text.
        searchName = s.toString();
        refreshData();
    }

    @Override
    public void onDrawableRightClick() {
        // Sends an empty keyword and reloads from page 1.
        searchName = "";
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Called by the refresh layout when the user pulls up for the next page.
        loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Called by the refresh layout on pull-down and by autoRefresh.
        refreshData();
    }
}
