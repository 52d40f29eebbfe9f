/*
 * Shows job entities as a vertical set of groups, each row a tag title above a nested three-column
 * grid of that group's items. Every bind builds a new JobGridAdapter from the entity's list and
 * the width passed at construction. It then installs that adapter with a fresh GridLayoutManager
 * on the row's inner RecyclerView.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.JobEntity;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.JobAdapterViewHolder> {
    private Context context;
    private List<JobEntity> data;
    private int width;
    /**
     * Holds only the grid adapter from the most recent bind; each row's own grid keeps its adapter
     * through setAdapter.
     */
    private JobGridAdapter adapter;

    public JobAdapter(Context context, List<JobEntity> data , int width) {
        this.context = context;
        this.data = data;
        this.width = width;
    }

    @Override
    public JobAdapter.JobAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
        return new JobAdapter.JobAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JobAdapter.JobAdapterViewHolder holder, int position) {
        holder.itemJobTitle.setText(data.get(position).getTag());
        adapter = new JobGridAdapter(context,data.get(position).getList(),width);
        // A span count of 3 puts three grid items on each line, so an entity with 7 items fills
        // three lines of 3, 3 and 1.
        holder.itemJobGridview.setLayoutManager(new GridLayoutManager(context,3));
        holder.itemJobGridview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    class JobAdapterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_job_title)
        TextView itemJobTitle;
        @BindView(R.id.item_job_gridview)
        RecyclerView itemJobGridview;

        public JobAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
