/*
 * Payment screen for an order passed in the "json" extra, showing the order number, total, account
 * balance and a list of payment accounts. A toggle applies the balance against the total,
 * recomputes the remaining amount and hides the method list when the balance covers it all.
 * Tapping a list row records one selected account's id and name. Submit posts the order keys, the
 * chosen account and a balance flag to the receivables endpoint; on status 1 it opens
 * OrderCarryOutActivity with the returned data and closes itself, otherwise it shows the server
 * message. initData reads payEntity, which initView sets, so initView has to run first.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.PayMethodAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.PayEntity;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.pay_order_num_tv)
    TextView payOrderNumTv;
    @BindView(R.id.pay_order_price_tv)
    TextView payOrderPriceTv;
    @BindView(R.id.pay_order_yue_tv)
    TextView payOrderYueTv;
    @BindView(R.id.pay_order_pay_money_tv)
    TextView payOrderPayMoneyTv;
    @BindView(R.id.pay_order_shiyong_tv)
    TextView payOrderShiyongTv;
    @BindView(R.id.pay_order_shengyu_money_tv)
    TextView payOrderShengyuMoneyTv;
    @BindView(R.id.pay_order_pay_ll)
    LinearLayout payOrderPayLl;
    @BindView(R.id.pay_order_alipay_lv)
    NoScrollListView payOrderAlipayLv;
    /**
     * True means the next tap on the balance toggle applies the balance. It starts true, since the
     * balance starts unused.
     */
    private boolean shiyongType = true;
    /**
     * Parsed once in initView and read by every later step: texts, balance math and the request
     * parameters.
     */
    private PayEntity payEntity;
    /**
     * Points at the same list the adapter displays, so check flags set here appear after
     * notifyDataSetChanged.
     */
    private List<PayEntity.AccountDataBean> payMethodList;
    private PayMethodAdapter adapter;
    /**
     * Together with an empty payment_account_name, 0 means no method has been picked; the submit
     * check tests both.
     */
    private int payment_account_id = 0;
    private String payment_account_name = "";
    /**
     * Tracks whether the balance is applied; setPay turns it into balanceState 1 or 0.
     */
    private boolean isBalance = false;

    @Override
    protected void initView() {
        super.initView();
        payEntity = FastJsonUtils.parseObject(getIntent().getStringExtra("json"), PayEntity.class);
        payMethodList = new ArrayList<>();
        // Replaces the fresh ArrayList with the entity's own list, so the adapter and the entity
        // share one list.
        payMethodList = payEntity.getAccountData();
        adapter = new PayMethodAdapter(this, payMethodList);
        payOrderAlipayLv.setAdapter(adapter);
        payOrderAlipayLv.setOnItemClickListener(this);

    }


    @Override
    protected void initData() {
        super.initData();
        //订单编号
        payOrderNumTv.setText("订单号：" + payEntity.getOrderData().getOrder_num());
        //订单价格
        payOrderPriceTv.setText("" + payEntity.getOrderData().getTotalMoney());
        //账户余额
        payOrderYueTv.setText("学员账户余额（账户余额：¥" + payEntity.getOrderData().getBalance() + "）");
        //是否使用余额
        payOrderShiyongTv.setText("未使用");
        //剩余金额
        payOrderShengyuMoneyTv.setText("剩余 ¥" + payEntity.getOrderData().getTotalMoney() + "选择以下付款方式");
        //实际付款金额
        // The balance starts unused, so the whole total is to be paid.
        payOrderPayMoneyTv.setText("¥" + payEntity.getOrderData().getTotalMoney());




    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @OnClick({R.id.pay_order_shiyong_tv, R.id.pay_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_order_shiyong_tv:
                if (shiyongType == true) {
                    // With a zero balance the toggle stays unused, shiyongType stays true and only
                    // a toast appears.
                    if (payEntity.getOrderData().getBalance() != 0) {
                        isBalance = true;
                        shiyongType = false;
                        payOrderShiyongTv.setText("已使用");
                        // Example: total 100 and balance 30 give 70, shown through priceTwo; total
                        // 50 and balance 80 give -30, so the else branch hides the method section
                        // and shows a payment of 0.
                        if ((payEntity.getOrderData().getTotalMoney() - payEntity.getOrderData().getBalance()) > 0) {
                            payOrderShengyuMoneyTv.setText("剩余 ¥" + Utils.priceTwo(payEntity.getOrderData().getTotalMoney() - payEntity.getOrderData().getBalance()) + "选择以下付款方式");
                            payOrderPayMoneyTv.setText("¥" + Utils.priceTwo(payEntity.getOrderData().getTotalMoney() - payEntity.getOrderData().getBalance()));
                        } else {
                            // Hiding this section also lets submit skip the payment-method check.
                            payOrderPayLl.setVisibility(View.GONE);
                            payOrderPayMoneyTv.setText("¥" + 0);
                        }

                    } else {
                        Toast.makeText(this, "账户余额为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Turning the balance off restores the full total and shows the method section
                    // again; any method picked earlier stays recorded.
                    isBalance = false;
                    payOrderPayLl.setVisibility(View.VISIBLE);
                    shiyongType = true;
                    payOrderShiyongTv.setText("未使用");
                    payOrderShengyuMoneyTv.setText("剩余 ¥" + payEntity.getOrderData().getTotalMoney() + "选择以下付款方式");
                    payOrderPayMoneyTv.setText("¥" + payEntity.getOrderData().getTotalMoney());
                }
                break;
            case R.id.pay_order_tv:
                // Submit is blocked until a method has been picked in the list, unless the balance
                // covers the whole total (the method section is hidden then).
                if (payOrderPayLl.getVisibility() == View.VISIBLE && payment_account_id == 0 && payment_account_name.isEmpty()) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    // Also reached when no method is picked but the method section is hidden, so
                    // id 0 and an empty name are sent.
                    setPay();
                }

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already checked changes nothing, so a pick can't be cleared;
        // otherwise all checks are cleared first, leaving one row checked.
        if (payMethodList.get(position).isCheck() == false) {
            for (int i = 0; i < payMethodList.size(); i++) {
                payMethodList.get(i).setCheck(false);
            }
            payMethodList.get(position).setCheck(true);
            payment_account_id = payMethodList.get(position).getPayment_account_id();
            payment_account_name = payMethodList.get(position).getName();
        }
        // Runs even when nothing changed.
        adapter.notifyDataSetChanged();
    }

    private void setPay() {
        // Shown before the request and dismissed in both the success and error callbacks.
        final DialogUtils dialog = new DialogUtils(this, R.style.CustomDialog);
        dialog.show();
        int balanceState = 0;
        if (isBalance) {
            balanceState = 1;
        }

        // The token goes in a header and the school, user, order and student keys go in the form
        // body.
        OkGo.<String>post(AppConst.appUrl() + "/signup/receivables")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("order_key", payEntity.getOrderData().getOrder_key())
                .params("student_key", payEntity.getOrderData().getStudent_key())
                .params("payment_account_id", payment_account_id)
                .params("balanceState", balanceState)
                .params("payment_account_name", payment_account_name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        // Only status 1 counts as success; any other value shows the server's msg
                        // instead.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            Intent intent = new Intent();
                            intent.setClass(PayActivity.this, OrderCarryOutActivity.class);
                            // The returned data string is passed on unparsed for the next screen
                            // to read.
                            intent.putExtra("orderJson", data);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the completed
                            // order does not return to payment.
                            finish();

                        } else {
                            Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        // Every request failure shows the same connection message, whatever its
                        // cause.
                        Toast.makeText(PayActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
