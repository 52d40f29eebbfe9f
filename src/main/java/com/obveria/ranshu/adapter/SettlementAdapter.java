/*
 * Shows one row per SignUpClassEntity in a RecyclerView and lets the user change each row's num,
 * its zhekou percentage or its lijian amount, writing the results back into the same entity
 * objects. setData hands in the list and redraws; onBindViewHolder fills a row from its entity and
 * attaches click, focus and text listeners that read and write both that entity and the row's
 * views. Each edit recomputes heji_price as original_price × num, zhehou_price from heji and
 * zhekou, and lijian as heji minus zhehou, then calls onListener.onPrice; removing a row calls
 * onDelete. The list is changed in place, so the caller sees removals and new values in its own
 * list.
 */
package com.obveria.ranshu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.SignUpClassEntity;
import com.obveria.ranshu.utils.MoneyInputFilter;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.widget.ExtendedEditText;

import java.util.List;

public class SettlementAdapter extends RecyclerView.Adapter<SettlementAdapter.SettlementViewHolder> {

    /**
     * Used for inflating rows, showing toasts, reaching the input method service and resolving
     * colors.
     */
    private Context context;
    /**
     * The caller's list, stored by reference: delete removes from it, and edits write num,
     * heji_price, zhehou_price and zhekou into its entries.
     */
    private List<SignUpClassEntity> data;
    /**
     * Optional; every call site checks it for null before calling.
     */
    private onListener onListener;

    public void setOnListener(SettlementAdapter.onListener onListener) {
        this.onListener = onListener;
    }

