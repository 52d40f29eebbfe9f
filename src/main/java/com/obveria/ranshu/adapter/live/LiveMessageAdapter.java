/*
 * Renders SocketMessageResult chat messages into item_live_message_list rows. Each bind writes the
 * message content after passing it through the FaceConversionUtils singleton's
 * getExpressionString. It then writes the sender's name with a trailing colon, and shows or hides
 * the tag and picks the name color from the sender's identity code.
 */
package com.obveria.ranshu.adapter.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.socket.SocketMessageResult;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.utils.face.FaceConversionUtils;

public class LiveMessageAdapter extends RecyclerBaseAdapter {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_live_message_list;
    }

    @Override
    public Object createViewHolder(View view, Context context, int viewType) {
        return new LiveMessageHolder(view, context, this);
    }

    public static class LiveMessageHolder extends RecyclerBaseHolder<SocketMessageResult> {

        private final TextView tv_live_tag;
        private final TextView tv_live_name;
        private final TextView tv_live_message;

        public LiveMessageHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            tv_live_tag = view.findViewById(R.id.tv_live_tag);
            tv_live_name = view.findViewById(R.id.tv_live_name);
            tv_live_message = view.findViewById(R.id.tv_live_message);
        }

        @Override
        public void bindHolder(int position) {
            // getTextSize returns a pixel size as a float. The cast drops the fraction before the
            // size goes to the converter together with the context and the raw content.
            tv_live_message.setText(FaceConversionUtils.getInstance().getExpressionString(mContext, mData.getContent(), (int) tv_live_message.getTextSize()));
            // A sender name such as "A" becomes "A: ", so the message view that follows starts
            // after a space.
            tv_live_name.setText(mData.getSourceUserName() + ": ");
            // identities 201 and 203 get the tag and highlighted name
            if (mData.getIdentity() == 201 || mData.getIdentity() == 203) {
                tv_live_tag.setVisibility(View.VISIBLE);
                tv_live_name.setTextColor(Utils.getColor(R.color.color_44D7b6));
            } else {
                tv_live_tag.setVisibility(View.GONE);
                tv_live_name.setTextColor(Utils.getColor(R.color.color_ffcc00));
            }
        }
    }
}
