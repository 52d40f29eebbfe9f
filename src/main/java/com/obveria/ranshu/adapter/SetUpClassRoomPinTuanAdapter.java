/*
 * Drives an editable list of group-buy tiers, each row holding a people-count field, a price field
 * and a delete button. Rows write what the user types straight back into the entity list passed to
 * setData, so the caller reads the edited values from that same list. Each bind detaches the
 * holder's old watchers, fills the fields, then attaches new watchers tied to the current
 * position. Deleting a row removes it from the list, refreshes the view and reports the new row
 * count through onListener, as setData also does.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.ClassRoomDetailsEntity;
import com.obveria.ranshu.utils.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetUpClassRoomPinTuanAdapter extends RecyclerView.Adapter<SetUpClassRoomPinTuanAdapter.SetUpClassRoomPinTuanHolder> {

    private Context context;
    private List<ClassRoomDetailsEntity.PtBean> data;

    private onListener onListener;

    public void setOnListener(SetUpClassRoomPinTuanAdapter.onListener onListener) {
        this.onListener = onListener;
    }

    /**
     * Receives the row count after each setData call and after each delete.
     */
    public interface onListener {

        void onShuaXin(int num);
    }

    public SetUpClassRoomPinTuanAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClassRoomDetailsEntity.PtBean> data) {
        // The list is held by reference, not copied, and the row watchers and the delete button
        // change it in place.
        this.data = data;
        notifyDataSetChanged();

        if (onListener != null) {
            onListener.onShuaXin(data.size());
        }
    }

    @Override
    public SetUpClassRoomPinTuanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_up_class_pintuan, parent, false);
        return new SetUpClassRoomPinTuanHolder(view);
    }

    @Override
    public void onBindViewHolder(SetUpClassRoomPinTuanHolder holder, int position) {
        Utils.inputEt(context, holder.itemSetUpPintuanPeopleEt, 5);
        // A new price filter is made on every bind and replaces any filters the field already had,
        // since setFilters sets the whole array.
        holder.itemSetUpPintuanPriceEt.setFilters(new InputFilter[]{getLimitFilter()});

        // Watchers from the holder's previous bind are removed before setText, so filling a
        // recycled row does not write its text into the row it showed before.
        holder.itemSetUpPintuanPeopleEt.removeTextChangedListener(holder.peopleWatcher);
        holder.itemSetUpPintuanPriceEt.removeTextChangedListener(holder.priceWatcher);

        // Zero is shown as an empty field, and the watchers map an empty field back to 0, so the
        // two conventions agree.
        if (data.get(position).getGroup_purchasing_num() == 0) {
            holder.itemSetUpPintuanPeopleEt.setText("");
        } else {
            holder.itemSetUpPintuanPeopleEt.setText(data.get(position).getGroup_purchasing_num() + "");
        }
        if (data.get(position).getGroup_purchasing_price() == 0) {
            holder.itemSetUpPintuanPriceEt.setText("");
        } else {
            holder.itemSetUpPintuanPriceEt.setText(data.get(position).getGroup_purchasing_price() + "");
        }

        // Only the last row gets a visible delete button, so rows are removed from the end.
        if (position + 1 == data.size()) {
            holder.itemSetUpPintuanDeleteTv.setVisibility(View.VISIBLE);
        } else {
            holder.itemSetUpPintuanDeleteTv.setVisibility(View.GONE);
        }

        // The watchers are attached only after the fields are filled, so the setText calls above
        // do not trigger them; each one captures this bind's position and writes into that entity.
        holder.peopleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    data.get(position).setGroup_purchasing_num(0);
                } else {
                    data.get(position).setGroup_purchasing_num(Integer.parseInt(holder.itemSetUpPintuanPeopleEt.getText().toString().trim()));
                }
            }
        };
        holder.itemSetUpPintuanPeopleEt.addTextChangedListener(holder.peopleWatcher);

        holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    data.get(position).setGroup_purchasing_price(0);
                } else {
                    data.get(position).setGroup_purchasing_price(Double.parseDouble(holder.itemSetUpPintuanPriceEt.getText().toString().trim()));
                }
            }
        };
        holder.itemSetUpPintuanPriceEt.addTextChangedListener(holder.priceWatcher);

        holder.itemSetUpPintuanDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the entity is removed, onListener gets the reduced size, so 3 rows before
                // a delete report 2.
                data.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, data.size() - position);
                notifyDataSetChanged();

                if (onListener != null) {
                    onListener.onShuaXin(data.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    class SetUpClassRoomPinTuanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_set_up_pintuan_people_et)
        EditText itemSetUpPintuanPeopleEt;
        @BindView(R.id.item_set_up_pintuan_price_et)
        EditText itemSetUpPintuanPriceEt;
        @BindView(R.id.item_set_up_pintuan_delete_tv)
        TextView itemSetUpPintuanDeleteTv;
        /**
         * Kept on the holder so the next bind can detach the exact watcher instances it added.
         */
        TextWatcher peopleWatcher;
        TextWatcher priceWatcher;

        public SetUpClassRoomPinTuanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //可输入的最大值
    private static final double MAX_INPUT = 50000;
    //检查小数位数前已有内容的最小长度
    private static final int GET_POINT_LOWEST_LENGTH = 4;
    //小数点距末尾的偏移，用于限制两位小数
    private static final int POINT_OFFSET = 3;

    /**
     * Matches a run of digits and dots. Input with any other character is rejected.
     */
    private static final String REGEX_INPUT_LIMIT = "[0-9.]+";

    /**
     * The filter keeps a proposed edit by returning null and drops it by returning an empty
     * string. The checks run in order, and the first one that fails rejects the whole input.
     */
    private InputFilter getLimitFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole source is dropped unless every character of it is a digit or dot.
                Matcher mMatcher = Pattern.compile(REGEX_INPUT_LIMIT).matcher(source.toString());
                // A deletion has an empty source, which fails the pattern, yet returning an empty
                // string still lets the deletion go through.
                if (!mMatcher.matches()) {
                    return "";
                }
                //不能以小数点开头
                if (dend == 0 && source.toString().equals(".")) {
                    return "";
                }
                //已经输入小数点的情况下，只能输入数字
                if (dest.toString().contains(".") && source.toString().equals(".")) {
                    return "";
                }
                //以0开头时后面只能输入小数点
                if (dest.toString().equals("0") && !source.toString().equals(".")) {
                    return "";
                }
                //验证输入金额的大小
                double sumText;
                try {
                    // The value is judged as the current text with the new input added at its end:
                    // "5000" plus "1" gives 50001, which exceeds MAX_INPUT and is rejected, while
                    // "5000" plus "0" gives exactly 50000 and is kept.
                    sumText = Double.parseDouble(dest.toString() + source);
                } catch (NumberFormatException e) {
                    return "";
                }
                if (sumText > MAX_INPUT) {
                    return "";
                }
                //小数点后已有两位时不再输入
                if (dest.length() >= GET_POINT_LOWEST_LENGTH) {
                    // With two decimals typed, the dot sits three characters from the end: "1.23"
                    // has length 4 and a dot at index 1, so more input is dropped, while "12.3"
                    // has a digit there and still takes one more digit.
                    if (dest.charAt(dest.length() - POINT_OFFSET) == '.') {
                        return "";
                    }
                }
                return null;
            }
        };
    }
}
