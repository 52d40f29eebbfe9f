/*
 * Routes each launch and otherwise logs the user in with phone and password. initView compares the
 * stored app version with the installed version code and reads the stored login flag; either match
 * starts another screen and finishes this one. The login form posts both fields. A successful
 * reply stores every user field in MyApplication.UserPF, sets the push alias and opens the main
 * screen.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.push.JPushUtil;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;

/**
 * The launcher. A first start (or an upgrade) opens the guide, a stored login opens the main
 * screen, and otherwise the phone and password form is shown.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        int versionCode = 0;
        // If the package lookup fails, versionCode stays 0.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The new version is saved before the guide opens, so the guide appears once per upgrade.
        // With 3 stored and 4 installed it shows; on the next start 4 < 4 is false.
        if (MyApplication.UserPF.readAppVersion() < versionCode) {
            MyApplication.UserPF.saveAppVersion(versionCode);
            startActivity(new Intent(this, GuideActivity.class));
            // finish() takes this screen off the back stack, so pressing back on the next screen
            // does not return here.
            finish();
        } else if (MyApplication.UserPF.readIsLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @OnClick({R.id.login_btn, R.id.login_forget_tv, R.id.login_xieyi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String phone = loginPhoneEt.getText().toString().trim();
                String pwd = loginPwdEt.getText().toString().trim();
                // Both fields are trimmed first. An empty phone is reported before an empty
                // password, and a request is sent only when both are filled.
                if (phone.isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (pwd.isEmpty()) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    login(phone, pwd);
                }
                break;
            case R.id.login_forget_tv:
                ForgetPwdActivity.startActivity(this);
                break;
            case R.id.login_xieyi_tv:
                startActivity(new Intent(this, XieyiActivity.class));
                break;
        }
    }

    private void login(String phone, String pwd) {
        // The loading dialog is dismissed in both onSuccess and onError, so every finished request
        // closes it.
        DialogUtils loading = new DialogUtils(this, R.style.CustomDialog);
        loading.show();
        // The request is tagged with this activity and posts the phone and password as parameters
        // to the login path.
        OkGo.<String>post(AppConst.appUrl() + AppConst.LOGIN)
                .tag(this)
                .params("phone", phone)
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        // Any status other than 1 counts as a failure, and the server's msg text
                        // is shown.
                        if (FastJsonUtils.getJsonInt(response.body(), "status") != 1) {
                            Toast.makeText(LoginActivity.this, FastJsonUtils.getStr(response.body(), "msg"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject user = JSONObject.parseObject(response.body()).getJSONObject("data");
                        MyApplication.UserPF.saveUserToken(user.getString("token"));
                        MyApplication.UserPF.saveInstitutionKey(user.getString("institution_key"));
                        MyApplication.UserPF.saveUserRole(user.getString("role_name"));
                        MyApplication.UserPF.saveSchoolKey(user.getString("school_key"));
                        MyApplication.UserPF.saveSchoolName(user.getString("school_name"));
                        MyApplication.UserPF.saveUserKey(user.getString("user_key"));
                        MyApplication.UserPF.saveUserId(user.getIntValue("id"));
                        MyApplication.UserPF.saveUserHeader(user.getString("head_portrait"));
                        MyApplication.UserPF.saveUserName(user.getString("name"));
                        MyApplication.UserPF.saveUserPhone(user.getString("phone"));
                        // The login flag is written after all the other user fields.
                        MyApplication.UserPF.saveIsLogin(true);
                        // The JPush alias is the user_key, the same value stored by saveUserKey.
                        JPushUtil.setAlias(LoginActivity.this, user.getString("user_key"), true);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        // Every error response shows the no-network message, whatever caused it.
                        Toast.makeText(LoginActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
