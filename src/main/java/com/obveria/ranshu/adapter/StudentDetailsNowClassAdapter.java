/*
 * Lists the classes a student is currently enrolled in, each row showing the title, the unpaid
 * amount and the period. getCount and getView read the list given to the constructor, which is
 * kept by reference. Rows are inflated once, and the holder is stored in the view's tag so
 * recycled rows reuse the bound views. Numeric fields are turned into text before they are shown.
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
import com.obveria.ranshu.entity.StudentDetailsEntity;

import java.util.List;

public class StudentDetailsNowClassAdapter extends BaseAdapter {
    private Context context;
    private List<StudentDetailsEntity.NowClassDataBean> data;

    public StudentDetailsNowClassAdapter(Context context, List<StudentDetailsEntity.NowClassDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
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
        StudentDetailsSignUpTopViewHolder holder = null;
        // A null convertView means no row is free for reuse, so inflate a new one without
        // attaching it and tag it with its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_student_details_sign_up_top, parent, false);
            holder = new StudentDetailsSignUpTopViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudentDetailsSignUpTopViewHolder) convertView.getTag();
        }
        holder.itemStudentSignUpClass.setText(data.get(position).getTitle());
        // Concatenating with an empty string turns the value into text whatever its type; an int
        // passed on its own would instead select setText(int), which treats it as a string
        // resource id.
        holder.itemStudentSignUpPrice.setText(""+data.get(position).getUnpaid_money());
        // The period is converted the same way; a null value would show as the text null.
        holder.itemStudentSignUpClassTime.setText(""+data.get(position).getPeriod());
        return convertView;
    }

    class StudentDetailsSignUpTopViewHolder {
        @BindView(R.id.item_student_sign_up_teacher)
        TextView itemStudentSignUpTeacher;
        @BindView(R.id.item_student_sign_up_class)
        TextView itemStudentSignUpClass;
        @BindView(R.id.item_student_sign_up_price)
        TextView itemStudentSignUpPrice;
        @BindView(R.id.item_student_sign_up_class_time)
        TextView itemStudentSignUpClassTime;

        StudentDetailsSignUpTopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
