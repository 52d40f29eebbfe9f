/*
 * Shows student entries with a portrait loaded through Glide. Wherever the text given to setStr
 * appears in a student's name or phone, it is wrapped in a font tag with color #5D6BE8, so
 * Html.fromHtml renders that part highlighted.
 */
package com.obveria.ranshu.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.StudentListEntity;

public class PopSignUpStudentListAdapter extends BaseQuickAdapter<StudentListEntity, BaseViewHolder> {
    public PopSignUpStudentListAdapter() {
        super(R.layout.item_pop_baoming);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentListEntity item) {
        ImageView riv = helper.getView(R.id.item_student_list_riv);
        Glide.with(getContext()).load(item.getHead_portrait()).into(riv);
        // String.replace changes every occurrence, not just the first.
        String name = item.getStu_name().replace(this.name, "<font color='#5D6BE8'>" + this.name + "</font>");
        String phone = item.getStu_phone().replace(this.phone, "<font color='#5D6BE8'>" + this.phone + "</font>");
        helper.setText(R.id.item_student_list_content_tv, Html.fromHtml(phone));
        helper.setText(R.id.item_student_list_name_tv, Html.fromHtml(name));
    }

    String phone = "";
    String name = "";

    /**
     * The arguments are phone then name, the reverse of the field order. A change shows only on
     * rows bound afterwards, because nothing here refreshes the list.
     */
    public void setStr(String phone, String name) {
        this.name = name;
        this.phone = phone;
    }
}
