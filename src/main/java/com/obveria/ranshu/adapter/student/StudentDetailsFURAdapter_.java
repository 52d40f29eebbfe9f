/*
 * Lists a student's follow-up records. Each row shows an avatar loaded with Glide, plus the name,
 * content and date. The rl_more button opens an edit/delete dialog whose callbacks come back to
 * the holder. Edit opens AddFollowUpRecordActivity with the record's id, content and student key.
 * Delete asks for confirmation, then posts to /stuClue/delFollowUpRecord. On status 1 it removes
 * the record from the adapter; otherwise it shows the server's message.
 */
package com.obveria.ranshu.adapter.student;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.StudentDetailsEntity;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;

public class StudentDetailsFURAdapter_ extends RecyclerBaseAdapter {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_operation_list;
    }

    @Override
    public Object createViewHolder(View itemView, Context context, int viewType) {
        return new StudentDetailsFURHolder(itemView, context, this);
    }

    public static class StudentDetailsFURHolder extends RecyclerBaseHolder<StudentDetailsEntity.RecordDataBean>
            implements View.OnClickListener, CircleDialogUtils.CustomSelectedInterface,
            CircleDialogUtils.DefaultInterface {

        private final StudentDetailsFURAdapter_ studentDetailsFURAdapter;
        private final View rl_more;
        private final ImageView iv_head;
        private final TextView tv_name;
        private final TextView tv_date;
        private final TextView tv_content;

        public StudentDetailsFURHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context, adapter);
            // The cast holds because only this adapter creates the holder; the adapter's remove is
            // used after a deletion.
            studentDetailsFURAdapter = (StudentDetailsFURAdapter_) adapter;
            rl_more = itemView.findViewById(R.id.rl_more);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            // The click listener is attached only if the layout has an rl_more view.
            if (rl_more != null) {
                rl_more.setOnClickListener(this);
            }
        }

        @Override
        public void bindHolder(int position) {
            // The more button is made visible on every bind, whatever state the inflated or
            // recycled view had.
            if (rl_more.getVisibility() != View.VISIBLE) {
                rl_more.setVisibility(View.VISIBLE);
            }

            // Glide ties the load to mContext. Loading into the same iv_head again replaces the
            // earlier request on a recycled row.
            Glide.with(mContext).
                    load(mData.getHead_portrait())
                    .into(iv_head);
            tv_name.setText(mData.getName());
            tv_content.setText(mData.getContent());
            tv_date.setText(mData.getAdd_time());
        }

        @Override
        public void onClick(View v) {
            CircleDialogUtils.showCustomSelected((BaseActivity) mContext, "对" + mData.getName() + "进行操作", this);
        }

        @Override
        public void onClickEdit(View v) {
            // The form gets its title, the record id, the current text to prefill, and the student
            // key.
            AddFollowUpRecordActivity.startMine(mContext, "修改跟进记录", mData.getRecord_id(),
                    mData.getContent(), mData.getStudent_key());
        }

        private void deleteGenJin(int record_id) {
            // The URL is built from AppConst.appUrl(). The request is tagged with this holder and
            // carries the stored token as a header, plus the school, student, record and user
            // keys.
            OkGo.<String>post(AppConst.appUrl() + "/stuClue/delFollowUpRecord")
                    .tag(this)
                    .headers("token", MyApplication.UserPF.readUserToken())
                    .params("school_key", MyApplication.UserPF.readSchoolKey())
                    .params("student_key", mData.getStudent_key())
                    .params("record_id", record_id)
                    .params("user_key", MyApplication.UserPF.readUserKey())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The body is read as JSON. Status 1 means success; any other value
                            // only shows the server's msg.
                            int status = FastJsonUtils.getJsonInt(response.body(), "status");
                            String msg = FastJsonUtils.getStr(response.body(), "msg");
                            if (status == 1) {
                                //记录删除成功，页面删除该记录
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                // The base adapter's remove takes the record object, not its
                                // position.
                                studentDetailsFURAdapter.remove(mData);
                            } else {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Any request failure shows the same no-network toast, whatever the
                            // cause.
                            super.onError(response);
                            Toast.makeText(mContext, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        @Override
        public void onClickDel(View v) {
            // This holder receives the answer, so confirming runs onAffirm and dismissing runs
            // onCancel.
            CircleDialogUtils.showAffirm((FragmentActivity) mContext, "确认删除该条记录?", this);
        }

        @Override
        public void onClickCancel(View v) {

        }

        @Override
        public void onAffirm(View v) {
            // The record id is read from the row's current data at the moment of confirmation.
            deleteGenJin(mData.getRecord_id());
        }

        @Override
        public void onCancel(View v) {

        }
    }

}
