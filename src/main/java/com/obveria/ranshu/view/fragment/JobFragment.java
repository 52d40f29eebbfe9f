/*
 * Shows the signed-in user's profile card with today's and this month's money, plus a vertical job
 * list, and reloads both from the /appHomePage endpoint every time the fragment resumes. initView
 * gives the RecyclerView a layout manager, and initData creates the jobEntities list and the
 * JobAdapter that shares it. getData's success callback fills the header views and refills that
 * same list in place, so the adapter keeps seeing its contents. A status other than 1 shows the
 * server message; for two specific messages it also wipes the stored login fields and opens
 * LoginActivity.
 */
package com.obveria.ranshu.view.fragment;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.JobAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.JobEntity;
import com.obveria.ranshu.entity.UserInfoEntity;
import com.obveria.ranshu.push.JPushUtil;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class JobFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tady_yuan)
    TextView tadyYuan;
    @BindView(R.id.left_yuan)
    TextView leftYuan;
    @BindView(R.id.tv_left_yuan)
    TextView tvLeftYuan;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.moon_yuan)
    TextView moonYuan;
    @BindView(R.id.right_yuan)
    TextView rightYuan;
    @BindView(R.id.tv_right_yuan)
    TextView tvRightYuan;
    @BindView(R.id.job_rv)
    RecyclerView jobRv;
    private JobAdapter adapter;
    /**
     * Backing list handed to JobAdapter in initData; getData clears and refills this instance, so
     * reassigning it afterwards would leave the adapter holding a stale list.
     */
    private List<JobEntity> jobEntities;
    /**
     * User info parsed from the last successful response, replaced on each success.
     */
    private UserInfoEntity bean;

    @Override
    public int getLayout() {
        return R.layout.fragment_job;
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        jobRv.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        jobEntities = new ArrayList<>();

        // The adapter receives the full display width in pixels from getWidth.
        adapter = new JobAdapter(context, jobEntities, getWidth());
        jobRv.setAdapter(adapter);
    }

    /**
     * getRealMetrics reports the whole physical display, including system bar areas, and
     * getActivity must be non-null here, so this can only run while the fragment is attached.
     */
    private int getWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        return dm.widthPixels;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting on every resume means returning from another screen shows fresh profile,
        // money and job data.
        getData();
    }

    private void getData() {
        // The token goes in a header and the user and school keys as form params; tagging with
        // this lets OkGo cancel the request by this fragment's tag.
        OkGo.<String>post(AppConst.appUrl() + "/appHomePage")
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The body is read once per key; status 1 is the only value treated as
                        // success, and userInfo and newlist are only parsed in that branch.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String userInfo = FastJsonUtils.getStr(response.body(), "userInfo");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        String newlist = FastJsonUtils.getStr(response.body(), "newlist");

                        if (status == 1) {
                            List<JobEntity> list = FastJsonUtils.getObjectsList(newlist, JobEntity.class);
                            bean = FastJsonUtils.parseObject(userInfo, UserInfoEntity.class);

                            tvName.setText(bean.getName());
                            tvType.setText(bean.getRole_name());
                            tvPhone.setText(bean.getPhone());
                            // Today's money goes to the left value field and the month's money to
                            // the right one.
                            tvLeftYuan.setText(bean.getTodayMoney());
                            tvRightYuan.setText(bean.getMonthMoney());
                            // The avatar URL is loaded by Glide with a circle crop into ivHead.
                            Glide.with(context).load(bean.getHead_portrait()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

                            // Clear, addAll and notify keep the list reference the adapter holds;
                            // an empty newlist leaves the list empty.
                            jobEntities.clear();
                            jobEntities.addAll(list);
                            adapter.notifyDataSetChanged();

                        } else {
                            // Session expired or account logged in elsewhere: clear the stored login and go to login
                            if (msg.equals("登录过期,请重新登录") || msg.equals("您的账号在其它设备登录，非本人操作请修改密码")) {
                                // The login screen is started before the stored values are reset,
                                // and this fragment itself is not finished.
                                startActivity(new Intent(context, LoginActivity.class));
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
                                // Also sets the push alias to an empty string so this device is no
                                // longer tied to the account.
                                JPushUtil.setAlias(context, "", true);

                            }

                            // Runs for every non-1 status, including the two logout cases, so the
                            // user sees the server's reason.
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any transport failure shows the same fixed toast; nothing is retried and
                        // the current views keep their old contents.
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
