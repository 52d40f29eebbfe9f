/*
 * Feeds a list of OrderDetailsEntity.ClassOrderDataBean entries to an AdapterView, one row per
 * entry. Each row shows the entry's name, a price with a per-unit suffix, a count and four money
 * amounts, each amount prefixed with ¥. getView inflates item_order_carry_out only when no
 * recycled row is given and stores a holder in the row's tag. On reuse it pulls the holder back
 * from the tag, so view lookups happen once per row. The list is kept by reference, so changes to
 * it appear after the owner calls notifyDataSetChanged.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.OrderDetailsEntity;

import java.util.List;

public class OrderCarryOutAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and may be null, in which case getCount reports zero rows.
     */
    private List<OrderDetailsEntity.ClassOrderDataBean> data;

    public OrderCarryOutAdapter(Context context, List<OrderDetailsEntity.ClassOrderDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so the widget draws no rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderCarryOutViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_carry_out, parent, false);
            viewHolder = new OrderCarryOutViewHolder(convertView);
            // The tag carries the holder, so a recycled row needs no new view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderCarryOutViewHolder) convertView.getTag();
        }
        viewHolder.itemOrderCarryOutClassNameTv.setText(data.get(position).getClassroom_name());
        // Billing method 1 gets the "/期" suffix. Any other value, such as 0 or 2, gets "/次".
        if (data.get(position).getBilling_method() == 1) {
            viewHolder.itemOrderCarryOutClassPriceTv.setText("¥" + data.get(position).getUnit_price() + "/期");
        } else {
            viewHolder.itemOrderCarryOutClassPriceTv.setText("¥" + data.get(position).getUnit_price() + "/次");
        }
        // Concatenating with an empty string yields a String, so setText takes the text overload.
        // A bare int passed to setText would be read as a resource id.
        viewHolder.itemOrderCarryOutClassNumTv.setText(data.get(position).getCount() + "");
        // Amounts are printed exactly as the entity returns them, with only the ¥ prefix added and
        // no rounding or formatting.
        viewHolder.itemOrderCarryOutClassHejiTv.setText("¥" + data.get(position).getMoney());
        viewHolder.itemOrderCarryOutClassZhehouTv.setText("¥" + data.get(position).getDiscount_after_price());
        viewHolder.itemOrderCarryOutClassYueTv.setText("¥" + data.get(position).getPayable_balance_money());
        viewHolder.itemOrderCarryOutClassShoukuanTv.setText("¥" + data.get(position).getPay_money());

        return convertView;
    }

    /**
     * Inner holder whose fields are filled by ButterKnife.bind from the ids in the annotations.
     */
    class OrderCarryOutViewHolder {
        @BindView(R.id.item_order_carry_out_class_name_tv)
        TextView itemOrderCarryOutClassNameTv;
        @BindView(R.id.item_order_carry_out_class_price_tv)
        TextView itemOrderCarryOutClassPriceTv;
        @BindView(R.id.item_order_carry_out_class_num_tv)
        TextView itemOrderCarryOutClassNumTv;
        @BindView(R.id.item_order_carry_out_class_heji_tv)
        TextView itemOrderCarryOutClassHejiTv;
        @BindView(R.id.item_order_carry_out_class_zhehou_tv)
        TextView itemOrderCarryOutClassZhehouTv;
        @BindView(R.id.item_order_carry_out_class_yue_tv)
        TextView itemOrderCarryOutClassYueTv;
        @BindView(R.id.item_order_carry_out_class_shoukuan_tv)
        TextView itemOrderCarryOutClassShoukuanTv;

        OrderCarryOutViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
