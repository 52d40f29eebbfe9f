/*
 * Lets a user reset the password with a phone number and an SMS code. The code button and the
 * submit button both go to onViewClicked, which checks that the fields are filled and then calls
 * sendCode or setForget. Each request shows a loading dialog and dismisses it on success and on
 * error. A successful code request starts the countdown on the code button, and a successful reset
 * closes the activity. The server's msg is shown as a toast in either case.
 */
package com.obveria.ranshu.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.utils.CountDownButton;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;

public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.forget_phone_et)
    EditText forgetPhoneEt;
    @BindView(R.id.forget_code_et)
    EditText forgetCodeEt;
    @BindView(R.id.bind_code_btn)
    Button bindCodeBtn;
    @BindView(R.id.forget_pwd_et)
    EditText forgetPwdEt;
    @BindView(R.id.forget_pwd_two_et)
    EditText forgetPwdTwoEt;
    /**
     * Created and tied to bindCodeBtn in initView; sendCode's success handler calls start on it,
     * so initView must run before any code request returns.
     */
    private CountDownButton downBtn;

    /**
     * Lets callers open this screen with only a Context; no extras are passed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        downBtn = new CountDownButton();
        downBtn.init(this, bindCodeBtn);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    /**
     * All four fields are read and trimmed on every click, but the code button needs only the
     * phone; whitespace-only input counts as empty.
     */
    @OnClick({R.id.bind_code_btn, R.id.forget_btn})
    public void onViewClicked(View view) {
        String phone = forgetPhoneEt.getText().toString().trim();
        String code = forgetCodeEt.getText().toString().trim();
        String pwd = forgetPwdEt.getText().toString().trim();
        String two_pwd = forgetPwdTwoEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.bind_code_btn:
                if (phone.isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    sendCode(phone);
                }
                break;
            case R.id.forget_btn:
                // Submitting needs all four fields non-empty; both passwords are sent unchanged as
                // password and rePassword.
                if (phone.isEmpty() || code.isEmpty() || pwd.isEmpty() || two_pwd.isEmpty()) {
                    Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
                } else {
                    setForget(phone, code, pwd, two_pwd);
                }

                break;
        }
    }

    /**
     * Only the phone is sent, with no token header, and tag(this) ties the request to this
     * activity in OkGo.
     */
    private void sendCode(String phone) {
        DialogUtils loading = new DialogUtils(this, R.style.CustomDialog);
        loading.show();
        OkGo.<String>post(AppConst.appUrl() + "/appHomePage/sendCode")
                .tag(this)
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // The countdown starts only on status 1; msg is toasted in every case, so
                        // the server's own error text reaches the user.
                        if (status == 1) {
                            downBtn.start();
                        }
                        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        Toast.makeText(ForgetPwdActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends phone, code and both passwords in one POST to forgetPassword; the loading dialog
     * blocks further input until a callback dismisses it.
     */
    private void setForget(String phone, String code, String pwd, String two_pwd) {
        DialogUtils loading = new DialogUtils(this, R.style.CustomDialog);
        loading.show();
        OkGo.<String>post(AppConst.appUrl() + "/appHomePage/forgetPassword")
                .tag(this)
                .params("phone", phone)
                .params("password", pwd)
                .params("rePassword", two_pwd)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // finish runs before the toast is made, and the toast still appears
                        // because it uses this activity only as a context.
                        if (status == 1) {
                            finish();
                        }
                        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        Toast.makeText(ForgetPwdActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
