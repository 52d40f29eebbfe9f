/*
 * Fills a list widget with one row per student, showing the avatar, the student name and the text
 * from getShowInfo. All three overrides read the list passed to the constructor, which is kept by
 * reference. getView inflates a row only when no recycled view is offered. The row's holder is
 * stored as the view's tag so later binds reuse the views already looked up.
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
import com.obveria.ranshu.entity.StudentListEntity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

public class StudentListAdapter extends BaseAdapter {
    private Context context;
    private List<StudentListEntity> data;

    public StudentListAdapter(Context context, List<StudentListEntity> data) {
        this.context = context;
        this.data = data;
    }
    @Override
    public int getCount() {

        // A null list and an empty list both report zero rows.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Requires a non-null list and a position in 0 to getCount() - 1.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentListAdapter.StudentListViewHolder holder = null;
        if (convertView == null) {
            // No recycled row is available, so one is inflated, unattached, with its holder bound
            // and tagged.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_student_list, parent, false);
            holder = new StudentListAdapter.StudentListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudentListAdapter.StudentListViewHolder) convertView.getTag();
        }
        // The avatar load is asynchronous, and Glide replaces any earlier request for this image
        // view when a row is reused.
        Glide.with(context).load(data.get(position).getHead_portrait()).into(holder.ivHead);
        holder.tvName.setText(data.get(position).getStu_name());
        // Both text views are set on every bind, so a recycled row shows only the current
        // student's data.
        holder.tvContent.setText(data.get(position).getShowInfo());
        return convertView;
    }

    class StudentListViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        StudentListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
