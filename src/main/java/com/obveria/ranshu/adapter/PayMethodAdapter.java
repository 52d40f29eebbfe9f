/*
 * Lists payment accounts (PayEntity.AccountDataBean), one row each with a name and a CheckBox that
 * mirrors the entry's check flag. Rows are recycled through a holder kept in the view tag. The
 * list is held by reference and is never modified here.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.PayEntity;

import java.util.List;

public class PayMethodAdapter extends BaseAdapter {
    private Context context;
    private List<PayEntity.AccountDataBean> data;

    public PayMethodAdapter(Context context, List<PayEntity.AccountDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which gives zero rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay, parent, false);
            viewHolder = new PayViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayViewHolder) convertView.getTag();
        }
        viewHolder.itemPayTv.setText(data.get(position).getName());
        // The checked state is written on every bind, so a recycled row never keeps the box from
        // its previous entry. This adapter never changes the flag itself, so moving the selection
        // means updating the entries and refreshing the list.
        viewHolder.itemPayCb.setChecked(data.get(position).isCheck());
        return convertView;
    }

    class PayViewHolder {
        @BindView(R.id.item_pay_tv)
        TextView itemPayTv;
        @BindView(R.id.item_pay_cb)
        CheckBox itemPayCb;

        PayViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
