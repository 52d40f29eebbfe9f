/*
 * Shows group-buy tiers read-only, one row per entity with its people count and price as plain
 * text. setData replaces the list and redraws every row, and nothing here changes the entities.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.ClassRoomDetailsEntity;

import java.util.List;

public class SetUpClassRoomPinTuanXianShiAdapter extends RecyclerView.Adapter<SetUpClassRoomPinTuanXianShiAdapter.SetUpClassRoomPinTuanXianShiHolder> {

    private Context context;
    private List<ClassRoomDetailsEntity.PtBean> data;

    public SetUpClassRoomPinTuanXianShiAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClassRoomDetailsEntity.PtBean> data) {
        // The caller's list is kept by reference rather than copied.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public SetUpClassRoomPinTuanXianShiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_up_class_pintuan_xianshi, parent, false);
        return new SetUpClassRoomPinTuanXianShiHolder(view);
    }

    @Override
    public void onBindViewHolder(SetUpClassRoomPinTuanXianShiHolder holder, int position) {
        // Values are written as they are through string concatenation, so a zero count shows as
        // "0" rather than the empty field the editable adapter uses.
        holder.itemSetUpPintuanXianshiPeopleTv.setText(data.get(position).getGroup_purchasing_num() + "");
        holder.itemSetUpPintuanXianshiPriceTv.setText(data.get(position).getGroup_purchasing_price() + "");
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, gives zero rows, so no bind reads from it.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    class SetUpClassRoomPinTuanXianShiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_set_up_pintuan_xianshi_people_tv)
        TextView itemSetUpPintuanXianshiPeopleTv;
        @BindView(R.id.item_set_up_pintuan_xianshi_price_tv)
        TextView itemSetUpPintuanXianshiPriceTv;

        public SetUpClassRoomPinTuanXianShiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
