/*
 * Lists students, one recycled row per entity with avatar, name and phone number. Each row view
 * keeps its holder as a tag, so its views are found once and rebound on every getView call.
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

public class SignUpStudentListAdapter extends BaseAdapter {

    private Context context;
    private List<StudentListEntity> data;

    public SignUpStudentListAdapter(Context context, List<StudentListEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null and empty lists both count as zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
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
        StudentListViewHolder viewHolder = null;

        // The row is inflated without attaching it to the parent, because the list view adds it
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_student_list, parent, false);
            viewHolder = new StudentListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StudentListViewHolder) convertView.getTag();
        }

        // Glide loads the avatar from the head_portrait value into the reused image view, so
        // rebinding a recycled row starts a new load for that view.
        Glide.with(context).load(data.get(position).getHead_portrait()).into(viewHolder.itemStudentListRiv);
        viewHolder.itemStudentListNameTv.setText(data.get(position).getStu_name());
        // The content line shows the student's phone number.
        viewHolder.itemStudentListContentTv.setText(data.get(position).getStu_phone());
        return convertView;
    }

    class StudentListViewHolder {
        @BindView(R.id.item_student_list_riv)
        RoundImageView itemStudentListRiv;
        @BindView(R.id.item_student_list_name_tv)
        TextView itemStudentListNameTv;
        @BindView(R.id.item_student_list_content_tv)
        TextView itemStudentListContentTv;

        StudentListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
