/*
 * Builds the account screen. Each onResume fills the avatar, name, role, phone and app version
 * from the stored user data. Clicks routed to onViewClicked open the profile screen, an in-app web
 * page, or a logout prompt. Confirming that prompt comes back through onAffirm, which forces a
 * logout to the login screen.
 */
package com.obveria.ranshu.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.constant.WebUrl;
import com.obveria.ranshu.manager.LoginManager;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.MyInfoActivity;
import com.obveria.ranshu.view.activity.WebBrowseActivity;
import com.obveria.ranshu.widget.RoundImageView;

public class CenterFragment extends BaseFragment implements CircleDialogUtils.DefaultInterface {

    @BindView(R.id.fragment_center_riv)
    RoundImageView fragmentCenterRiv;
    @BindView(R.id.fragment_center_name_tv)
    TextView fragmentCenterNameTv;
    @BindView(R.id.tv_mine_tag)
    TextView tv_mine_tag;
    @BindView(R.id.fragment_center_phone_tv)
    TextView fragmentCenterPhoneTv;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;

    @Override
    public int getLayout() {
        return R.layout.fragment_center;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        // Refreshing here rather than in initData means values changed while another screen was on
        // top are shown when this one returns.
        super.onResume();

        fragmentCenterPhoneTv.setText(MyApplication.UserPF.readUserPhone());
        Glide.with(context).load(MyApplication.UserPF.readUserHeader()).into(fragmentCenterRiv);
        fragmentCenterNameTv.setText(MyApplication.UserPF.readUserName());
        tv_mine_tag.setText(MyApplication.UserPF.readUserRole());
        // The version name from Utils.getVersionName is shown after a fixed label.
        tvVersionNumber.setText("版本" + Utils.getVersionName(getActivity()));
    }

    @OnClick({R.id.fragment_center_info, R.id.rl_about, R.id.rl_safety, R.id.rl_setting, R.id.rl_out_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_center_info:
                MyInfoActivity.startActivity(context);
                break;
            case R.id.rl_about:
                WebBrowseActivity.startMine(getActivity(), "关于我们", WebUrl.ABOUT_URL);
                break;
            case R.id.rl_safety: {
                // Both keys go into the query string as they are read. For example, institution
                // key k1 and user key u1 give SECURITY_URL?institution_key=k1&user_key=u1.
                String url = WebUrl.SECURITY_URL + "?institution_key=" + MyApplication.UserPF.readInstitutionKey() + "&user_key=" + MyApplication.UserPF.readUserKey();

                WebBrowseActivity.startMine(getActivity(), "账号安全", url);
                break;
            }
            case R.id.rl_setting: {
                // Only the institution key is passed to the settings page, not the user key.
                String url = WebUrl.SETTING_URL + "?institution_key=" + MyApplication.UserPF.readInstitutionKey();
                WebBrowseActivity.startMine(getActivity(), "设置", url);
                break;
            }
            case R.id.rl_out_log:
                // Passes this fragment as the callback, so the user's choice lands in onAffirm or
                // onCancel.
                CircleDialogUtils.showAffirm(getActivity(), "确认退出登录吗?", this);
                break;
        }
    }

    @Override
    public void onAffirm(View view) {
        LoginManager.forceOutLogToLogIn(getActivity());
    }

    @Override
    public void onCancel(View view) {

    }
}
