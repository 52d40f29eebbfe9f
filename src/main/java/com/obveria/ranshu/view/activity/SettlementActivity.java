/*
 * Shows the classes picked on the previous screen, keeps a running total and turns them into an
 * order. initData reads the list from the settlementList extra, starts each row's discounted and
 * total price at its original price, and sums the discounted prices. The adapter reports edits
 * through onPrice and deletions through onDelete. The commit button posts one map per row as a
 * JSON string to /signup/generatingOrder and, on status 1, opens PayActivity with the returned
 * data and closes this screen.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.SettlementAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.SignUpClassEntity;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 结算
 */
public class SettlementActivity extends BaseActivity implements SettlementAdapter.onListener {


    @BindView(R.id.settlement_rv)
    RecyclerView settlementRv;//结算列表
    @BindView(R.id.settlement_price_tv)
    TextView settlementPriceTv;//结算价格

    private List<SignUpClassEntity> entities;
    private SettlementAdapter adapter;
    /**
     * Student name and phone relayed from the selection screen; they are sent with every row of
     * the order.
     */
    private String signUpName;
    private String signUpPhone;

    @Override
    protected int getLayout() {
        return R.layout.activity_settlement;
    }


    @Override
    protected void initView() {
        super.initView();
        signUpName = getIntent().getStringExtra("SignUpName");
        signUpPhone = getIntent().getStringExtra("SignUpPhone");
    }

    @Override
    protected void initData() {
        super.initData();
        entities = new ArrayList<>();
        entities = (List<SignUpClassEntity>) getIntent().getSerializableExtra("settlementList");
        settlementRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettlementAdapter(this);
        settlementRv.setAdapter(adapter);
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).setZhehou_price(entities.get(i).getOriginal_price());//初始折后价格是原价
            // The total of a row not bound yet (below the screen) is the price of one as well.
            entities.get(i).setHeji_price(entities.get(i).getOriginal_price());
        }
        adapter.setData(entities);
        adapter.setOnListener(this);
        // Sum of the discounted prices, e.g. rows at 120 and 80 give 200, passed through
        // Utils.priceTwo for display; onPrice repeats this after edits.
        double price = 0;
        for (int i = 0; i < entities.size(); i++) {
            price = price + entities.get(i).getZhehou_price();
        }
        settlementPriceTv.setText("" + Utils.priceTwo(price));
    }

    @OnClick(R.id.settlement_commit_tv)
    public void onViewClicked() {
        setData();
    }

    /**
     * Recomputes the total from entities on each adapter callback instead of adjusting it, so the
     * figure holds however many rows changed.
     */
    @Override
    public void onPrice() {
        double price = 0;
        for (int i = 0; i < entities.size(); i++) {
            price = price + entities.get(i).getZhehou_price();
        }
        settlementPriceTv.setText("" + Utils.priceTwo(price));
    }

    @Override
    public void onDelete() {
        if (entities.size() <= 0) {
            finish();
        } else {
            onPrice();
        }
    }

    //生成订单
    private void setData() {
        // The progress dialog is dismissed in both callbacks, so it stays up only while the
        // request is in flight.
        DialogUtils dialog = new DialogUtils(this, R.style.CustomDialog);
        dialog.show();
        // One map per row; the server receives the whole list as a single JSON array string under
        // classroomStr.
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (SignUpClassEntity entity : entities) {
            Map<String, Object> map = new HashMap<>();
            map.put("school_key", entity.getSchool_key());
            map.put("classroom_key", entity.getClassroom_key());
            // Every row carries the same user key, student name and phone.
            map.put("user_key", MyApplication.UserPF.readUserKey());
            map.put("stu_name", signUpName);
            map.put("stu_phone", signUpPhone);
            map.put("classroom_name", entity.getTitle());
            map.put("billing_method", entity.getBilling_method());
            map.put("class_times", entity.getTimes());
            map.put("original_price", entity.getOriginal_price());
            map.put("count", entity.getNum());
            map.put("money", entity.getHeji_price());
            // The discount mode is always 1 here, and payable_money equals the discounted price;
            // class_times and times both take getTimes.
            map.put("discount_mode", 1);
            map.put("discount_money", entity.getZhekou());
            map.put("discount_after_price", entity.getZhehou_price());
            map.put("payable_money", entity.getZhehou_price());
            map.put("times", entity.getTimes());
            mapList.add(map);
        }
        OkGo.<String>post(AppConst.appUrl() + "/signup/generatingOrder")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("classroomStr", JSON.toJSON(mapList).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            // The order data string goes to PayActivity as it is, and finishing
                            // removes this screen from the back stack once the order exists.
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            Intent intent = new Intent();
                            intent.setClass(SettlementActivity.this, PayActivity.class);
                            intent.putExtra("json", data);
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure the screen stays open, so the order can be submitted
                            // again.
                            Toast.makeText(SettlementActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(SettlementActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
