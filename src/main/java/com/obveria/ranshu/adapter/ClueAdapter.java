/*
 * Shows a list of clue entities in an adapter-backed list, one row per entry holding the student
 * name and the clue content. Row views are reused through a holder kept in the view tag, so only
 * new rows are inflated and have their views looked up.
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
import com.obveria.ranshu.entity.ClueEntity;

import java.util.List;

public class ClueAdapter extends BaseAdapter {

    private Context context;
    private List<ClueEntity> data;

    public ClueAdapter(Context context, List<ClueEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list so the list shows nothing.
        return data != null && data.size() > 0 ? data.size():0;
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
        ClueViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clue , parent , false);
            holder = new ClueViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ClueViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind so that a reused row does not keep the previous entry's
        // values.
        holder.itemClueName.setText(data.get(position).getStu_name());
        holder.itemClueContent.setText(data.get(position).getContent());

        return convertView;
    }

    class ClueViewHolder {
        @BindView(R.id.item_clue_type)
        TextView itemClueType;
        @BindView(R.id.item_clue_content)
        TextView itemClueContent;
        @BindView(R.id.item_clue_name)
        TextView itemClueName;

        ClueViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }

}
