/*
 * Binds a student's sign-up classes into item_student_details_sign_up_top rows. An adapter-wide
 * isCurrent flag picks the layout mode. When it is true, each row also shows money, total classes
 * and apply time. When it is false, those three rows are hidden. Holders read the flag at bind
 * time, so setCurrent must be called before the rows are bound or notified. All rows share one
 * mode.
 */
package com.obveria.ranshu.adapter.student;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.student.StudentDetailClassBean;

public class StudentDetailClassAdapter extends RecyclerBaseAdapter {

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    /**
     * Defaults to false, which hides the three extra rows. A change affects only rows bound after
     * it, so rows already on screen need a notify to redraw.
     */
    private boolean isCurrent;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_student_details_sign_up_top;
    }

    @Override
    public Object createViewHolder(View itemView, Context context, int viewType) {
        return new StudentDetailClassHolder(itemView, context, this);
    }

    public static class StudentDetailClassHolder extends RecyclerBaseHolder<StudentDetailClassBean.DataBean.ListBean>
            implements View.OnClickListener {
        private final View rl_money;
        private final View rl_total_class;
        private final View rl_apply_time;
        private final TextView tv_money;
        private final TextView tv_total_class;
        private final TextView tv_apply_time;
        private final TextView item_student_sign_up_price;
        private final TextView item_student_sign_up_class_time;
        private final TextView item_student_sign_up_class;
        private final StudentDetailClassAdapter studentDetailClassAdapter;

        public StudentDetailClassHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context, adapter);
            // The cast holds because only StudentDetailClassAdapter creates this holder; the
            // holder reads its isCurrent flag in bindHolder.
            studentDetailClassAdapter = (StudentDetailClassAdapter) adapter;
            rl_money = itemView.findViewById(R.id.rl_money);
            rl_total_class = itemView.findViewById(R.id.rl_total_class);
            rl_apply_time = itemView.findViewById(R.id.rl_apply_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_total_class = (TextView) itemView.findViewById(R.id.tv_total_class);
            tv_apply_time = (TextView) itemView.findViewById(R.id.tv_apply_time);
            item_student_sign_up_price = (TextView) itemView.findViewById(R.id.item_student_sign_up_price);
            item_student_sign_up_class_time = (TextView) itemView.findViewById(R.id.item_student_sign_up_class_time);
            item_student_sign_up_class = (TextView) itemView.findViewById(R.id.item_student_sign_up_class);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void bindHolder(int position) {
            boolean current = studentDetailClassAdapter.isCurrent();
            // Holders are recycled, so each branch sets all three rows to its own state. A row
            // reused from the other mode would otherwise keep its old visibility. Visibility is
            // changed only when it differs.
            if (current) {
                if (rl_money.getVisibility() != View.VISIBLE) rl_money.setVisibility(View.VISIBLE);
                if (rl_total_class.getVisibility() != View.VISIBLE) rl_total_class.setVisibility(View.VISIBLE);
                if (rl_apply_time.getVisibility() != View.VISIBLE) rl_apply_time.setVisibility(View.VISIBLE);
                // Appending "" makes each value into text whatever its type. For an int, setText
                // would otherwise treat it as a resource id.
                tv_money.setText(mData.getSignUpMoney()+"");
                tv_total_class.setText(mData.getSignUpCount()+"");
                tv_apply_time.setText(mData.getAdd_time());
            } else {
                // In this mode the old texts of tv_money and the others stay, but they are hidden
                // with their rows.
                if (rl_money.getVisibility() != View.GONE) rl_money.setVisibility(View.GONE);
                if (rl_total_class.getVisibility() != View.GONE)  rl_total_class.setVisibility(View.GONE);
                if (rl_apply_time.getVisibility() != View.GONE) rl_apply_time.setVisibility(View.GONE);
            }
            // Title, unpaid money and unpaid times are written in both modes.
            item_student_sign_up_class.setText(mData.getTitle());
            item_student_sign_up_price.setText(mData.getUnpaid_money()+"");
            item_student_sign_up_class_time.setText(mData.getUnpaid_times()+"");
        }
    }
}
