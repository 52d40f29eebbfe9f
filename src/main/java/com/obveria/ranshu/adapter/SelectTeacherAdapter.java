/*
 * Lists teachers (SelectTeacherEntity) with portrait, name and phone. It starts with no list and
 * shows zero rows until setData supplies one. setData swaps the reference and asks the widget to
 * redraw. Each row reuses a holder stored in its tag and loads the portrait with Glide.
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

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.SelectTeacherEntity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

public class SelectTeacherAdapter extends BaseAdapter {

    private Context context;
    private List<SelectTeacherEntity> data;

    public SelectTeacherAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SelectTeacherEntity> data) {
        this.data = data;
        // Without this call, the widget would keep showing the old row count and contents.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Also covers the state before the first setData, when data is still null.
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
        SelectTeacherViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer_colleague, parent, false);
            viewHolder = new SelectTeacherViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectTeacherViewHolder) convertView.getTag();
        }
        viewHolder.itemTransferNameTv.setText(data.get(position).getName());
        viewHolder.itemTransferPhoneTv.setText(data.get(position).getPhone());
        // The load starts on every bind, so a recycled row's image view is pointed at the new
        // entry's portrait rather than keeping the previous one.
        Glide.with(context).load(data.get(position).getHead_portrait()).into(viewHolder.itemTransferRiv);

        return convertView;
    }

    class SelectTeacherViewHolder {
        @BindView(R.id.item_transfer_riv)
        RoundImageView itemTransferRiv;
        @BindView(R.id.item_transfer_name_tv)
        TextView itemTransferNameTv;
        @BindView(R.id.item_transfer_phone_tv)
        TextView itemTransferPhoneTv;

        SelectTeacherViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
