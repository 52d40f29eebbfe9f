/*
 * Lists set-up class entries (SetUpClassRoomListEntity), one row each with a colored type label, a
 * title and a current-over-maximum sign-up count. getView recycles rows through a holder stored in
 * the view tag. The entry's type alone decides the label's text, background, color and visibility.
 * The list is given once to the constructor and held by reference.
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
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;

import java.util.List;

public class SetUpClassRoomListAdapter extends BaseAdapter {

    private Context context;
    private List<SetUpClassRoomListEntity> data;

    public SetUpClassRoomListAdapter(Context context, List<SetUpClassRoomListEntity> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they carry no meaning once the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SetUpClassRoomListViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_set_up_list, parent, false);
            viewHolder = new SetUpClassRoomListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SetUpClassRoomListViewHolder) convertView.getTag();
        }
        // a recycled row may have had its type label hidden
        viewHolder.itemSetUpClassRoomTypeTv.setVisibility(View.VISIBLE);
        // Types 1 and 2 each set text, background and text color together. Any other value, such
        // as 0 or 3, hides the label with GONE so it takes up no space.
        if (data.get(position).getType() == 1) {
            viewHolder.itemSetUpClassRoomTypeTv.setText("普通");
            viewHolder.itemSetUpClassRoomTypeTv.setBackgroundResource(R.drawable.shape_set_up_kanjia_bg);
            // The colors are ARGB ints with an alpha of ff, so the text is fully opaque.
            viewHolder.itemSetUpClassRoomTypeTv.setTextColor(0xffff6e11);
        } else if (data.get(position).getType() == 2) {
            viewHolder.itemSetUpClassRoomTypeTv.setText("拼团");
            viewHolder.itemSetUpClassRoomTypeTv.setBackgroundResource(R.drawable.shape_set_up_pintuan_bg);
            viewHolder.itemSetUpClassRoomTypeTv.setTextColor(0xffc842ff);
        } else {
            viewHolder.itemSetUpClassRoomTypeTv.setVisibility(View.GONE);
        }
        viewHolder.itemSetUpClassRoomTitleTv.setText(data.get(position).getTitle());
        // Prints "报名：" followed by current/max, so a current count of 3 and a max of 10 give
        // "报名：3/10".
        viewHolder.itemSetUpClassRoomPeopleNumTv.setText("报名：" + data.get(position).getCurrentNum() + "/" + data.get(position).getMax_num());
        return convertView;
    }

    /**
     * Inner holder whose three fields ButterKnife.bind fills from the annotated ids.
     */
    class SetUpClassRoomListViewHolder {

        @BindView(R.id.item_set_up_class_room_type_tv)
        TextView itemSetUpClassRoomTypeTv;
        @BindView(R.id.item_set_up_class_room_title_tv)
        TextView itemSetUpClassRoomTitleTv;
        @BindView(R.id.item_set_up_class_room_people_num_tv)
        TextView itemSetUpClassRoomPeopleNumTv;

        SetUpClassRoomListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
