/*
 * Shows the user's quick-entry functions in a five-column grid and the remaining functions in a
 * vertical list. Both are filled from a single POST to "/appHomePage/getAppButton" carrying the
 * user and school keys. onSuccess refreshes both adapters from the same AllFunctionBean. Tapping a
 * grid item hands its name to FunctionManager to open the matching screen. The edit button opens
 * AllFunctionEditActivity, and when that returns RESULT_EDIT_FUNCTION the data reloads and
 * RESULT_ALL_FUNCTION is passed back to this activity's caller.
 */
package com.obveria.ranshu.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.home.HomeQuickEntranceAdapter;
import com.obveria.ranshu.adapter.home.OtherFunctionListAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.home.AllFunctionBean;
import com.obveria.ranshu.entity.home.HomeBean;
import com.obveria.ranshu.manager.FunctionManager;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.widget.TitleBar;

import java.util.List;

public class AllFunctionActivity extends BaseActivity implements MyOkGo.NetResultCallback, OnRecyclerItemListener {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_other_function)
    RecyclerView rvOtherFunction;
    @BindView(R.id.rv_my_function)
    RecyclerView rvMyFunction;

    private OtherFunctionListAdapter otherFunctionAdapter;
    private HomeQuickEntranceAdapter homeQuickEntranceAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_all_function;
    }

    @Override
    protected void initView() {
        // Both adapters must exist before a response arrives, because onSuccess calls refreshData
        // on each without a null check.
        initOtherList();
        initMyFunction();
    }

    private void initOtherList() {
        otherFunctionAdapter = new OtherFunctionListAdapter();
        // This list gets no item listener, so only the grid's items react to taps on this screen.
        rvOtherFunction.setLayoutManager(new LinearLayoutManager(this));
        rvOtherFunction.setAdapter(otherFunctionAdapter);
    }

    @Override
    protected void initData() {
        getAllFuncitionData();
    }

    private void getAllFuncitionData() {
        PostRequest request = MyOkGo.getPostRequest("/appHomePage/getAppButton",  this);
        request.params("user_key", MyApplication.UserPF.readUserKey())
                .params("school_key", MyApplication.UserPF.readSchoolKey());

        MyOkGo.send(request, this, new AllFunctionBean());
    }

    private void initMyFunction() {
        homeQuickEntranceAdapter = new HomeQuickEntranceAdapter();

        // With five columns, for example, seven entries fill one row of five and a second row of
        // two.
        rvMyFunction.setLayoutManager(new GridLayoutManager(this, 5));
        rvMyFunction.setAdapter(homeQuickEntranceAdapter);

        homeQuickEntranceAdapter.setOnItemClickListener(this);

    }


    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        Intent intent = new Intent(this, AllFunctionEditActivity.class);
        // Request code REQUEST_EDIT_FUNCTION is matched in onActivityResult to detect a return from
        // the editor.
        startActivityForResult(intent, IntentCode.REQUEST_EDIT_FUNCTION);
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean instanceof  AllFunctionBean) {
            AllFunctionBean bean = (AllFunctionBean) baseBean;
            List<HomeBean.QuickEntryButtonsBean> myFuncitons = bean.getQuickEntryButtons();
            // Both lists are handed to the adapters exactly as returned, each replacing that
            // adapter's previous contents.
            homeQuickEntranceAdapter.refreshData(myFuncitons);

            List<AllFunctionBean.NewlistBean> otherFuntions = bean.getNewlist();
            otherFunctionAdapter.refreshData(otherFuntions);
        }
    }

    /**
     * A failed request leaves both lists as they were and shows nothing to the user.
     */
    @Override
    public void onError(int status, String msg, String url) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the editor returns RESULT_EDIT_FUNCTION the lists reload, and RESULT_ALL_FUNCTION
        // is set as this activity's own result.
        if (requestCode == IntentCode.REQUEST_EDIT_FUNCTION && resultCode == IntentCode.RESULT_EDIT_FUNCTION) {
            // Reloads by sending the request again rather than reading anything from the editor's
            // result Intent.
            initData();
            setResult(IntentCode.RESULT_ALL_FUNCTION);
        }
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object o) {
        // Only quick-entry items trigger navigation, and the target screen is chosen by the item's
        // name string. Any other object is ignored.
        if (o instanceof HomeBean.QuickEntryButtonsBean) {

            HomeBean.QuickEntryButtonsBean quickEntryButtonsBean = (HomeBean.QuickEntryButtonsBean) o;
            FunctionManager.skipActivityForClass(this, quickEntryButtonsBean.getName());

        }
    }
}
