/*
 * Shows a list of colleagues in a ListView-style widget, each row with an avatar, a name and a
 * phone number. setData swaps in the list and asks the widget to redraw. getView inflates a row
 * only when none is offered for reuse and keeps its holder in the view's tag. On every call,
 * recycled rows included, it refills the holder's views from the entity at that position.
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
import com.obveria.ranshu.entity.TransferColleagueEntity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

public class TransferColleagueAdapter extends BaseAdapter {

    private Context context;
    private List<TransferColleagueEntity> data;

    public TransferColleagueAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TransferColleagueEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows, so no row is requested until setData
        // supplies items.
        return data!=null && data.size()>0 ? data.size() :0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes whenever the items before it shift.
        return position;
    }

    /**
     * 成员自定义ViewHolder
     */
    class TransferColleagueViewHolder {
        @BindView(R.id.item_transfer_riv)
        RoundImageView itemTransferRiv;
        @BindView(R.id.item_transfer_name_tv)
        TextView itemTransferNameTv;
        @BindView(R.id.item_transfer_phone_tv)
        TextView itemTransferPhoneTv;

        TransferColleagueViewHolder(View view) {
            // Fills the three annotated fields from the row view; the lookup throws if any of the
            // ids is missing from the layout.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * @param position  条目位置
     * @param convertView   缓存的View对象
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TransferColleagueViewHolder holder;
        if (null == convertView){
            // attachToRoot is false, so the parent's layout params apply while the list adds the
            // row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer_colleague, parent,false);
            holder = new TransferColleagueViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            // A recycled row already carries the holder set above, so no view lookups are
            // repeated.
            holder = (TransferColleagueViewHolder) convertView.getTag();
        }
        holder.itemTransferNameTv.setText(data.get(position).getName());
        holder.itemTransferPhoneTv.setText(data.get(position).getPhone());
        Glide.with(context).load(data.get(position).getHead_portrait()).into(holder.itemTransferRiv);
        return convertView;
    }

}
