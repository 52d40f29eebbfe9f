/*
 * Shows the operation record list page by page, with pull-to-refresh and load-more. currentPage is
 * the only paging state: refresh sets it to 1, load-more raises it before the request, and onError
 * lowers it after a failed later page. Each reply replaces the list when the page is 1 and appends
 * to it otherwise.
 */
package com.obveria.ranshu.view.activity.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.home.HomeOperationAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.home.OperationRecordBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.widget.TitleBar;

import java.util.List;

/**
 * @description: 获取操作记录列表
 */
public class OperationListActivity extends BaseActivity implements OnRefreshLoadMoreListener, MyOkGo.NetResultCallback {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.rv_operation_list)
    RecyclerView rvOperationList;
    @BindView(R.id.srl_operation_list)
    SmartRefreshLayout srlOperationList;

    private HomeOperationAdapter homeOperationAdapter;

    /**
     * Page of the next or last request, starting at 1; sent as pageNum.
     */
    private int currentPage=1;

    @Override
    protected int getLayout() {
        return R.layout.activity_operation_list;
    }

    @Override
    protected void initView() {
        tbTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        homeOperationAdapter = new HomeOperationAdapter();
        rvOperationList.setLayoutManager(new LinearLayoutManager(this));
        rvOperationList.setAdapter(homeOperationAdapter);

        srlOperationList.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and fires onRefresh, which loads page 1.
        srlOperationList.autoRefresh();
    }

    private void getOperationRecord(){
        PostRequest request = MyOkGo.getPostRequest("/appHomePage/getActionRecord", this);
        // Each request sends the user and institution keys with the current page.
        request.params("user_key", MyApplication.UserPF.readUserKey())
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .params("pageNum",currentPage);
        MyOkGo.send(request,this,new OperationRecordBean());
    }


    @Override
    public void onLoadMore(RefreshLayout pRefreshLayout) {
        loadMore();

    }

    @Override
    public void onRefresh(RefreshLayout pRefreshLayout) {
        refreshListData();
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // Both indicators are stopped on success, whichever one started the request.
        if (srlOperationList.isRefreshing()) {
            srlOperationList.finishRefresh();
        }
        if (srlOperationList.isLoading()) {
            srlOperationList.finishLoadMore();
        }

        if (baseBean instanceof  OperationRecordBean){
            OperationRecordBean operationRecordBean= (OperationRecordBean) baseBean;
            List<OperationRecordBean.ActionBean> action = operationRecordBean.getAction();
            // A reply without an action list is ignored; after a load-more, currentPage stays
            // raised.
            if (action == null){
                return;
            }
            // Example: after page 1, a load-more sets currentPage to 2 and these rows are added
            // below; a refresh resets it to 1 and they replace the list.
            if (currentPage<=1){
                homeOperationAdapter.refreshData(action);
            }else {
                homeOperationAdapter.addDatas(action);
            }


        }
    }

    public void refreshListData() {
        currentPage = 1;
        getOperationRecord();

    }


    private void loadMore() {
        // Raised before the request so getOperationRecord sends the next page; onError lowers it
        // if that page fails.
        currentPage++;
        getOperationRecord();
    }

    /**
     * A failure only stops the indicators and steps a load-more's page back. No message is shown
     * and the list is kept.
     */
    @Override
    public void onError(int what, String error, String url) {
        if (srlOperationList.isRefreshing()) {
            srlOperationList.finishRefresh();
        }
        if (srlOperationList.isLoading()) {
            srlOperationList.finishLoadMore();
        }
        if (currentPage > 1) {
            currentPage--;
        }
    }
}
