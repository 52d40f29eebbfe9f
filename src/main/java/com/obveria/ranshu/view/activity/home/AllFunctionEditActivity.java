/*
 * Lets the user edit which quick-entry buttons they keep: a four-column grid holds the chosen
 * buttons, and a list below holds all buttons in groups. initData loads both lists from the
 * server, and onSuccess fills the grid and clears the chosen flag on grouped buttons that are not
 * in it. Taps in the grid remove a button and clear its flag in the groups, and onItemChildClick
 * moves buttons between the groups and the grid. Confirming the title's right-hand action posts
 * the grid's ids in order, and the save reply closes the page with a result code.
 */
package com.obveria.ranshu.view.activity.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.home.EditFunctionAdapter;
import com.obveria.ranshu.adapter.home.EditFunctionListAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.home.AllFunctionBean;
import com.obveria.ranshu.entity.home.HomeBean;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.QMUIUtils;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 功能编辑页面
 */
public class AllFunctionEditActivity extends BaseActivity implements MyOkGo.NetResultCallback, OnRecyclerItemListener, CircleDialogUtils.DefaultInterface {
    @BindView(R.id.rv_my_edit_function)
    RecyclerView rvMyEditFunction;
    @BindView(R.id.rv_other_edit_function)
    RecyclerView rvOtherEditFunction;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    /**
     * Adapter for the grid of chosen buttons; its data list is the order that saveFunction sends.
     */
    private EditFunctionAdapter editFunctionAdapter;
    private EditFunctionListAdapter editFunctionListAdapter;
    /**
     * Grouped buttons from the last load; stays null until a load succeeds, which
     * notifyOtherListChange checks.
     */
    private List<AllFunctionBean.NewlistBean> newlist;
    /**
     * Loading dialog shown only by saveFunction and dismissed by either callback when still
     * showing.
     */
    private QMUITipDialog qmuiTipDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_all_function_edit;
    }

    @Override
    protected void initView() {
        // Saving waits for the confirm dialog: onAffirm calls saveFunction and onCancel does
        // nothing.
        tbTitle.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleDialogUtils.showAffirm(AllFunctionEditActivity.this, "确认保存？", AllFunctionEditActivity.this);
            }
        });

        initMyEditList();
        initOtherEditList();
    }

    @Override
    protected void initData() {
        getAllFuncitionData();
    }

    /**
     * Posts the grid's button ids as strings in display order, so a grid with ids 7 then 3 sends
     * buttonIdList[]=7 and buttonIdList[]=3 as repeated URL parameters beside the two key
     * parameters.
     */
    private void saveFunction() {
        qmuiTipDialog = QMUIUtils.showDialog(this, "加载中...", QMUITipDialog.Builder.ICON_TYPE_LOADING);
        List<HomeBean.QuickEntryButtonsBean> datas = editFunctionAdapter.getDatas();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(datas.get(i).getId() + "");
        }
        PostRequest request = MyOkGo.getPostRequest("/appHomePage/changeQuickEntryButton", this);
        request.params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("user_key", MyApplication.UserPF.readUserKey());

        request.addUrlParams("buttonIdList[]", list);
        MyOkGo.send(request, this, new BaseBean());

    }

    /**
     * Requests the grid and grouped lists together; the reply parses into AllFunctionBean, which
     * is how onSuccess tells it from the save reply.
     */
    private void getAllFuncitionData() {
        PostRequest request = MyOkGo.getPostRequest("/appHomePage/getAppButton", this);
        request.params("user_key", MyApplication.UserPF.readUserKey()).
                params("school_key", MyApplication.UserPF.readSchoolKey());
        MyOkGo.send(request, this, new AllFunctionBean());
    }

    private void initOtherEditList() {

        editFunctionListAdapter = new EditFunctionListAdapter();
        // Turning off change animations lets notifyItemChanged rebind a group row in place instead
        // of cross-fading it on each toggle.
        RecyclerView.ItemAnimator itemAnimator = rvOtherEditFunction.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
            animator.setSupportsChangeAnimations(false);
        }
        rvOtherEditFunction.setLayoutManager(new LinearLayoutManager(this));
        rvOtherEditFunction.setAdapter(editFunctionListAdapter);
    }

    private void initMyEditList() {
        editFunctionAdapter = new EditFunctionAdapter();
        // Four columns; item taps come back through onItemClick.
        rvMyEditFunction.setLayoutManager(new GridLayoutManager(this, 4));
        rvMyEditFunction.setAdapter(editFunctionAdapter);
        editFunctionAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onSuccess(BaseBean baseBean) {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        // Only the load request parses into AllFunctionBean. Any other reply here comes from the
        // save request, so it sets result code RESULT_EDIT_FUNCTION, closes the page and toasts the
        // server message.
        if (baseBean instanceof AllFunctionBean) {
            AllFunctionBean allFunctionBean = (AllFunctionBean) baseBean;
            List<HomeBean.QuickEntryButtonsBean> quickEntryButtons = allFunctionBean.getQuickEntryButtons();

            editFunctionAdapter.refreshData(quickEntryButtons);

            // Marks every grouped button not in the grid as not chosen, matched by the bean's
            // equals; buttons found in the grid keep the flag they were parsed with.
            newlist = allFunctionBean.getNewlist();
            for (int i = 0; i < newlist.size(); i++) {
                List<HomeBean.QuickEntryButtonsBean> quickEntryButtonsBeans = newlist.get(i).getList();
                for (int j = 0; j < quickEntryButtonsBeans.size(); j++) {
                    HomeBean.QuickEntryButtonsBean quickEntryButtonsBean = quickEntryButtonsBeans.get(j);
                    if (!quickEntryButtons.contains(quickEntryButtonsBean)) {
                        quickEntryButtonsBean.setMyFunction(false);
                    }

                }
            }
            editFunctionListAdapter.refreshData(newlist);
        } else {
            setResult(IntentCode.RESULT_EDIT_FUNCTION);
            finish();
            ToastUtil.showShort(baseBean.getMsg());
        }
    }

    @Override
    public void onError(int what, String error, String url) {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        ToastUtil.showShort(error);
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object data) {
        if (data instanceof HomeBean.QuickEntryButtonsBean) {
            HomeBean.QuickEntryButtonsBean bean = (HomeBean.QuickEntryButtonsBean) data;
            int childAdapterPosition = rvMyEditFunction.getChildAdapterPosition(view);
            if (editFunctionAdapter.getDatas().size() > 1) {
                editFunctionAdapter.getDatas().remove(childAdapterPosition);
                editFunctionAdapter.notifyItemRemoved(childAdapterPosition);
                notifyOtherListChange(bean);
            } else {
                ToastUtil.showShort("至少保留一个功能");
            }

        }
    }

    /**
     * Finds the first grouped button equal to the removed one, clears its flag, redraws that whole
     * group row by its index i, then stops; before the first load, with newlist null, it does
     * nothing.
     */
    private void notifyOtherListChange(HomeBean.QuickEntryButtonsBean bean) {
        if (newlist != null){
            for (int i = 0; i < newlist.size(); i++) {
                List<HomeBean.QuickEntryButtonsBean> list = newlist.get(i).getList();

                for (int j = 0; j < list.size(); j++) {
                    HomeBean.QuickEntryButtonsBean quickEntryButtonsBean = list.get(j);
                    if (quickEntryButtonsBean.equals(bean)) {
                        quickEntryButtonsBean.setMyFunction(false);


                        editFunctionListAdapter.notifyItemChanged(i);
                        return;
                    }

                }
            }
        }


    }


    /**
     * Syncs the grid with a grouped button by reading its flag. A false flag removes the button
     * from the grid if it is there, unless it is the last one, in which case a toast is shown and
     * the element at position gets its flag set to true. A true flag appends the button to the end
     * of the grid.
     */
    public void onItemChildClick(RecyclerBaseAdapter adapter, HomeBean.QuickEntryButtonsBean item, final int position) {
        List<HomeBean.QuickEntryButtonsBean> datas = editFunctionAdapter.getDatas();
        if (!item.isMyFunction()) {
            int indexOf = datas.indexOf(item);
            if (indexOf >= 0) {
                if (datas.size() > 1) {
                    datas.remove(indexOf);
                    editFunctionAdapter.notifyItemRemoved(indexOf);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtil.showShort("至少保留一个功能");
                    ((HomeBean.QuickEntryButtonsBean) adapter.getDatas().get(position)).setMyFunction(!item.isMyFunction());

                }

            }
        } else {
            datas.add(item);
            adapter.notifyItemChanged(position);
            editFunctionAdapter.notifyItemInserted(datas.size() - 1);

        }


    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onAffirm(View view) {
        saveFunction();
    }
}
