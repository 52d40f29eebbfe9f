/*
 * Feeds a list of classroom entities into a list widget, one row per entry showing the name, the
 * capacity and two actions. Rows are recycled through a holder stored in the view tag, and each
 * bind rewires the edit and delete clicks to the current position. Edit starts
 * AddClassRoomActivity directly with the room's id, name and capacity as extras. Delete is handed
 * to the listener set through setOnListener, which must be set before any delete tap.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.ClassRoomListEntity;
import com.obveria.ranshu.view.activity.AddClassRoomActivity;

import java.util.List;

public class ClassRoomListAdapter extends BaseAdapter {

    private Context context;
    private List<ClassRoomListEntity> data;

    /**
     * Receives delete taps; stays null until setOnListener is called.
     */
    private onListener onListener;

    public void setOnListener(ClassRoomListAdapter.onListener onListener) {
        this.onListener = onListener;
    }

    public ClassRoomListAdapter(Context context, List<ClassRoomListEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return data != null && data.size() > 0 ? data.size(): 0;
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
        ClassRoomListViewHolder holder;
        // Inflate and bind views only when no recycled row is offered; otherwise reuse the holder
        // kept in the tag, which is why the tag is set whenever a row is created.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_room_list,parent,false);
            holder = new ClassRoomListViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ClassRoomListViewHolder) convertView.getTag();
        }

        holder.itemClassRoomName.setText(data.get(position).getName());
        holder.itemClassRoomPeople.setText("容纳人数：" + data.get(position).getCapacity() + "人");

        // The listener is replaced on every bind, so a recycled row never keeps the click handler
        // for the position it showed before; the entity itself is read from data at click time.
        holder.itemClassRoomModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AddClassRoomActivity.class);
                intent.putExtra("addClassRoom", "编辑教室");
                intent.putExtra("classroom_room_id", data.get(position).getClassroom_room_id());
                intent.putExtra("classroom_room_name", data.get(position).getName());
                intent.putExtra("classroom_room_people", data.get(position).getCapacity());
                context.startActivity(intent);
            }
        });

        holder.itemClassRoomDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListener.onDelete(position);
            }
        });

        return convertView;
    }

    class ClassRoomListViewHolder {
        @BindView(R.id.item_class_room_name)
        TextView itemClassRoomName;
        @BindView(R.id.item_class_room_people)
        TextView itemClassRoomPeople;
        @BindView(R.id.item_class_room_modify)
        TextView itemClassRoomModify;
        @BindView(R.id.item_class_room_delete)
        TextView itemClassRoomDelete;

        ClassRoomListViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }

    /**
     * Callback for delete taps whose argument is the row position; the adapter itself neither
     * removes the entry nor refreshes, so that is up to the implementer.
     */
    public interface onListener{
        void onDelete(int i);
    }

}
