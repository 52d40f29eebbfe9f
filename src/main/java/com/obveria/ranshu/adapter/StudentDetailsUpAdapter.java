/*
 * Shows a student's follow-up records as rows with avatar, name, time and content, using the same
 * row layout as the record list that offers a more icon, but with that icon hidden. Counts and
 * rows come from the list given to the constructor, which is kept by reference. getView inflates a
 * row only when none is offered for reuse, and keeps its holder in the tag so recycled rows skip
 * the view lookups. The avatar is loaded asynchronously with Glide.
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

public class StudentDetailsUpAdapter extends BaseAdapter {
    private Context context;
    private List<StudentDetailsEntity.RecordDataBean> data;
    private String studentKey;

    public StudentDetailsUpAdapter(Context context, List<StudentDetailsEntity.RecordDataBean> data, String studentKey) {
        this.context = context;
        this.data = data;
        this.studentKey = studentKey;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both yield zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // The list must be non-null and position in range, since List.get is called without a
        // check.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it does not stay with a record if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentDetailsUpHolder holder = null;
        // A new row is inflated without attaching it, because the list widget adds it, and the
        // holder is tagged for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_up_record, parent, false);
            holder = new StudentDetailsUpHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Rows returned here are always created in the branch above, so the tag is always this
            // holder type.
            holder = (StudentDetailsUpHolder) convertView.getTag();
        }
        // Glide replaces any load still pending for this image view, so a recycled row ends up
        // showing the avatar for its current position.
        Glide.with(context).load(data.get(position).getHead_portrait()).into(holder.itemFollowUpRecordRiv);
        holder.itemFollowUpRecordName.setText(data.get(position).getName());
        holder.itemFollowUpRecordContent.setText(data.get(position).getContent());
        holder.itemFollowUpRecordTime.setText(data.get(position).getAdd_time());
        // The icon is hidden on every bind, so no recycled row shows it; GONE also removes the
        // space it would take in the layout.
        holder.itemFollowUpRecordMoreIv.setVisibility(View.GONE);
        return convertView;
    }

    class StudentDetailsUpHolder {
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

        StudentDetailsUpHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
