/*
 * Shows one set-up class (title, filled/maximum places, time span) and handles its edit and delete
 * actions. A tap on rl_right opens an action dialog with this holder as callback. Edit opens
 * AddClassActivity with the class key. Delete asks for confirmation, then onAffirm calls delClass,
 * which posts the delete request. onSuccess or onError then report back, and a success removes the
 * row from the adapter's list. The host context must be a BaseActivity for the dialog casts to
 * work.
 */
package com.obveria.ranshu.adapter.senate;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;
import com.obveria.ranshu.manager.ActivitysManager;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.AddClassActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.fragment.SenateFragment;

import java.util.List;

public class SenateClassListHolder extends RecyclerBaseHolder<SetUpClassRoomListEntity>
        implements View.OnClickListener, CircleDialogUtils.CustomSelectedInterface,
        MyOkGo.NetResultCallback, CircleDialogUtils.DefaultInterface {
    private final TextView tv_class_name;
    private final TextView tv_class_date;
    private final TextView tv_population;
    private final SenateClassListAdapter senateClassListAdapter;

    public SenateClassListHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
        super(itemView, context, adapter);
        // The cast holds because only SenateClassListAdapter creates this holder; its list is
        // changed later in onSuccess.
        senateClassListAdapter = (SenateClassListAdapter) adapter;
        tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
        tv_class_date = (TextView) itemView.findViewById(R.id.tv_class_date);
        tv_population = (TextView) itemView.findViewById(R.id.tv_population);
        itemView.findViewById(R.id.rl_right).setOnClickListener(this);
    }

    @Override
    public void bindHolder(int position) {
        tv_class_name.setText(mData.getTitle());
        // For a current count of "12" and a maximum of 30 this gives "12/30". The span then
        // colours characters 0 to 2, which is just "12".
        String s = mData.getCurrentNum() + "/" + mData.getMax_num();
        // If the count is null or empty there is nothing to colour, so the plain string is shown.
        if (!TextUtils.isEmpty(mData.getCurrentNum())) {
            SpannableString s1 = new SpannableString(s);
            s1.setSpan(new ForegroundColorSpan(Utils.getColor(R.color.color_5D6BE8)),
                    0, mData.getCurrentNum().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_population.setText(s1);
        } else {
            tv_population.setText(s);
        }
        // Start and end times are joined with a hyphen, for example "09:00-10:30".
        tv_class_date.setText(mData.getStart_time() + "-" + mData.getEnd_time());
    }

    @Override
    public void onClick(View v) {
        // This holder is the dialog's callback, so the edit, delete and cancel choices come back
        // to onClickEdit, onClickDel and onClickCancel below.
        CircleDialogUtils.showCustomSelected((BaseActivity) mContext, "对" + mData.getTitle() + "进行操作", this);
    }

    @Override
    public void onClickEdit(View v) {
        Intent i = new Intent();
        i.setClass(mContext, AddClassActivity.class);
        // The extras carry the form's title and the key of the class being edited.
        i.putExtra("setUpClass", "修改班级");
        i.putExtra("setUpClassKey", mData.getClassroom_key());
        // On the 教务 tab the form is started from the tab, so its result (REQUEST_ADD_CLASS,
        // RESULT_ADD_CLASS) reloads the list; other hosts reload on resume.
        Fragment currentFragment = mContext instanceof MainActivity
                ? ActivitysManager.getInstance().getCurrentFragment((MainActivity) mContext) : null;
        // instanceof is false for null, so a host that is not MainActivity, or one with no current
        // fragment, falls through to a plain startActivity.
        if (currentFragment instanceof SenateFragment) {
            currentFragment.startActivityForResult(i, IntentCode.REQUEST_ADD_CLASS);
        } else {
            mContext.startActivity(i);
        }
    }

    @Override
    public void onClickDel(View v) {
        // Deletion happens only after this confirmation; onAffirm gets the confirm and onCancel
        // the dismiss.
        CircleDialogUtils.showAffirm((FragmentActivity) mContext, "确定删除" + mData.getTitle() + "班级？", this);
    }

    @Override
    public void onCancel(View v) {

    }

    private void delClass() {
        // The holder is both the request's argument and the result callback, and the reply is
        // parsed into a new BaseBean.
        PostRequest postRequest = MyOkGo.getPostRequest("/classroom/delClassroom", this);
        // The school key comes from the stored user preferences; the class is identified by its
        // classroom key.
        postRequest.params("school_key", MyApplication.UserPF.readSchoolKey());
        postRequest.params("classroom_key", mData.getClassroom_key());
        MyOkGo.send(postRequest, this, new BaseBean<>());
    }

    @Override
    public void onSuccess(BaseBean obj) {
        List<SetUpClassRoomListEntity> datas = senateClassListAdapter.getDatas();
        // The position is looked up at response time because rows may have moved during the
        // request. indexOf matches by equals.
        int indexOf = datas.indexOf(mData);
        // If the item is no longer in the list, for example after a reload, nothing is removed,
        // but the success toast still shows.
        if (indexOf >= 0) {
            datas.remove(mData);
            // Only the removed row is notified, so the rest of the list is not rebound.
            senateClassListAdapter.notifyItemRemoved(indexOf);
        }
        ToastUtil.showShort("删除成功");
    }

    @Override
    public void onError(int status, String msg, String error) {
        // Every failure shows the same toast; status, msg and error are not shown.
        ToastUtil.showShort("删除失败");
    }

    @Override
    public void onClickCancel(View v) {

    }

    @Override
    public void onAffirm(View v) {
        delClass();
    }
}
