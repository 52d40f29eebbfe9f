/*
 * Binds each StudentListEntity to a row showing an avatar, a name and an info line whose price
 * part is highlighted, and runs a per-row menu to edit or delete the student. Tapping the more
 * area opens a selection dialog. Edit fetches full details from GETSTUDETAIL and opens
 * AddStudentActivity with them. Delete asks for confirmation and then posts to DELCLUE. Both
 * requests answer to the same holder through onSuccess and onError, which tell them apart by bean
 * type or URL and share one loading-dialog field. A successful delete removes the entity from the
 * adapter's own list.
 */
package com.obveria.ranshu.adapter.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.StudentListEntity;
import com.obveria.ranshu.entity.student.StudentDetailsBean;
import com.obveria.ranshu.manager.ActivitysManager;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.QMUIUtils;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.AddStudentActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.fragment.RecruitStudentFragment;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.List;

/**
 * Every view type uses the same layout, and each holder keeps this adapter so it can remove its
 * own row.
 */
public class StudentNewListAdapter extends RecyclerBaseAdapter<StudentListEntity, StudentNewListAdapter.StudentNewListHolder> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_student_list;
    }

    @Override
    public StudentNewListHolder createViewHolder(View view, Context context, int viewType) {
        return new StudentNewListHolder(view, context, this);
    }

    /**
     * The holder is its own click listener, dialog callback and network callback, so each reply
     * lands on the row whose mData started the request.
     */
    public static class StudentNewListHolder extends RecyclerBaseHolder<StudentListEntity> implements View.OnClickListener, CircleDialogUtils.CustomSelectedInterface, MyOkGo.NetResultCallback, CircleDialogUtils.DefaultInterface {
        private final StudentNewListAdapter studentNewListAdapter;
        private final RoundImageView iv_head;
        private final TextView tv_name;
        private final TextView tv_content;
        private final View rl_more;
        /**
         * Holds the loading dialog shown most recently; both request methods assign it and both
         * result callbacks dismiss it.
         */
        private QMUITipDialog qmuiTipDialog;
        private boolean isEdit;

        public StudentNewListHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context, adapter);
            // The cast assumes holders are built only by StudentNewListAdapter.createViewHolder;
            // any other adapter type throws ClassCastException.
            studentNewListAdapter = (StudentNewListAdapter) adapter;
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_more = itemView.findViewById(R.id.rl_more);
            // rl_more is the only view wired to onClick, so the menu opens only from that area.
            rl_more.setOnClickListener(this);
        }

        @Override
        public void bindHolder(int position) {
            Glide.with(mContext).load(mData.getHead_portrait()).into(iv_head);
            tv_name.setText(mData.getStu_name());

            String showInfo = mData.getShowInfo();
            if (!TextUtils.isEmpty(showInfo)) {
                // Only the first ￥ counts: for "学费￥300" the index is 2, and the tail "￥300" is
                // passed with the full text and color_8993ee to Utils.setForeColorSpan.
                int priceIndex = showInfo.indexOf("￥");
                if (priceIndex >= 0) {
                    String priceStr = showInfo.substring(priceIndex);
                    Utils.setForeColorSpan(tv_content, showInfo, priceStr, mContext.getResources().getColor(R.color.color_8993ee));

                } else {
                    tv_content.setText(showInfo);
                }
            } else {
                // Clearing the text explicitly keeps a recycled row from showing the previous
                // student's info.
                tv_content.setText("");
            }
        }


        @Override
        public void onClick(View view) {
            // mContext must be a BaseActivity or the cast throws; the dialog's choices come back
            // to onClickEdit, onClickDel and onClickCancel.
            CircleDialogUtils.showCustomSelected((BaseActivity) mContext, "你将对" + mData.getStu_name() + "进行操作", this);
        }

        @Override
        public void onClickEdit(View view) {
            studentEdit();
        }

        private void studentEdit() {
            getDetails();
        }

        private void delStudent() {
            qmuiTipDialog = QMUIUtils.showDialog(mContext, "删除中...", QMUITipDialog.Builder.ICON_TYPE_LOADING);
            // The reply is parsed into a plain BaseBean, which is how onSuccess recognizes it as a
            // delete response.
            PostRequest postRequest = MyOkGo.getPostRequest(AppConst.DELCLUE, this)
                    .params("school_key", MyApplication.UserPF.readSchoolKey())
                    .params("student_key", mData.getStudent_key())
                    ;

            MyOkGo.send(postRequest, this, new BaseBean());
        }

        private void getDetails() {
            qmuiTipDialog = QMUIUtils.showDialog(mContext, "加载中...", QMUITipDialog.Builder.ICON_TYPE_LOADING);
            PostRequest postRequest = MyOkGo.getPostRequest(AppConst.GETSTUDETAIL, this)
                    .params("school_key", MyApplication.UserPF.readSchoolKey())
                    .params("student_key", mData.getStudent_key())
                    .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                    ;
            // Parsing into StudentDetailsBean is what routes this reply to the edit branch of
            // onSuccess.
            MyOkGo.send(postRequest, this, new StudentDetailsBean());
        }


        @Override
        public void onClickDel(View view) {
            // Needs a FragmentActivity context; confirming calls onAffirm, which performs the
            // delete, while onCancel does nothing.
            CircleDialogUtils.showAffirm((FragmentActivity) mContext, "确认删除" + mData.getStu_name() + "学员", this);
        }

        @Override
        public void onSuccess(BaseBean bean) {
            // The dialog is dismissed first so it closes on every branch, including the early
            // return when the details are empty.
            if (qmuiTipDialog != null) {
                qmuiTipDialog.dismiss();
            }
            if (bean instanceof StudentDetailsBean) {
                StudentDetailsBean.DataBean bean1 = ((StudentDetailsBean) bean).getData();
                // With no detail data the edit screen stays closed and no message is shown.
                if (bean1 == null)
                    return;
                Intent intent = new Intent(mContext, AddStudentActivity.class);
                intent.putExtra("addStudentActivityTitle", "编辑学员");
                intent.putExtra("student_key", mData.getStudent_key());
                intent.putExtra("data", bean1);
                // Inside MainActivity, the edit screen is started from the current fragment, so
                // request code REQUEST_EDIT_STUDENT comes back to that fragment. If the current
                // fragment is not a RecruitStudentFragment, nothing opens.
                if (mContext instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) mContext;
                    Fragment currentFragment = ActivitysManager.getInstance().getCurrentFragment(mainActivity);
                    if (currentFragment instanceof RecruitStudentFragment) {
                        ((RecruitStudentFragment) currentFragment).startActivityForResult(intent, IntentCode.REQUEST_EDIT_STUDENT);
                    }
                } else {
                    ((BaseActivity) mContext).startActivityForResult(intent, IntentCode.REQUEST_EDIT_STUDENT);
                }
            } else {
                List<StudentListEntity> studentListEntities = studentNewListAdapter.getDatas();
                // The index is looked up when the reply arrives, not when the menu was tapped,
                // because earlier rows may have been removed meanwhile. If the entity is already
                // gone, the list is left alone but the success toast still shows.
                int i = studentListEntities.indexOf(mData);
                if (i >= 0) {
                    studentListEntities.remove(mData);
                    studentNewListAdapter.notifyItemRemoved(i);
                }
                ToastUtil.showShort("删除成功");
            }
        }

        @Override
        public void onError(int code, String msg, String url) {
            if (qmuiTipDialog != null) {
                qmuiTipDialog.dismiss();
            }
            // Only a failed delete shows a message, recognized by comparing the full request URL;
            // a failed detail load just closes the dialog.
            if ((AppConst.appUrl() + AppConst.DELCLUE).equals(url)) {
                ToastUtil.showShort("删除失败");
            }

        }

        @Override
        public void onAffirm(View view) {
            delStudent();
        }

        @Override
        public void onCancel(View view) {

        }

        @Override
        public void onClickCancel(View view) {

        }
    }

}
