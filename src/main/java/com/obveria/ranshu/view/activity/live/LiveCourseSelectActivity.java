/*
 * Lets the user pick one course period of a classroom and returns its key to the calling screen.
 * The classroom key comes from the launching intent. A paged POST request loads periods filtered
 * by the typed name, and each response either replaces the list (page 1) or is appended to it
 * (later pages). Search edits, the edit text's right drawable and pull-to-refresh all restart at
 * page 1, while load-more advances the page and onError steps it back. Tapping a row records it as
 * the chosen course and marks its check view; the complete button returns that course's key as the
 * result and closes the screen.
 */
package com.obveria.ranshu.view.activity.live;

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
import com.obveria.ranshu.adapter.live.LiveCourseSelectAdapter;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.live.CourseBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.utils.ViewUtils;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;
import com.obveria.ranshu.widget.TitleBar;

import java.util.List;

public class LiveCourseSelectActivity extends BaseActivity implements DrawableEditText.OnDrawableRightListener, ConstraintQuestEdiText.ConstraintQuestTextWatcher, OnRecyclerItemListener, MyOkGo.NetResultCallback , OnRefreshLoadMoreListener {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.et_search)
    ConstraintQuestEdiText etSearch;
    @BindView(R.id.rv_course_select_list)
    RecyclerView rvCourseSelectList;
    @BindView(R.id.srl_course_select)
    SmartRefreshLayout srlCourseSelect;
    @BindView(R.id.ll_course_select)
    View ll_course_select;
    private View layout_not_data;
    /**
     * The last course row the user tapped. It stays null until a tap, and the complete button
     * checks for that before returning a result.
     */
    private CourseBean.CourseInfo.ListBean listBean;
    /**
     * The filter sent as periodName. It is null until the text first changes or the right drawable
     * is clicked.
     */
    private String searchName;
    private String classroomKey;
    /**
     * The 1-based page that getData requests. Page 1 means the response replaces the list; any
     * higher page means it is appended.
     */
    private int pageNumber = 1;
    private LiveCourseSelectAdapter liveCourseSelectAdapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_live_course_select;
    }

    @Override
    protected void initView() {
        //初始化空视图
        layout_not_data = findViewById(R.id.layout_not_data);
        tbTitle.settitleContent("选择课程");
        etSearch.setHint("请输入课程名称");
        etSearch.setOnDrawableRightListener(this);
        etSearch.setConstraintTextChangedListener(this);
        liveCourseSelectAdapter = new LiveCourseSelectAdapter();
        rvCourseSelectList.setLayoutManager(new LinearLayoutManager(this));
        rvCourseSelectList.setAdapter(liveCourseSelectAdapter);
        liveCourseSelectAdapter.setOnItemClickListener(this);
        srlCourseSelect.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        // Read once here; every request on this screen reuses this key.
        classroomKey = getIntent().getStringExtra("classroomKey");
        refreshData();
    }

    private void refreshData() {
        pageNumber = 1;
        getData();
    }

    private void loadMore(){
        pageNumber++;
        getData();
    }
    /**
     * Sends the current classroomKey, searchName and pageNumber together, so callers must set
     * pageNumber before calling. This activity is passed as the callback, and its onSuccess and
     * onError handle the reply.
     */
    private void getData(){
        PostRequest<CourseBean> courseBeanPostRequest = MyOkGo.<CourseBean>getPostRequest("/live/getClassPeriodList", this)
                .params("classroomKey", classroomKey)
                .params("periodName", searchName)
                .params("pageNumber", pageNumber);
        MyOkGo.send(courseBeanPostRequest,this,new CourseBean());
    }

    @Override
    public void onDrawableRightClick() {
        searchName = "";
        refreshData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a new page-1 request, so typing three characters sends three requests.
        searchName = s.toString();
        refreshData();
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View v, Object item) {
        if (!(item instanceof CourseBean.CourseInfo.ListBean)){
            return;
        }
        listBean = (CourseBean.CourseInfo.ListBean)item;
        List datas = adapter.getDatas();
        // Only child views currently attached to the RecyclerView are walked. In each one, the
        // check view is selected only if it belongs to the tapped row, and that flag is copied
        // onto the data item found by the child's adapter position.
        for (int i = 0; i<rvCourseSelectList.getChildCount(); i++){
            View itemView = rvCourseSelectList.getChildAt(i);
            View ivCourseSelect = itemView.findViewById(R.id.iv_course_select);
            ivCourseSelect.setSelected(itemView == v);
            CourseBean.CourseInfo.ListBean course = (CourseBean.CourseInfo.ListBean)datas.get(rvCourseSelectList.getChildAdapterPosition(itemView));
            course.setSelected(ivCourseSelect.isSelected());
        }
    }

    @OnClick(R.id.bt_course_complete)
    public void onViewClicked() {
        // listBean survives refreshes and new searches, so a row chosen before the list was
        // reloaded still counts here.
        if (listBean == null){
            ToastUtil.showShort("请选择班级");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("classroomPeriodKey",listBean.getClassroom_period_key());
        // The caller must check for result code RESULT_COURSE_SELECT to read classroomPeriodKey.
        setResult(IntentCode.RESULT_COURSE_SELECT,intent);
        finish();
    }

    @Override
    public void onSuccess(BaseBean obj) {
        if (obj instanceof CourseBean){
            CourseBean.CourseInfo data = ((CourseBean) obj).getData();
            // A response without data leaves the list unchanged.
            if (data==null){
                // The return below also skips the empty-view toggle at the end of this method.
                ViewUtils.closeRefresh(srlCourseSelect);
                return;
            }
            // The no-more-data state is set first and applies on both the refresh branch and the
            // load-more branch.
            if (data.isLastPage()){
                srlCourseSelect.finishLoadMoreWithNoMoreData();
            }
            // pageNumber still holds the page just requested. For example, after two load-mores it
            // is 3, so the items are appended.
            if (pageNumber>1){
                liveCourseSelectAdapter.addDatas(data.getList());
                srlCourseSelect.finishLoadMore();
            }else{
                srlCourseSelect.finishRefresh();
                liveCourseSelectAdapter.refreshData(data.getList());
            }
        }
        // Shows the list container when the adapter has at least one item; otherwise it shows the
        // empty layout.
        ViewUtils.setListViewShowOrHide(ll_course_select, layout_not_data, liveCourseSelectAdapter.getSize() > 0);
    }

    @Override
    public void onError(int responseCode, String errorMsg, String url) {
        // Undoes the increment made by loadMore so the failed page is requested again. A failed
        // page 3 leaves pageNumber at 2, and the next load-more asks for 3. Page 1 is never
        // lowered.
        if (pageNumber > 1){
            pageNumber--;
        }
        ViewUtils.closeRefresh(srlCourseSelect);
        ViewUtils.setListViewShowOrHide(ll_course_select, layout_not_data,liveCourseSelectAdapter .getSize() > 0);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }
}
