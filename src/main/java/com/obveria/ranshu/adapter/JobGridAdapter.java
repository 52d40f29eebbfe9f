/*
 * Shows a grid of job entries, each cell holding an image that Glide loads from the entry's URL
 * and the entry's name, and opens a screen when a cell is tapped. onCreateViewHolder inflates the
 * cell layout, and the holder wires its views through ButterKnife. onBindViewHolder fills the
 * views from the list given to the constructor and sets a click listener that picks the target
 * activity by matching the entry's name against fixed labels. The adapter keeps the caller's list
 * reference rather than its own list, so later changes to that list appear on the next bind.
 */
package com.obveria.ranshu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.entity.JobEntity;
import com.obveria.ranshu.view.activity.ClassListActivity;
import com.obveria.ranshu.view.activity.ClassListWebActivity;
import com.obveria.ranshu.view.activity.ClassRoomListActivity;
import com.obveria.ranshu.view.activity.PayWebActivity;
import com.obveria.ranshu.view.activity.SignUpActivity;
import com.obveria.ranshu.view.activity.StudentListActivity;
import com.obveria.ranshu.view.activity.clue.ClueActivity;
import com.obveria.ranshu.view.webview.PaiKeActivity;
import com.obveria.ranshu.view.webview.SignInActivity;

import java.util.List;

public class JobGridAdapter extends RecyclerView.Adapter<JobGridAdapter.jobGridViewHolder> {

    private Context context;
    private List<JobEntity.ListBean> data;
    private int width;

    public JobGridAdapter(Context context, List<JobEntity.ListBean> data, int width) {
        this.context = context;
        this.data = data;
        this.width = width;
    }

    @Override
    public jobGridViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing the parent with attachToRoot false gives the cell the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_job_grid, parent, false);
        return new jobGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(jobGridViewHolder viewHolder, int i) {
        Glide.with(context).load(data.get(i).getUrl()).into(viewHolder.itemJobGridIv);
        viewHolder.itemJobGridTv.setText(data.get(i).getName());
        // The listener is replaced on every bind, so a recycled cell routes for the entry it now
        // shows; it reads data.get(i) when clicked, using the position captured at bind time.
        viewHolder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Routing depends on exact name text: each of the nine matched labels starts one
                // activity with an explicit intent, and any other name falls to the default, which
                // only shows a short toast.
                switch (data.get(i).getName()) {
                    case "报名":
                        intent.setClass(context, SignUpActivity.class);
                        context.startActivity(intent);
                        break;
                    case "线索":
                        intent.setClass(context, ClueActivity.class);
                        context.startActivity(intent);
                        break;
                    case "学员":
                        intent.setClass(context, StudentListActivity.class);
                        context.startActivity(intent);
                        break;
                    case "教室":
                        intent.setClass(context, ClassRoomListActivity.class);
                        context.startActivity(intent);
                        break;
                    case "设班":
                        intent.setClass(context, ClassListActivity.class);
                        context.startActivity(intent);
                        break;
                    case "签到":
                        intent.setClass(context, SignInActivity.class);
                        context.startActivity(intent);
                        break;
                    case "排课":
                        intent.setClass(context, PaiKeActivity.class);
                        context.startActivity(intent);
                        break;
                    case "充值":
                        intent.setClass(context, PayWebActivity.class);
                        context.startActivity(intent);
                        break;
                    case "课表":
                        intent.setClass(context, ClassListWebActivity.class);
                        context.startActivity(intent);
                        break;
                    default:
                        Toast.makeText(context, "功能建设中,敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                }


            }
        });

    }


    @Override
    public int getItemCount() {
        // Null and empty data both give zero items, so the adapter can be created before any list
        // is available.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * Holder for one grid cell; ButterKnife.bind fills the three annotated fields, and the
     * required lookups fail if an id is missing from the layout.
     */
    class jobGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_job_grid_iv)
        ImageView itemJobGridIv;
        @BindView(R.id.item_job_grid_tv)
        TextView itemJobGridTv;
        @BindView(R.id.item_ll)
        LinearLayout itemLL;

        jobGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
