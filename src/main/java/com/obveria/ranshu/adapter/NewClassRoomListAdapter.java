/*
 * Lists classrooms with each room's name and capacity, and lets the user edit or delete a room
 * from a per-row menu. createViewHolder builds each holder with a back-reference to this adapter.
 * Tapping the more button opens a selection dialog. Edit starts AddClassRoomActivity with the
 * room's id, name and capacity. Delete asks for confirmation, then posts a delete request with the
 * school key and room id; on success the holder removes its own entity from the adapter's list and
 * notifies the removal.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.ClassRoomListEntity;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.AddClassRoomActivity;

import java.util.List;

public class NewClassRoomListAdapter extends RecyclerBaseAdapter {

    @Override
    public Object createViewHolder(View view, Context mContext, int viewType) {
        return new NewClassRoomListHolder(view, mContext, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_class_room_list;
    }

    /**
     * One holder serves as click listener, dialog callback and network callback at once, so every
     * dialog and request it starts reports back here and acts on whatever mData holds when the
     * callback runs.
     */
    private static class NewClassRoomListHolder extends RecyclerBaseHolder<ClassRoomListEntity> implements View.OnClickListener, CircleDialogUtils.CustomSelectedInterface, MyOkGo.NetResultCallback, CircleDialogUtils.DefaultInterface {

        private final NewClassRoomListAdapter newClassRoomListAdapter;
        private final TextView tv_class_name;
        private final TextView tv_people_num;
        private final View rl_class_room_more;

        public NewClassRoomListHolder(View itemView, Context mContext, RecyclerView.Adapter adapter) {
            super(itemView, mContext, adapter);
            // The cast requires this holder to be created only by NewClassRoomListAdapter, which
            // createViewHolder ensures.
            newClassRoomListAdapter = (NewClassRoomListAdapter) adapter;
            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_people_num = itemView.findViewById(R.id.tv_people_num);
            rl_class_room_more = itemView.findViewById(R.id.rl_class_room_more);
            rl_class_room_more.setOnClickListener(this);
        }

        @Override
        public void bindHolder(int position) {
            tv_class_name.setText(mData.getName());
            String text = "容纳人数:  " + mData.getCapacity();
            // The helper receives the full label, the capacity as text (for capacity 30, the
            // string "30") and the accent color.
            Utils.setForeColorSpan(tv_people_num, text, mData.getCapacity() + "", mContext.getResources().getColor(R.color.color_5D6BE8));
        }

        @Override
        public void onClick(View v) {
            // The context must be a FragmentActivity for this cast, because the dialog helper
            // takes one.
            CircleDialogUtils.showCustomSelected((FragmentActivity) mContext, "对" +
                    mData.getName() + "进行操作", this);
        }

        @Override
        public void onClickEdit(View view) {
            Intent intent = new Intent();
            intent.setClass(mContext, AddClassRoomActivity.class);
            // The extras carry a mode title plus the room's current id, name and capacity to
            // AddClassRoomActivity.
            intent.putExtra("addClassRoom", "编辑教室");
            intent.putExtra("classroom_room_id", mData.getClassroom_room_id());
            intent.putExtra("classroom_room_name", mData.getName());
            intent.putExtra("classroom_room_people", mData.getCapacity());
            mContext.startActivity(intent);
        }

        @Override
        public void onClickDel(View view) {
            CircleDialogUtils.showAffirm((FragmentActivity) mContext, "确认删除" + mData.getName() +
                    "教室吗？", this);
        }

        /**
         * Runs only after the user confirms in onAffirm; the request sends the school key and this
         * room's id.
         */
        private void delClassRoom() {
            PostRequest postRequest = MyOkGo.getPostRequest("/classroomRoom/deleteClassroomRoom", this)
                    .params("school_key", MyApplication.UserPF.readSchoolKey());
            postRequest.params("classroom_room_id", this.mData.getClassroom_room_id());
            MyOkGo.send(postRequest, this, new BaseBean());
        }

        @Override
        public void onCancel(View view) {

        }

        @Override
        public void onClickCancel(View view) {

        }

        @Override
        public void onSuccess(BaseBean br) {
            // The index is looked up before remove because afterwards the entity can no longer be
            // found in the list.
            List datas = newClassRoomListAdapter.getDatas();
            int currentPos = datas.indexOf(mData);
            datas.remove(mData);
            newClassRoomListAdapter.notifyItemRemoved(currentPos);
        }

        /**
         * Errors are ignored here, so the row stays in place and nothing is shown.
         */
        @Override
        public void onError(int code, String msg, String error) {

        }

        @Override
        public void onAffirm(View view) {
            delClassRoom();
        }
    }
}
