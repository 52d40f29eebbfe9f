/*
 * Shows a read-only summary of one order. The order arrives as a JSON string in the "orderJson"
 * extra. initView parses it and gives its class entries to a non-scrolling list. initData fills
 * the header fields from the order data, so it relies on initView having parsed the entity first.
 * Tapping the back row closes the screen.
 */
package com.obveria.ranshu.view.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.OrderCarryOutAdapter;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.OrderDetailsEntity;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单结转
 */
public class OrderCarryOutActivity extends BaseActivity {

    @BindView(R.id.order_carry_out_school_name_tv)
    TextView orderCarryOutSchoolNameTv;
    @BindView(R.id.order_carry_out_num_tv)
    TextView orderCarryOutNumTv;
    @BindView(R.id.order_carry_out_name_tv)
    TextView orderCarryOutNameTv;
    @BindView(R.id.order_carry_out_phone_tv)
    TextView orderCarryOutPhoneTv;
    @BindView(R.id.order_carry_out_time_tv)
    TextView orderCarryOutTimeTv;
    @BindView(R.id.order_carry_out_money_tv)
    TextView orderCarryOutMoneyTv;
    @BindView(R.id.order_carry_out_fangshi_tv)
    TextView orderCarryOutFangshiTv;
    @BindView(R.id.order_carry_out_shouru_tv)
    TextView orderCarryOutShouruTv;
    @BindView(R.id.order_carry_out_lv)
    NoScrollListView orderCarryOutLv;
    private OrderCarryOutAdapter adapter;
    /**
     * Set to the parsed order's class entries, which the adapter displays.
     */
    private List<OrderDetailsEntity.ClassOrderDataBean> dataBeans;

    private OrderDetailsEntity entity;

    @Override
    protected void initView() {
        super.initView();

        // The caller must supply the order as JSON under the "orderJson" key, or parsing has
        // nothing to work on.
        String orderJson = getIntent().getStringExtra("orderJson");
        entity = FastJsonUtils.parseObject(orderJson, OrderDetailsEntity.class);
        dataBeans = new ArrayList<>();
        // The empty list from the line above is replaced here by the order's own class entry list.
        dataBeans = entity.getClassOrderData();
        adapter = new OrderCarryOutAdapter(this, dataBeans);
        orderCarryOutLv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        orderCarryOutSchoolNameTv.setText(entity.getOrderData().getSchool_name());
        orderCarryOutNumTv.setText(entity.getOrderData().getOrder_num());
        orderCarryOutNameTv.setText(entity.getOrderData().getStu_name());
        orderCarryOutPhoneTv.setText(entity.getOrderData().getStu_phone());
        orderCarryOutTimeTv.setText(entity.getOrderData().getPay_success_time());
        // The amount and the income fields both show the same total with a yuan sign, e.g. a total
        // of 200 shows "¥200" in each.
        orderCarryOutMoneyTv.setText("¥" + entity.getOrderData().getTotalMoney());
        orderCarryOutFangshiTv.setText(entity.getOrderData().getPayMethod());
        orderCarryOutShouruTv.setText("¥" + entity.getOrderData().getTotalMoney());
    }

    /**
     * Tapping this row simply finishes the activity.
     */
    @OnClick(R.id.order_carry_out_rl)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_carry_out;
    }
}
