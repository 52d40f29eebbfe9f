/*
 * Backs a RecyclerView with its own list: onCreateViewHolder inflates the subclass layout and
 * wires a whole-row click, onBindViewHolder hands the row's item to the holder, and the list
 * methods change the data and send the matching notify call so only changed rows are redrawn. The
 * data list is created here and stays the same object for the adapter's lifetime.
 */
package com.obveria.ranshu.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.base.adapter.interf.IAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;

import java.util.ArrayList;
import java.util.List;

/***
 * RecyclerView通用适配器
 * 子类通过getLayoutId提供条目布局,通过createViewHolder创建holder
 *
 * @param <T> 数据类型
 * @param <H> holder类型
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class RecyclerBaseAdapter<T, H extends RecyclerBaseHolder> extends RecyclerView.Adapter<H> implements IAdapter<H> {

    /***
     * 数据源
     */
    protected List<T> datas = new ArrayList<>();

    private OnRecyclerItemListener<T> onItemClickListener;

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // The holder gets the RecyclerView's context, which is the hosting activity.
        final H holder = createViewHolder(itemView, parent.getContext(), viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the holders exist.
                // The item is the one bound to this holder when it is tapped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(RecyclerBaseAdapter.this, v, (T) holder.getData());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // setData comes first so bindHolder can read the item it has to show.
        holder.setData(datas.get(position));
        holder.bindHolder(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /***
     * 数据条数
     *
     * @return
     */
    public int getSize() {
        return datas.size();
    }

    /***
     * 获取数据源,返回的是适配器正在使用的列表,修改后需自行notify
     *
     * @return
     */
    public List<T> getDatas() {
        return datas;
    }

    /***
     * 替换全部数据
     *
     * @param list 为null时清空
     */
    public void refreshData(List<T> list) {
        // Copies into the existing list; passing getDatas() itself ends empty, since that list is
        // cleared before the copy.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /***
     * 在末尾追加数据
     *
     * @param list
     */
    public void addDatas(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // With 10 rows and 5 added, start is 10 and rows 10 to 14 are announced as inserted.
        int start = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /***
     * 在末尾添加一条数据
     *
     * @param item
     */
    public void add(T item) {
        datas.add(item);
        notifyItemInserted(datas.size() - 1);
    }

    /***
     * 移除指定位置的数据
     *
     * @param position
     */
    public void remove(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException. With T as Integer,
        // remove(3) calls this overload, not remove(T).
        datas.remove(position);
        notifyItemRemoved(position);
    }

    /***
     * 移除一条数据,不在列表中时不做处理
     *
     * @param item
     */
    public void remove(T item) {
        // indexOf matches by equals, and only the first equal item is removed.
        int position = datas.indexOf(item);
        if (position >= 0) {
            remove(position);
        }
    }

    /***
     * 设置条目点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerItemListener<T> listener) {
        this.onItemClickListener = listener;
    }
}
