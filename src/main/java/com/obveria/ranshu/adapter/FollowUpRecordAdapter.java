/*
 * Lists a student's follow-up records, each row showing an avatar, a name, a time and the content,
 * with rows recycled through a holder in the view tag. It can also delete a record on the server
 * with an OkGo POST. That request carries the stored user token, the school and user keys, the
 * student key given at construction and the record id. When the reply has status 1, the entry at
 * the given position is removed locally and the list is redrawn. Either way the server's msg is
 * shown as a toast.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.entity.FollowUpRecordEntity;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

public class FollowUpRecordAdapter extends BaseAdapter {

    private Context context;
    private List<FollowUpRecordEntity.RecordDataBean> data;
    /**
     * Student identifier sent with each delete request; set once in the constructor.
     */
    private String studentKey;

    public FollowUpRecordAdapter(Context context, List<FollowUpRecordEntity.RecordDataBean> data , String studentKey) {
        this.context = context;
        this.data = data;
        this.studentKey = studentKey;
    }

    @Override
    public int getCount() {
        return data != null && data.size() > 0 ? data.size() : 0;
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
        FollowUpRecordHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_follow_up_record, parent, false);
            holder = new FollowUpRecordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FollowUpRecordHolder) convertView.getTag();
        }

        // Glide loads the avatar URL asynchronously into the reused image view; aiming each bind
        // at the same view lets the new load replace one still pending from the row's earlier
        // position.
        Glide.with(context).load(data.get(position).getHead_portrait()).into(holder.itemFollowUpRecordRiv);
        holder.itemFollowUpRecordName.setText(data.get(position).getName());
        holder.itemFollowUpRecordContent.setText(data.get(position).getContent());
        holder.itemFollowUpRecordTime.setText(data.get(position).getAdd_time());

        return convertView;
    }


    /**
     * Removes the entry from the list reference passed to the constructor and redraws, so the
     * caller's list shrinks too; a position outside the list throws.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 删除跟进记录
     *
     */
    private void deleteGenJin(final int position, int recordId) {
        OkGo.<String>post(AppConst.appUrl()+ "/stuClue/delFollowUpRecord")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key",studentKey)
                .params("record_id",recordId)
                .params("user_key", MyApplication.UserPF.readUserKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Status and msg are read from the JSON body; only status 1 removes the
                        // row, and any other value just shows the server's message.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1){
                            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                            removeItem(position);
                        }else {
                            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context , "暂无网络连接" , Toast.LENGTH_SHORT).show();
                    }
                });
    }


    class FollowUpRecordHolder {
        @BindView(R.id.item_follow_up_record_riv)
        RoundImageView itemFollowUpRecordRiv;
        @BindView(R.id.item_follow_up_record_name)
        TextView itemFollowUpRecordName;
        @BindView(R.id.item_follow_up_record_time)
        TextView itemFollowUpRecordTime;
        @BindView(R.id.item_follow_up_record_content)
        TextView itemFollowUpRecordContent;
        @BindView(R.id.item_follow_up_record_more_iv)
        ImageView itemFollowUpRecordMoreIv;

        FollowUpRecordHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