    public SettlementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference and redraws all rows; passing null leaves getItemCount returning 0.
     */
    public void setData(List<SignUpClassEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettlementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_settlement, parent, false);
        SettlementViewHolder holder = new SettlementViewHolder(view);
        return holder;
    }

    /**
     * Every listener attached here captures position as it was at bind time and calls
     * data.get(position) when it fires, so a row must be bound again whenever its index in data
     * changes.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final SettlementViewHolder holder, final int position) {

        holder.itemSettlementClassTitleTv.setText(data.get(position).getTitle());

        holder.itemSettlementClassDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After removing index position, notifyItemRangeChanged over the remaining
                // data.size() − position rows rebinds every later row so its listeners capture the
                // shifted index; e.g. deleting index 1 of 4 leaves 3 items and rebinds indices 1
                // and 2.
                data.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, data.size() - position);
                if (onListener != null) {
                    onListener.onDelete();
                }
            }
        });

        // setFilters replaces the field's whole filter array, so binding the same holder again
        // does not stack filters.
        holder.itemSettlementClassZhehouPriceEt.setFilters(new InputFilter[]{new MoneyInputFilter()});
        holder.itemSettlementClassLijianEt.setFilters(new InputFilter[]{new MoneyInputFilter()});
        holder.itemSettlementClassZhekouEt.setFilters(new InputFilter[]{new MoneyInputFilter()});

        //合计金额
        data.get(position).setHeji_price(Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));
        // heji_price is stored on the entity at bind time, so the caller reading the list has it
        // even if the user never edits this row; e.g. original_price 50 and num 3 give
        // priceTwo(150).
        holder.itemSettlementClassHejiPriceTv.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));

        //折后价格
        // heji is original_price × num; zhehou is the entity's own, so a row bound again (after a
        // delete above it) keeps its discount.
        holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(data.get(position).getZhehou_price()));
        holder.itemSettlementClassNumTv.setText("" + data.get(position).getNum());
        // The lijian field shows heji minus the stored zhehou_price, so it stays consistent with
        // the restored discount; e.g. 150 − 120 = 30.
        holder.itemSettlementClassLijianEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() - data.get(position).getZhehou_price()));
        holder.itemSettlementClassZhekouEt.setText(data.get(position).getZhekou());

        //班级价格
        if (data.get(position).getBilling_method()==1){
            // billing_method 1 selects one unit suffix after the price; any other value selects
            // the other.
            holder.itemSettlementClassPriceTv.setText("¥"+data.get(position).getOriginal_price()+"/期");
        }else {
            holder.itemSettlementClassPriceTv.setText("¥"+data.get(position).getOriginal_price()+"/次");
        }

        //数量-1
        holder.itemSettlementClassNumJianTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // num may not drop below 1: at num 1 the result would be 0, so only a toast is
                // shown and nothing changes; at num 2 it proceeds to 1.
                if (data.get(position).getNum() - 1 <= 0) {
                    Toast.makeText(context, "不得小于1", Toast.LENGTH_SHORT).show();
                } else {
                    // The label is written from num − 1 before setNum, so label and entity end up
                    // with the same value.
                    holder.itemSettlementClassNumTv.setText("" + (data.get(position).getNum() - 1));
                    data.get(position).setNum(data.get(position).getNum() - 1);
                    //合计金额
                    data.get(position).setHeji_price(Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));
                    holder.itemSettlementClassHejiPriceTv.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));
                    //折后价格
                    if (data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt) < 0.1) {
                        // First of three cases, with p = original_price × num and z = zhekouValue:
                        // p × z below 0.1 (e.g. z is 0) shows priceTwo(p × z); otherwise p × z /
                        // 100 below 0.01 shows "0.00"; otherwise priceTwo of p × z / 100, e.g. 50
                        // × 2 × 80 / 100 = 80.
                        holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt)));
                    } else if (data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt) / 100 < 0.01) {
                        holder.itemSettlementClassZhehouPriceEt.setText("0.00");
                    } else {
                        holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt) / 100)));
                    }
                    // lijian is computed from the zhehou text just written, so it matches what is
                    // displayed: 100 − 80 = 20.
                    holder.itemSettlementClassLijianEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() - Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString().trim())));

                    // If either field holds focus, clearing it runs its focus listener's other
                    // branch, which removes that field's text watchers.
                    holder.itemSettlementClassLijianEt.clearFocus();
                    holder.itemSettlementClassZhekouEt.clearFocus();

                    // zhehou_price is parsed from the displayed text so the entity keeps exactly
                    // the shown figure, which a later bind restores.
                    data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));

                    if (onListener != null) {
                        // Called only after the entity has been updated, so the listener reads the
                        // new num and prices.
                        onListener.onPrice();
                    }
                }
            }
        });

        //数量+1
        holder.itemSettlementClassNumJiaTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Unlike the minus button there is no bound here; num grows by one on each click.
                holder.itemSettlementClassNumTv.setText("" + (data.get(position).getNum() + 1));
                data.get(position).setNum(data.get(position).getNum() + 1);
                //合计金额
                data.get(position).setHeji_price(Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));
                holder.itemSettlementClassHejiPriceTv.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));
                //折后价格
                if (data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt) < 0.1) {
                    // Same three cases as the minus button, with p the new original_price × num
                    // and z from zhekouValue.
                    holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt)));
                } else if (data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt) / 100 < 0.01) {
                    holder.itemSettlementClassZhehouPriceEt.setText("0.00");
                } else {
                    holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() * zhekouValue(holder.itemSettlementClassZhekouEt) / 100));
                }
                holder.itemSettlementClassLijianEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() - Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString().trim())));

                holder.itemSettlementClassLijianEt.clearFocus();
                holder.itemSettlementClassZhekouEt.clearFocus();

                // Stores the displayed zhehou so a rebind of this row shows the same value.
                data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));

                if (onListener != null) {
                    onListener.onPrice();
                }
            }
        });

        //折扣点击
        holder.itemSettlementClassZhekouTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before switching fields; getSystemService may return
                // null, hence the check.
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(holder.itemSettlementClassZhekouEt.getWindowToken(), 0);
                }
                // The zhekou and lijian fields are alternatives: after this click only zhekouEt is
                // visible, and the two tabs swap backgrounds and text colors to mark which one is
                // active.
                holder.itemSettlementClassZhekouEt.setVisibility(View.VISIBLE);
                holder.itemSettlementClassLijianEt.setVisibility(View.GONE);

                holder.itemSettlementClassZhekouTv.setBackgroundResource(R.drawable.shape_settlement_zhekou_left_bg);
                holder.itemSettlementClassLijianTv.setBackgroundResource(R.drawable.shape_settlement_lijian_right_bg);

                holder.itemSettlementClassZhekouTv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                holder.itemSettlementClassLijianTv.setTextColor(Color.parseColor("#ff5d6be8"));
            }
        });

        //立减点击
        holder.itemSettlementClassLijianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(holder.itemSettlementClassZhekouEt.getWindowToken(), 0);
                }
                // Mirror of the zhekou tab: only lijianEt stays visible and the tab styles swap
                // the other way.
                holder.itemSettlementClassZhekouEt.setVisibility(View.GONE);
                holder.itemSettlementClassLijianEt.setVisibility(View.VISIBLE);

                holder.itemSettlementClassZhekouTv.setBackgroundResource(R.drawable.shape_settlement_lijian_left_bg);
                holder.itemSettlementClassLijianTv.setBackgroundResource(R.drawable.shape_settlement_zhekou_right_bg);

                holder.itemSettlementClassZhekouTv.setTextColor(Color.parseColor("#ff5d6be8"));
                holder.itemSettlementClassLijianTv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            }
        });

        //列表折扣监听
        holder.itemSettlementClassZhekouEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only while the field has focus and removed on focus
                // loss, so text set by other handlers while the field is unfocused does not run
                // it; each focus gain adds one new watcher.
                if (holder.itemSettlementClassZhekouEt.hasFocus()) {
                    holder.itemSettlementClassZhekouEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().isEmpty()) {
                                // Empty text means 100: zhekou is stored as "100", zhehou becomes
                                // the full heji and lijian becomes heji − zhehou = 0.
                                data.get(position).setZhekou("100");
                                holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));
                                // heji is parsed back from its TextView, so lijian is derived from
                                // the figure the user sees.
                                holder.itemSettlementClassLijianEt.setText("" + Utils.priceTwo(Double.parseDouble(holder.itemSettlementClassHejiPriceTv.getText().toString().trim()) - Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString())));

                                data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));

                                if (onListener != null) {
                                    onListener.onPrice();
                                }
                            } else {
                                if (Double.parseDouble(holder.itemSettlementClassZhekouEt.getText().toString()) > 100) {
                                    // A value above 100 is replaced by "100"; that setText runs
                                    // this watcher again with "100", which is not above 100 and is
                                    // computed by the branches below; setSelection(3) puts the
                                    // cursor after the three characters.
                                    Toast.makeText(context, "不能大于100", Toast.LENGTH_SHORT).show();
                                    holder.itemSettlementClassZhekouEt.setText("100");
                                    data.get(position).setZhekou("100");
                                    holder.itemSettlementClassZhekouEt.setSelection(3);
                                } else if (data.get(position).getOriginal_price() * data.get(position).getNum() * Double.parseDouble(holder.itemSettlementClassZhekouEt.getText().toString()) / 100 < 0.01) {
                                    // Reached when p × zhekou / 100 is below 0.01, e.g. p 0.5 and
                                    // zhekou 1 give 0.005, so zhehou shows "0.00" and lijian
                                    // equals heji.
                                    holder.itemSettlementClassZhehouPriceEt.setText("0.00");
                                    holder.itemSettlementClassLijianEt.setText("" + Utils.priceTwo(Double.parseDouble(holder.itemSettlementClassHejiPriceTv.getText().toString().trim()) - Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString())));

                                    data.get(position).setZhekou(holder.itemSettlementClassZhekouEt.getText().toString());
                                    data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));
                                } else {
                                    // Normal case: p 150 and zhekou "80" give zhehou 120 and
                                    // lijian 150 − 120 = 30.
                                    holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum() * Double.parseDouble(holder.itemSettlementClassZhekouEt.getText().toString()) / 100));
                                    holder.itemSettlementClassLijianEt.setText("" + Utils.priceTwo(Double.parseDouble(holder.itemSettlementClassHejiPriceTv.getText().toString().trim()) - Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString())));

                                    data.get(position).setZhekou(holder.itemSettlementClassZhekouEt.getText().toString());
                                    data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));
                                }

                                // Runs for every non-empty input, including after the "100" reset.
                                if (onListener != null) {
                                    onListener.onPrice();
                                }
                            }
                        }
                    });
                } else {
                    holder.itemSettlementClassZhekouEt.clearTextChangedListeners();
                }
            }
        });

        //列表立减监听
        holder.itemSettlementClassLijianEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus pattern as the zhekou field: the watcher lives only while lijianEt
                // has focus.
                if (holder.itemSettlementClassLijianEt.hasFocus()) {
                    holder.itemSettlementClassLijianEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().isEmpty()) {
                                // Empty lijian means nothing off: zhehou becomes the full heji and
                                // zhekou is reset to "100".
                                holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(data.get(position).getOriginal_price() * data.get(position).getNum()));
                                holder.itemSettlementClassZhekouEt.setText("100");

                                data.get(position).setZhekou(holder.itemSettlementClassZhekouEt.getText().toString());
                                data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));

                                if (onListener != null) {
                                    onListener.onPrice();
                                }
                            } else {
                                // An amount larger than the displayed heji is rejected: e.g. heji
                                // 150 and input 200 show a toast and reset the text to "0", which
                                // runs this watcher again with "0" and takes the last branch,
                                // giving zhehou 150 and zhekou 100; setSelection(1) puts the
                                // cursor after the "0".
                                if (Double.parseDouble(holder.itemSettlementClassHejiPriceTv.getText().toString().trim()) - Double.parseDouble(s.toString()) < 0) {
                                    Toast.makeText(context, "立减金额不能大于合计金额", Toast.LENGTH_SHORT).show();
                                    holder.itemSettlementClassLijianEt.setText("0");
                                    holder.itemSettlementClassLijianEt.setSelection(1);

                                    // By this point the nested run for "0" has already rewritten
                                    // the zhehou text, so this stores that value.
                                    data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));

                                    if (onListener != null) {
                                        onListener.onPrice();
                                    }
                                } else {
                                    // Normal case: heji 150 and input 30 give zhehou 120 and
                                    // zhekou 120 / 150 × 100 = 80, both passed through priceTwo,
                                    // so the two fields stay in step.
                                    holder.itemSettlementClassZhehouPriceEt.setText("" + Utils.priceTwo(Double.parseDouble(holder.itemSettlementClassHejiPriceTv.getText().toString().trim()) - Double.parseDouble(s.toString())));
                                    holder.itemSettlementClassZhekouEt.setText("" + Utils.priceTwo((Double.parseDouble(holder.itemSettlementClassHejiPriceTv.getText().toString().trim()) - Double.parseDouble(s.toString())) / Double.parseDouble(holder.itemSettlementClassHejiPriceTv.getText().toString().trim()) * 100));

                                    data.get(position).setZhekou(holder.itemSettlementClassZhekouEt.getText().toString());
                                    data.get(position).setZhehou_price(Double.parseDouble(holder.itemSettlementClassZhehouPriceEt.getText().toString()));

                                    if (onListener != null) {
                                        onListener.onPrice();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    holder.itemSettlementClassLijianEt.clearTextChangedListeners();
                }
            }
        });
    }

    /**
     * Empty text counts as 100, so the plus and minus handlers treat an untouched zhekou field as
     * no reduction: p × 100 / 100 = p.
     */
    private static double zhekouValue(ExtendedEditText et) {
        String s = et.getText().toString().trim();
        return s.isEmpty() ? 100 : Double.parseDouble(s);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * The view fields are package-private so the generated binding class can assign them.
     */
    public class SettlementViewHolder extends RecyclerView.ViewHolder {
        //班级标题
        @BindView(R.id.item_settlement_class_title_tv)
        TextView itemSettlementClassTitleTv;
        //班级删除
        @BindView(R.id.item_settlement_class_delete_tv)
        TextView itemSettlementClassDeleteTv;
        //班级价格
        @BindView(R.id.item_settlement_class_price_tv)
        TextView itemSettlementClassPriceTv;
        //数量-
        @BindView(R.id.item_settlement_class_num_jian_tv)
        TextView itemSettlementClassNumJianTv;
        //数量
        @BindView(R.id.item_settlement_class_num_tv)
        TextView itemSettlementClassNumTv;
        //数量+
        @BindView(R.id.item_settlement_class_num_jia_tv)
        TextView itemSettlementClassNumJiaTv;
        //合计
        @BindView(R.id.item_settlement_class_heji_price_tv)
        TextView itemSettlementClassHejiPriceTv;
        //折扣
        @BindView(R.id.item_settlement_class_zhekou_tv)
        TextView itemSettlementClassZhekouTv;
        //立减
        @BindView(R.id.item_settlement_class_lijian_tv)
        TextView itemSettlementClassLijianTv;
        //折扣Et
        @BindView(R.id.item_settlement_class_zhekou_et)
        ExtendedEditText itemSettlementClassZhekouEt;
        //立减Et
        @BindView(R.id.item_settlement_class_lijian_et)
        ExtendedEditText itemSettlementClassLijianEt;
        //折后价格
        @BindView(R.id.item_settlement_class_zhehou_price_et)
        TextView itemSettlementClassZhehouPriceEt;

        public SettlementViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so every field is set before onBindViewHolder uses
            // the holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onPrice fires after any row's num or prices change and the entity is updated; onDelete fires
     * after a row has been removed from data and the removal notified.
     */
    public interface onListener {
        //金额改变
        void onPrice();

        //删除班级
        void onDelete();
    }
}
