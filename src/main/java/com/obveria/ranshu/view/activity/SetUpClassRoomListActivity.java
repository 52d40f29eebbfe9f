/*
 * Shows a paged list of classes with keyword search, loads more on pull-up, and opens a class's
 * details on tap. Every load goes through getData, which posts the page number and title and then
 * replaces or appends entries based on the page flags in the response. The fields searchName and
 * page carry the current query between the search button, the text watcher, onResume and
 * onLoadmore, and each of these resets or advances them before calling getData. A response with a
 * status other than 1 is shown as a toast, and one specific expired-login message also clears the
 * stored user data and closes this screen.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.SetUpClassRoomListAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;
import com.obveria.ranshu.push.JPushUtil;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.webview.ClassRoomDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SetUpClassRoomListActivity extends BaseActivity implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.set_up_class_room_search_et)
    EditText setUpClassRoomSearchEt;
    @BindView(R.id.set_up_class_room_search_lv)
    ListView setUpClassRoomSearchLv;
    @BindView(R.id.set_up_class_room_search_sv)
    SpringView setUpClassRoomSearchSv;
    /**
     * Search key of the list being shown. onLoadmore reuses it so that later pages match the same
     * query. It is reset to empty whenever the full list is reloaded.
     */
    private String searchName = "";
    /**
     * Number of the last page requested, starting at 1. onLoadmore increments it before the
     * request, and the error callback in getData may step it back.
     */
    private int page = 1;
    private List<SetUpClassRoomListEntity> entities;
    private SetUpClassRoomListAdapter adapter;
    /**
     * Text as it was before the latest edit. It is captured in beforeTextChanged and read in
     * afterTextChanged.
     */
    private CharSequence temp;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_up_class_room_list;
    }

    @Override
    protected void initView() {
        super.initView();
        //设置适配器
        entities = new ArrayList<>();
        adapter = new SetUpClassRoomListAdapter(this, entities);
        setUpClassRoomSearchLv.setAdapter(adapter);
        //下拉刷新 上拉加载
        setUpClassRoomSearchSv.setEnableHeader(false);
        // With the header disabled, this footer is the only active edge, so onLoadmore is the only
        // callback the spring view triggers.
        setUpClassRoomSearchSv.setFooter(new DefaultFooter(this));
        setUpClassRoomSearchSv.setListener(this);
        //点击事件
        setUpClassRoomSearchLv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Utils.inputEt(SetUpClassRoomListActivity.this, setUpClassRoomSearchEt, 15);
        //设置输入框改变监听事件
        setUpClassRoomSearchEt.addTextChangedListener(new TextWatcher() {
                                                          @Override
                                                          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                              temp = s;
                                                          }

                                                          @Override
                                                          public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                          }

                                                          @Override
                                                          public void afterTextChanged(Editable s) {
                                                              // Reloads page 1 with no search key and clears
                                                              // searchName and page, so the next load-more
                                                              // continues the unfiltered list.
                                                              if (temp.length() == 0) {
                                                                  getData("", 1);
                                                                  searchName = "";
                                                                  page = 1;
                                                              }
                                                          }
                                                      }
        );
    }

    @Override
    protected void onResume() {
        // Coming back to this screen, for example after adding a class in SetUpClassRoomActivity,
        // always reloads the first unfiltered page and discards any search.
        super.onResume();
        //重置分页
        page = 1;
        searchName = "";
        getData("", page);
    }

    @OnClick({R.id.set_up_class_room_search_iv, R.id.set_up_class_room_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_up_class_room_search_iv:
                //添加班课
                Intent intent = new Intent();
                intent.setClass(SetUpClassRoomListActivity.this, SetUpClassRoomActivity.class);
                intent.putExtra("setUpClass", "设班");
                startActivity(intent);
                break;
            case R.id.set_up_class_room_search_tv:
                //关键字搜索
                String searchKey = setUpClassRoomSearchEt.getText().toString().trim();
                searchName = searchKey;
                //重置分页
                page = 1;
                getData(searchKey, page);
                break;
        }
    }

    /**
     * 获取设班列表
     **/
    public void getData(String searchName, final int page) {
        String url = AppConst.appUrl() + "/classroom/selectClassroomList";
        // The request is tagged with this activity. The token header and school_key are read from
        // stored user data each time a request is made.
        PostRequest postRequest = OkGo.<String>post(url).tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("pageNumber", page)
                .params("title", searchName);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String msg = FastJsonUtils.getStr(response.body(), "msg");
                int status = FastJsonUtils.getJsonInt(response.body(), "status");
                // Only status 1 counts as success. Any other value goes to the message handling in
                // the else branch.
                if (status == 1) {
                    String data = FastJsonUtils.getStr(response.body(), "data");
                    //是否是第一页
                    boolean firstPage = FastJsonUtils.getJsonResult(data, "firstPage");
                    //是否是第最后一页
                    boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                    //总条数
                    int totalRow = FastJsonUtils.getJsonInt(data, "totalRow");
                    String strList = FastJsonUtils.getStr(data, "list");
                    //总页数
                    int totalPage = FastJsonUtils.getJsonInt(data, "totalPage");
                    // A load-more past the end only stops the footer and keeps the current
                    // entries. Example: totalPage 3 and page 4 leaves the list unchanged. A
                    // single-page result (firstPage true) skips this branch and is shown.
                    if (lastPage && !firstPage && page > totalPage) {
                        //不加载数据
                        setUpClassRoomSearchSv.onFinishFreshAndLoad();
                    } else if (totalRow == 0 && !searchName.isEmpty()) {
                        // A search with no hits empties the list and says so, rather than leaving
                        // the previous query's results on screen.
                        Toast.makeText(SetUpClassRoomListActivity.this, "暂无搜索结果", Toast.LENGTH_SHORT).show();
                        //没有班课 置空list
                        entities.clear();
                        adapter.notifyDataSetChanged();
                    } else if (totalRow == 0) {
                        // When there are no rows and no search key, this only stops the footer and
                        // keeps the entries already shown.
                        setUpClassRoomSearchSv.onFinishFreshAndLoad();
                    } else {
                        // The first page replaces the entries, so a new search or reload starts
                        // from an empty list. Later pages are appended, and then the footer
                        // animation started by the pull-up is stopped.
                        if (firstPage) {
                            entities.clear();
                            List<SetUpClassRoomListEntity> beanList = FastJsonUtils.getObjectsList(strList, SetUpClassRoomListEntity.class);
                            entities.addAll(beanList);
                            adapter.notifyDataSetChanged();
                        } else {
                            List<SetUpClassRoomListEntity> beanList = FastJsonUtils.getObjectsList(strList, SetUpClassRoomListEntity.class);
                            entities.addAll(beanList);
                            adapter.notifyDataSetChanged();
                            setUpClassRoomSearchSv.onFinishFreshAndLoad();
                        }
                    }
                } else {
                    // Only this exact message is treated as an expired login. The stored user data
                    // is reset and the push alias cleared. This screen and MainActivity, if it
                    // exists, are closed before the toast appears.
                    if(msg.equals("登录过期,请重新登录")){
                        startActivity(new Intent(SetUpClassRoomListActivity.this,LoginActivity.class));
                        MyApplication.UserPF.saveIsLogin(false);
                        MyApplication.UserPF.saveUserId(0);
                        MyApplication.UserPF.saveUserName("");
                        MyApplication.UserPF.saveUserHeader("");
                        MyApplication.UserPF.saveUserKey("");
                        MyApplication.UserPF.saveSchoolKey("");
                        MyApplication.UserPF.saveUserPhone("");
                        MyApplication.UserPF.saveSchoolName("");
                        MyApplication.UserPF.saveUserRole("");
                        MyApplication.UserPF.saveUserToken("");
                        JPushUtil.setAlias(SetUpClassRoomListActivity.this,"",true);
                        finish();
                        if (MainActivity.instance !=null){
                            MainActivity.instance.finish();
                        }
                    }
                    Toast.makeText(SetUpClassRoomListActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(SetUpClassRoomListActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                // The counter is stepped back only when the failed page is above 1 and is still
                // the current one. Example: load-more moves page to 3 and that request fails, so
                // page returns to 2 and the next pull-up asks for 3 again. A failed page 1 request
                // leaves page at 1.
                if (page > 1 && SetUpClassRoomListActivity.this.page == page) {
                    SetUpClassRoomListActivity.this.page--;
                }
                setUpClassRoomSearchSv.onFinishFreshAndLoad();
            }

        });
    }


    /**
     * Left empty because the header is disabled in initView, so pull-to-refresh never fires.
     * Reloads happen in onResume and through search.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadmore() {
        // The page is advanced before the delayed request is sent. If that request fails, the
        // counter is stepped back.
        page++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page and searchName are read when the Runnable runs one second later, not at the
                // moment of the pull-up.
                getData(searchName, page);
            }
        }, 1000);//1秒后执行Runnable中的run方法
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes entities directly. This matches because the adapter is built on this
        // same list and no header views are added to the ListView here.
        Intent intent = new Intent();
        intent.setClass(SetUpClassRoomListActivity.this, ClassRoomDetailsActivity.class);
        intent.putExtra("setUpClassKey", entities.get(i).getClassroom_key());
        startActivity(intent);
    }
}
