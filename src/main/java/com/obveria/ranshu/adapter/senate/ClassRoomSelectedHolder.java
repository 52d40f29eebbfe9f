/*
 * Binds one ClassBean list entry to a class-selection row by showing the class title and its
 * current number of people.
 */
package com.obveria.ranshu.adapter.senate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.live.ClassBean;

public class ClassRoomSelectedHolder extends RecyclerBaseHolder<ClassBean.ClassData.ListBean> {
    private final TextView tv_class_name;
    private final TextView tv_population;

    public ClassRoomSelectedHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
        super(itemView, context, adapter);
        tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        tv_population = (TextView) itemView.findViewById(R.id.tv_population);
    }

    @Override
    public void bindHolder(int position) {
        int currentNum = mData.getCurrentNum();
        // Appending an empty string makes the int into text; setText given an int alone would look
        // it up as a string resource id.
        tv_population.setText(currentNum + "");
        tv_class_name.setText(mData.getTitle());
    }

}
