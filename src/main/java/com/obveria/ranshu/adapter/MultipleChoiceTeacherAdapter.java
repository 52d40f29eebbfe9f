/*
 * List adapter for picking teachers. setData swaps in a list of teacher entries and asks the list
 * to redraw. getView fills each row with name, phone, avatar and a check box that mirrors the
 * entry's selected flag. Rows are reused through the view tag, so every bind sets each field
 * again.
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

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.MultipleChoiceTeacherEntity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

public class MultipleChoiceTeacherAdapter extends BaseAdapter {
    private Context context;
    private List<MultipleChoiceTeacherEntity> data;

    /**
     * Data stays null until setData is called, and getCount reports zero until then.
     */
    public MultipleChoiceTeacherAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MultipleChoiceTeacherEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not follow an entry across setData calls.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        SelectTeacherViewHolder holder;
        // A new row is inflated, and its holder stored as the tag, only when the list offers no
        // view to reuse; otherwise the holder is read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_multiple_choice_teacher, viewGroup, false);
            holder = new SelectTeacherViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SelectTeacherViewHolder) view.getTag();
        }
        holder.itemMultipleChoiceNameTv.setText(data.get(i).getName());
        holder.itemMultipleChoicePhoneTv.setText(data.get(i).getPhone());
        Glide.with(context).load(data.get(i).getHead_portrait()).into(holder.itemMultipleChoiceRiv);
        // The check state is set from the entity on every bind because a reused row would
        // otherwise keep the previous row's check mark; this adapter never writes the flag itself.
        holder.itemMultipleChoiceCb.setChecked(data.get(i).isSelect());


        return view;
    }

    class SelectTeacherViewHolder {

        @BindView(R.id.item_multiple_choice_riv)
        RoundImageView itemMultipleChoiceRiv;
        @BindView(R.id.item_multiple_choice_name_tv)
        TextView itemMultipleChoiceNameTv;
        @BindView(R.id.item_multiple_choice_phone_tv)
        TextView itemMultipleChoicePhoneTv;
        @BindView(R.id.item_multiple_choice_cb)
        CheckBox itemMultipleChoiceCb;

        SelectTeacherViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
