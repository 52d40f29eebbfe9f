/*
 * Supplies a list widget with one row per follow-up record of a student, each row showing an
 * avatar, a name, a time and the content. getCount, getItem and getView all read the list given to
 * the constructor, which is kept by reference, so changes made to it elsewhere show up after
 * notifyDataSetChanged. getView inflates a row only when no recycled view is offered and stores
 * its holder as the view's tag, so later calls reuse the views already looked up. removeItem
 * deletes from that same list and then refreshes.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.StudentDetailsEntity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

public class StudentDetailsFURAdapter extends BaseAdapter {
    private Context context;
    private List<StudentDetailsEntity.RecordDataBean> data;
    private String studentKey;
    public StudentDetailsFURAdapter(Context context, List<StudentDetailsEntity.RecordDataBean> data, String studentKey) {
        this.context = context;
        this.data = data;
        this.studentKey = studentKey;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so no row is requested for either.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Position must lie in 0 to getCount() - 1 and the list must be non-null, since List.get
        // is called directly.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentDetailsFURHolder holder = null;
        // No recycled row is offered, so inflate a new one; attachToRoot is false because the list
        // widget adds the returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_up_record, parent, false);
            holder = new StudentDetailsFURHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every row this adapter returns is created and tagged in the branch above, so a
            // recycled row always carries this holder type.
            holder = (StudentDetailsFURHolder) convertView.getTag();
        }
        // Glide loads the avatar asynchronously into the holder's image view, and a new load into
        // a reused view replaces the load still pending for that view's earlier position.
        Glide.with(context).load(data.get(position).getHead_portrait()).into(holder.itemFollowUpRecordRiv);
        holder.itemFollowUpRecordName.setText(data.get(position).getName());
        holder.itemFollowUpRecordContent.setText(data.get(position).getContent());
        holder.itemFollowUpRecordTime.setText(data.get(position).getAdd_time());

        return convertView;
    }

    /**
     * Position must be valid for the list. The refresh makes the widget call getCount and getView
     * again. For example, with 3 records removeItem(1) leaves 2, and the former third record
     * becomes position 1.
     */
    public void removeItem(int position){
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The generated binding fills these fields when the constructor calls ButterKnife.bind;
     * getView leaves the more icon untouched.
     */
    class StudentDetailsFURHolder {
        @BindView(R.id.item_follow_up_record_riv)
        RoundImageView itemFollowUpRecordRiv;
        @BindView(R.id.item_follow_up_record_name)
        TextView itemFollowUpRecordName;
        @BindView(R.id.item_follow_up_record_time)
        TextView itemFollowUpRecordTime;
        @BindView(R.id.item_follow_up_record_content)
        TextView itemFollowUpRecordContent;
        @BindView(R.id.item_follow_up_record_more_iv)
        ImageView itemFollowUpRecordMoreIv;

        StudentDetailsFURHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
