/*
 * Lists student clues with avatar, name and an optional follow-up status, and each row offers edit
 * and delete through a dialog. Edit first fetches the clue's detail and then opens AddClueActivity
 * with it. Delete asks for confirmation, shows a loading tip and posts the delete request. Both
 * requests report to the same onSuccess, which tells them apart by the bean's runtime type.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.ClueEntity;
import com.obveria.ranshu.entity.clue.ClueDetailBean;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.QMUIUtils;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.clue.ClueActivity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

public class NewClueAdapter extends RecyclerBaseAdapter {
    @Override
    public Object createViewHolder(View view, Context mContext, int viewType) {
        return new NewClueHolder(view, mContext, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_clue_list;
    }

    public static class NewClueHolder extends RecyclerBaseHolder<ClueEntity> implements View.OnClickListener, CircleDialogUtils.CustomSelectedInterface, CircleDialogUtils.DefaultInterface, MyOkGo.NetResultCallback {

        private final NewClueAdapter newClueAdapter;
        private final RoundImageView iv_head;
        private final TextView tv_name;
        private final TextView tv_status;
        private final View rl_more;
        /**
         * Set only when a delete starts; the edit request leaves it unchanged, so the callbacks
         * check that it exists and is showing before dismissing it.
         */
        private QMUITipDialog qmuiTipDialog;

        public NewClueHolder(View itemView, Context mContext, RecyclerView.Adapter adapter) {
            super(itemView, mContext, adapter);
            this.newClueAdapter = (NewClueAdapter) adapter;
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            rl_more = itemView.findViewById(R.id.rl_more);
            rl_more.setOnClickListener(this);
        }

        @Override
        public void bindHolder(int position) {
            tv_name.setText(mData.getStu_name());
            Glide.with(mContext).load(mData.getHead_portrait()).into(iv_head);
            // Both branches set visibility because a reused row may arrive in the other state; a
            // null or empty follow-up name hides the status.
            if (TextUtils.isEmpty(mData.getFollowUpname())) {
                tv_status.setVisibility(View.GONE);
            } else {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(mData.getFollowUpname());
            }
        }

        @Override
        public void onClick(View v) {
            // The context must be a ClueActivity, otherwise this cast throws.
            CircleDialogUtils.showCustomSelected((ClueActivity) mContext, "对" + mData.getStu_name() + "进行操作", this);
        }

        @Override
        public void onClickEdit(View view) {
            getClueDetail();
        }

        private void getClueDetail() {
            PostRequest request = MyOkGo.getPostRequest("/stuClue/getClueDetail", this)
                    .params("school_key", MyApplication.UserPF.readSchoolKey())
                    .params("user_key", MyApplication.UserPF.readUserKey());
            // The detail request sends the school key, the user key and this clue's student key,
            // and its result is expected in onSuccess as a ClueDetailBean.
            request.params("student_key", mData.getStudent_key());
            MyOkGo.send(request, this, new ClueDetailBean());
        }

        @Override
        public void onClickDel(View view) {
            CircleDialogUtils.showAffirm((FragmentActivity) mContext, "确认删除" + mData.getStu_name() + "线索？", this);
        }

        @Override
        public void onCancel(View view) {

        }

        @Override
        public void onClickCancel(View view) {

        }

        @Override
        public void onAffirm(View view) {
            // The loading tip is kept in the field so that onSuccess or onError can close it.
            qmuiTipDialog = QMUIUtils.showDialog(mContext, "删除中...", QMUITipDialog.Builder.ICON_TYPE_LOADING);
            PostRequest request = MyOkGo.getPostRequest("/stuClue/delClue", this)
                    .params("school_key", MyApplication.UserPF.readSchoolKey())
                    .params("student_key", mData.getStudent_key());
            MyOkGo.send(request, this, new BaseBean());
        }

        @Override
        public void onSuccess(BaseBean bean) {
            if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
                qmuiTipDialog.dismiss();
            }
            // The runtime type chooses the branch: a ClueDetailBean is handled as the edit lookup,
            // and any other bean as a finished delete.
            if (bean instanceof ClueDetailBean) {
                ClueDetailBean bean1 = (ClueDetailBean) bean;
                ClueDetailBean.DataBean data = bean1.getData();
                // Passes the edit title, the fetched clue data and the student key to
                // AddClueActivity.startMine.
                AddClueActivity.startMine(mContext, "修改线索", data.getClueData(), mData.getStudent_key());
            } else {
                List datas = newClueAdapter.getDatas();
                int indexOf = datas.indexOf(mData);
                // If the entity is no longer in the list, the removal and notification are
                // skipped, but the success toast still shows.
                if (indexOf >= 0) {
                    datas.remove(mData);
                    newClueAdapter.notifyItemRemoved(indexOf);
                }
                ToastUtil.showShort("删除成功");
            }
        }

        @Override
        public void onError(int code, String msg, String error) {
            // On failure only the loading tip is closed; the row stays and no message is shown.
            if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
                qmuiTipDialog.dismiss();
            }
        }
    }
}
