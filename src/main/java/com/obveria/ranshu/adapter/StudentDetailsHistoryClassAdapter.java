/*
 * Lists a student's classes, one row each, showing the title on the left and the state on the
 * right. The state text gets one of two colors, chosen by comparing it with a fixed literal. Rows
 * are inflated only when no recycled view is offered, and the holder kept in the view's tag lets
 * later calls reuse the bound text views. All counts and rows come from the list given to the
 * constructor, which is kept by reference.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.StudentDetailsEntity;

import java.util.List;

public class StudentDetailsHistoryClassAdapter extends BaseAdapter {
    private Context context;
    private List<StudentDetailsEntity.LastClassDataBean> data;

    public StudentDetailsHistoryClassAdapter(Context context, List<StudentDetailsEntity.LastClassDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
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
        StudentDetailsHistoryClassViewHolder holder = null;
        // A new row is inflated only when the widget offers no recycled one; its holder goes into
        // the tag so reuse skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_student_details_sign_up_down, parent, false);
            holder = new StudentDetailsHistoryClassViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudentDetailsHistoryClassViewHolder) convertView.getTag();
        }
        // Every bind overwrites the text, so nothing from the row's earlier position remains.
        holder.itemStudentSignUpDownLeftTv.setText(data.get(position).getTitle());
        // getState() must be non-null, because equals is called on it. A match with the literal
        // selects the first color, and any other state selects the second.
        if (data.get(position).getState().equals("已结课")){
            holder.itemStudentSignUpDownRightTv.setTextColor(Color.parseColor("#D4D4D4"));
            holder.itemStudentSignUpDownRightTv.setText(data.get(position).getState());
        }else {
            // The color is set in both branches, so a recycled row never keeps the color of its
            // previous state.
            holder.itemStudentSignUpDownRightTv.setTextColor(Color.parseColor("#FF655D"));
            holder.itemStudentSignUpDownRightTv.setText(data.get(position).getState());
        }
        return convertView;
    }

    class StudentDetailsHistoryClassViewHolder {
        @BindView(R.id.item_student_sign_up_down_left_tv)
        TextView itemStudentSignUpDownLeftTv;
        @BindView(R.id.item_student_sign_up_down_right_tv)
        TextView itemStudentSignUpDownRightTv;

        StudentDetailsHistoryClassViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
