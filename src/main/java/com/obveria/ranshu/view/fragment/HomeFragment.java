/*
 * Drives the home screen: it fetches the home summary and the first page of action records on
 * pull-to-refresh, then fills the header, the fold-out figures grid, the quick-entry grid and the
 * action list, and it lets the user pick and switch campus. Every request goes through MyOkGo with
 * this fragment as callback, so all replies land in onSuccess or onError. Both methods first close
 * the loading dialog and any running refresh. onSuccess then branches on the reply type. Campus
 * switching is a chain: a click fetches the campus list, that reply fills and shows the picker, a
 * pick sends the change request, and its reply saves the new school key and reloads everything.
 */
package com.obveria.ranshu.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.home.HomeOperationAdapter;
import com.obveria.ranshu.adapter.home.HomeQuickEntranceAdapter;
import com.obveria.ranshu.adapter.home.HomeUnfoldFundAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.home.CampusBean;
import com.obveria.ranshu.entity.home.HomeBean;
import com.obveria.ranshu.entity.home.HomeUnfoldBean;
import com.obveria.ranshu.entity.home.OperationRecordBean;
import com.obveria.ranshu.manager.FunctionManager;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.QMUIUtils;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.view.activity.home.AllFunctionActivity;
import com.obveria.ranshu.view.activity.home.AllFunctionEditActivity;
import com.obveria.ranshu.view.activity.home.OperationListActivity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnOptionsSelectListener, OnRecyclerItemListener, MyOkGo.NetResultCallback, OnRefreshListener {
    private HomeQuickEntranceAdapter homeQuickEntranceAdapter;
    private HomeUnfoldFundAdapter homeUnfoldFundAdapter;
    private HomeOperationAdapter homeOperationAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_home_head)
    RoundImageView ivHomeHead;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.tv_home_tag)
    TextView tvHomeTag;
    @BindView(R.id.tv_home_phone)
    TextView tvHomePhone;
    @BindView(R.id.tv_change_campus)
    TextView tvChangeCampus;
    @BindView(R.id.tv_total_property_title)
    TextView tvTotalPropertyTitle;
    @BindView(R.id.tv_total_property)
    TextView tvTotalProperty;
    @BindView(R.id.tv_yesterday_earnings_title)
    TextView tvYesterdayEarningsTitle;
    @BindView(R.id.tv_yesterday_earnings)
    TextView tvYesterdayEarnings;
    @BindView(R.id.rv_unfold_fund_list)
    RecyclerView rvUnfoldFundList;
    @BindView(R.id.tv_quick_edit)
    TextView tvQuickEdit;
    @BindView(R.id.rv_quick_entrance)
    RecyclerView rvQuickEntrance;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rv_operation_list)
    RecyclerView rvOperationList;
    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.iv_unfold_close)
    ImageView ivUnfoldClose;
    /**
     * Loading dialog shown while a campus switch is in flight; the next reply or error of any kind
     * closes it.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Set on a campus-button click. While it is true, further clicks send no new campus-list
     * request; only a reply or error for the campus-list URL clears it.
     */
    private boolean isChangeCampus;

    private void initOperationList() {
        homeOperationAdapter = new HomeOperationAdapter();
        homeOperationAdapter.setOnItemClickListener(this);
        rvOperationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOperationList.setAdapter(homeOperationAdapter);
    }

    private void initQuickEntranceList() {
        homeQuickEntranceAdapter = new HomeQuickEntranceAdapter();
        homeQuickEntranceAdapter.setOnItemClickListener(this);
        // Five columns: the quick-entry list holds at most ten items (nine buttons plus the
        // appended entry), so it fills at most two rows.
        rvQuickEntrance.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvQuickEntrance.setAdapter(homeQuickEntranceAdapter);
    }

    private void initUnfoldFundList() {
        homeUnfoldFundAdapter = new HomeUnfoldFundAdapter();
        // Two columns for the fold-out figure cells, which createUnfoldData fills as title/value
        // pairs.
        rvUnfoldFundList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvUnfoldFundList.setAdapter(homeUnfoldFundAdapter);
    }

    /**
     * Adapters and the picker must exist before initData starts the first refresh, since the
     * replies write into them. Load-more is disabled, so only pull-to-refresh requests data
     * through the layout.
     */
    @Override
    public void initView(View view) {
        initUnfoldFundList();
        initQuickEntranceList();
        initOperationList();
        optionsPickerView = initPickerView();
        srlHome.setOnRefreshListener(this);
        srlHome.setEnableLoadMore(false);
    }

    /**
     * Built once and reused; its items are set later from each campus-list reply, and picks come
     * back to onOptionsSelect because this fragment is the listener.
     */
    private OptionsPickerView initPickerView() {
        return new OptionsPickerBuilder(getActivity(), this)
                .setTitleText("选择所在校区")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.colorThree))
                .setTitleBgColor(getResources().getColor(R.color.colorWhite))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.colorNine))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.action_sheet_blue))
                .setContentTextSize(16)
                .setTextColorOut(getResources().getColor(R.color.colorNine))
                .setTextColorCenter(getResources().getColor(R.color.colorThree)) //设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.color_e0e0e2))//线颜色
                .setSelectOptions(0) //设置默认选中项
                .build();
    }

    @Override
    public void initData() {
        // autoRefresh shows the refresh header and triggers onRefresh, which sends the first home
        // and action-record requests.
        srlHome.autoRefresh();
    }

    private OptionsPickerView optionsPickerView;

    /**
     * Requests page currentPage of action records. The reply handler reads currentPage again to
     * choose between replacing and appending the list.
     */
    private void getOperationRecord() {
        MyOkGo.send(MyOkGo.getPostRequest("/appHomePage/getActionRecord", this)
                        .params("user_key", MyApplication.UserPF.readUserKey())
                        .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                        .params("pageNum", currentPage)
                , this, new OperationRecordBean());
    }

    private void getCampus() {
        MyOkGo.send(MyOkGo.getPostRequest("/mySet/campusList", this)
                        .params("userKey", MyApplication.UserPF.readUserKey())
                , this, new CampusBean());
    }

    /**
     * The school key is read from preferences when the request is sent, so a saved campus switch
     * takes effect on the next call.
     */
    private void getData() {
        MyOkGo.send(MyOkGo.getPostRequest("/appHomePage", this)
                        .params("user_key", MyApplication.UserPF.readUserKey())
                        .params("school_key", MyApplication.UserPF.readSchoolKey())
                , this, new HomeBean());
    }

    /**
     * Last campus list received. The picker's names are built from it in the same order, so a
     * picker index is also an index into this list.
     */
    private List<CampusBean.DataBean> campusList;

    /**
     * position is the first-column index of the pick. While campusList is null (no list received
     * yet), a pick is ignored. The dialog is shown before sending so that the switch reply can
     * close it.
     */
    @Override
    public void onOptionsSelect(int position, int options2, int options3, View v) {
        if (campusList != null) {
            selectedCampus = campusList.get(position);
            qmuiTipDialog = QMUIUtils.showDialog(getActivity(), "切换中...", QMUITipDialog.Builder.ICON_TYPE_LOADING);
            switchToCampus(selectedCampus.getSchool_key());
        }
    }

    /**
     * Campus chosen in the picker. Its key and name are persisted only after the change request
     * succeeds.
     */
    private CampusBean.DataBean selectedCampus;

    /**
     * The reply is parsed as a plain BaseBean, so it reaches the last branch of onSuccess.
     */
    private void switchToCampus(String school_key) {
        MyOkGo.send(MyOkGo.getPostRequest("/mySet/changeCampus", this)
                        .params("userKey", MyApplication.UserPF.readUserKey())
                        .params("chooseKey", school_key)
                , this, new BaseBean());
    }

    /**
     * Page 1 means the action-record reply replaces the list; any higher page appends to it.
     */
    private int currentPage = 1;

    @OnClick({R.id.rl_close, R.id.tv_all, R.id.tv_change_campus, R.id.tv_quick_edit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                // Toggles the fold-out grid. The icon is then picked from the new visibility:
                // hidden shows the fold icon, visible shows the unfold icon.
                rvUnfoldFundList.setVisibility(rvUnfoldFundList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                ivUnfoldClose.setImageResource(rvUnfoldFundList.getVisibility() == View.GONE ?
                        R.mipmap.icon_home_fold : R.mipmap.icon_home_unfold);
                break;
            case R.id.tv_all:
                startActivity(new Intent(getActivity(), OperationListActivity.class));
                break;
            case R.id.tv_change_campus:
                // A repeat click while the campus-list request is pending only sets the flag again
                // and sends nothing.
                if (!isChangeCampus) {
                    getCampus();
                }
                isChangeCampus = true;
                break;
            case R.id.tv_quick_edit:
                // The result returns through onActivityResult, which reloads the home summary.
                startActivityForResult(new Intent(getActivity(), AllFunctionEditActivity.class),
                        IntentCode.REQUEST_EDIT_FUNCTION);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object itemData) {
        if (adapter instanceof HomeQuickEntranceAdapter) {
            HomeBean.QuickEntryButtonsBean data = (HomeBean.QuickEntryButtonsBean) itemData;
            // Matches the locally appended entry, which has id -1 and the same name set in
            // createQuickEntryData. Every other button is routed by its name through
            // FunctionManager.
            if (data.getId() <= 0 && "全部".equals(data.getName())) {
                startActivityForResult(new Intent(getActivity(), AllFunctionActivity.class),
                        IntentCode.REQUEST_ALL_FUNCTION);
            } else {
                FunctionManager.skipActivityForClass(getActivity(), data.getName());
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the home summary on every return, whatever the request or result code, so
        // quick-entry edits show up. The action list is not reloaded here.
        super.onActivityResult(requestCode, resultCode, data);
        getData();
    }

    @Override
    public void onSuccess(BaseBean bean) {
        // Replies are matched by full URL (base plus path), so only the campus-list reply clears
        // the flag.
        if ((AppConst.appUrl() + "/mySet/campusList").equals(bean.getRequestUrl())) {
            isChangeCampus = false;
        }
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        // A refresh sends two requests. Whichever answers first ends the refresh animation; the
        // second finds it already stopped.
        if (srlHome.isRefreshing()) {
            srlHome.finishRefresh();
        }
        if (srlHome.isLoading()) {
            srlHome.finishLoadMore();
        }
        if (bean instanceof HomeBean) {
            HomeBean homeBean = (HomeBean) bean;
            createQuickEntryData(homeBean);
            HomeBean.UserInfoBean infoBean = homeBean.getUserInfo();
            if (infoBean != null) {
                Glide.with(this).load(infoBean.getHead_portrait()).into(ivHomeHead);
                tvHomeName.setText(infoBean.getName());
                // The tag is made visible only when a role name is present.
                if (!TextUtils.isEmpty(infoBean.getRole_name())) {
                    tvHomeTag.setVisibility(View.VISIBLE);
                    tvHomeTag.setText(infoBean.getRole_name());

                }
                // Appending "" turns the numeric amounts into text for the TextViews.
                tvTotalProperty.setText(infoBean.getTotalMoney() + "");
                tvYesterdayEarnings.setText(infoBean.getLastMoney() + "");
                tvHomePhone.setText(infoBean.getPhone());
                createUnfoldData(infoBean);
                tv_title.setText(infoBean.getSchool_name());
            }
            // The campus label is set even when the user info is null. Later, its text is used to
            // preselect the matching row in the picker.
            tvChangeCampus.setText(homeBean.getCampus_name());
        } else if (bean instanceof CampusBean) {
            campusList = ((CampusBean) bean).getData();
            if (campusList != null) {
                List<String> campusNameList = new ArrayList<>();
                for (int i = 0; i < campusList.size(); i++) {
                    campusNameList.add(campusList.get(i).getCampus_name());
                }
                // Items are set before showing, so the picker opens with the latest list. If it is
                // already open, only its items change.
                optionsPickerView.setPicker(campusNameList);
                if (!optionsPickerView.isShowing()) {
                    optionsPickerView.show();
                    // Preselects the row whose name equals the current campus label. With no
                    // match, the picker keeps its earlier selection.
                    if (!TextUtils.isEmpty(tvChangeCampus.getText())) {
                        for (int i = 0; i < campusList.size(); i++) {
                            CampusBean.DataBean dataBean = campusList.get(i);
                            if (tvChangeCampus.getText().equals(dataBean.getCampus_name())) {
                                optionsPickerView.setSelectOptions(i);
                                break;
                            }
                        }
                    }
                }
            }
        } else if (bean instanceof OperationRecordBean) {
            OperationRecordBean operationRecordBean
                    = (OperationRecordBean) bean;
            List<OperationRecordBean.ActionBean> datas = operationRecordBean.getAction();
            // A null action list leaves the current list untouched.
            if (datas == null) {
                return;
            }
            // Page 1 replaces the whole list, so a refresh drops earlier pages; later pages are
            // appended.
            if (currentPage <= 1) {
                homeOperationAdapter.refreshData(datas);
            } else {
                homeOperationAdapter.addDatas(datas);
            }
        } else {
            // Any other bean type is taken as the campus-switch reply. The new school key and name
            // are saved before refreshListData, so getData already sends the key.
            if (selectedCampus != null) {
                MyApplication.UserPF.saveSchoolKey(selectedCampus.getSchool_key());
                MyApplication.UserPF.saveSchoolName(selectedCampus.getCampus_name());
                tvChangeCampus.setText(selectedCampus.getCampus_name());
            }
            ToastUtil.showShort("切换成功");
            refreshListData();
        }
    }

    /**
     * Keeps at most the first nine server buttons and always appends a local "all" entry with id
     * -1. For example, 12 buttons give 9 + 1 = 10 cells, 4 give 5, and a null or empty list gives
     * just the appended entry.
     */
    private void createQuickEntryData(HomeBean homeBean) {
        List<HomeBean.QuickEntryButtonsBean> datas = homeBean.getQuickEntryButtons();
        if (datas == null) {
            datas = new ArrayList<>();
        }
        List<HomeBean.QuickEntryButtonsBean> showDatas = new ArrayList<>();
        if (datas.size() > 9) {
            for (int i = 0; i < 9; i++) {
                showDatas.add(datas.get(i));
            }
        } else {
            showDatas.addAll(datas);
        }
        HomeBean.QuickEntryButtonsBean entryButtonsBean = new HomeBean.QuickEntryButtonsBean();
        entryButtonsBean.setImageResource(R.mipmap.icon_all_function);
        entryButtonsBean.setName("全部");
        entryButtonsBean.setId(-1);
        showDatas.add(entryButtonsBean);
        homeQuickEntranceAdapter.refreshData(showDatas);
    }

    /**
     * Pairs the reply figures with the titles from the home_unfold string array by index. Values
     * run day-then-last for refunds, clues and students, so the array must list its titles in that
     * same order.
     */
    private void createUnfoldData(HomeBean.UserInfoBean infoBean) {
        String[] showData = new String[]{
                infoBean.getDayRefundMoney() + "",
                infoBean.getLastRefundMoney() + "",
                infoBean.getDayClueCount() + "",
                infoBean.getLastClueCount() + "",
                infoBean.getDayStuCount() + "",
                infoBean.getLastStuCount() + ""
        };
        String[] title = getResources().getStringArray(R.array.home_unfold);
        List<HomeUnfoldBean> datas = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            HomeUnfoldBean unfoldBean = new HomeUnfoldBean();
            unfoldBean.setText(showData[i]);
            unfoldBean.setTitle(title[i]);
            datas.add(unfoldBean);
        }
        homeUnfoldFundAdapter.refreshData(datas);
    }

    /**
     * Performs the same cleanup as onSuccess but touches no data, so the views keep their earlier
     * content.
     */
    @Override
    public void onError(int code, String message, String url) {
        if ((AppConst.appUrl() + "/mySet/campusList").equals(url)) {
            isChangeCampus = false;
        }
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        if (srlHome.isRefreshing()) {
            srlHome.finishRefresh();
        }
        if (srlHome.isLoading()) {
            srlHome.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshListData();
    }

    /**
     * Resets to page 1 before sending, so the action-record reply replaces the list instead of
     * appending. It also reloads the home summary.
     */
    public void refreshListData() {
        currentPage = 1;
        getData();
        getOperationRecord();
    }

    /**
     * Moves to the next page and requests it. Because currentPage is then above 1, the reply is
     * appended.
     */
    private void loadMore() {
        currentPage = currentPage + 1;
        getOperationRecord();
    }
}
