/*
 * Fills a list of classes for sign-up, one recycled row per entity. Each row shows the title, the
 * enrolled count against the maximum, the price with a unit that depends on the billing method,
 * and a checkbox. The holder is made once per row view and kept as its tag, so later calls reuse
 * the views it found.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.SignUpClassEntity;

import java.util.List;

public class SignUpClassAdapter extends BaseAdapter {

    private Context context;
    private List<SignUpClassEntity> data;

    public SignUpClassAdapter(Context context, List<SignUpClassEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked for a position.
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignUpClassViewHolder viewHolder = null;

        // A fresh row view gets its holder stored as the tag, and a recycled one returns the
        // holder made for it earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_up_class, parent, false);
            viewHolder = new SignUpClassViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SignUpClassViewHolder) convertView.getTag();
        }

        viewHolder.itemSignUpClassTitleTv.setText(data.get(position).getTitle());
        // Shows the current count against the maximum, so 3 of 20 gives "已报:3/20".
        viewHolder.itemSignUpClassSignUpTv.setText("已报:" + data.get(position).getCurrentNum() + "/" + data.get(position).getMax_num());
        // Billing method 1 selects the /期 unit, and any other value, including 0, falls through to
        // /次.
        if (data.get(position).getBilling_method() == 1) {
            viewHolder.itemSignUpClassPriceTv.setText("\u00A5" + data.get(position).getOriginal_price() + "/期");
        } else {
            viewHolder.itemSignUpClassPriceTv.setText("\u00A5" + data.get(position).getOriginal_price() + "/次");
        }
        // The checkbox is set on every call because a recycled row would otherwise keep the
        // previous entity's state.
        viewHolder.itemSignUpClassCb.setChecked(data.get(position).isCheck());
        return convertView;
    }

    class SignUpClassViewHolder {
        @BindView(R.id.item_sign_up_class_cb)
        CheckBox itemSignUpClassCb;
        @BindView(R.id.item_sign_up_class_title_tv)
        TextView itemSignUpClassTitleTv;
        @BindView(R.id.item_sign_up_class_sign_up_tv)
        TextView itemSignUpClassSignUpTv;
        @BindView(R.id.item_sign_up_class_price_tv)
        TextView itemSignUpClassPriceTv;

        SignUpClassViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
