/*
 * Connects the live-streaming screen's layout to LiveActivity. The constructor resolves each
 * required view by id into the activity's fields, among them the video view, the viewer heads, the
 * message list and the input area. It gives six views debounced click listeners, all of which call
 * the activity's onViewClicked. The send and share controls only take clicks, so they are kept
 * only in private fields here. unbind reverses this once: it clears the activity's fields, then
 * removes and drops every listener.
 */
package com.obveria.ranshu.view.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the already-cleared flag.
   */
  private LiveActivity target;

  /**
   * Each clickable view has a private copy so unbind can reach it after the activity's fields are
   * nulled.
   */
  private View ivCameraChangeView;

  private View ivBulletScreenView;

  private View btStartLiveView;

  private View tvBackView;

  private View tvMessageSendView;

  private View ivSharedView;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Searches from the decor view, so it must run after the activity's content is in place or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups throw when the id is absent or the view has another class. Here the video
    // surface must be a TXCloudVideoView.
    target.tcvvLive = Utils.findRequiredViewAsType(source, R.id.tcvv_live, "field 'tcvvLive'", TXCloudVideoView.class);
    target.tvOnLineNum = Utils.findRequiredViewAsType(source, R.id.tv_on_line_num, "field 'tvOnLineNum'", TextView.class);
    target.tvLowRemind = Utils.findRequiredViewAsType(source, R.id.tv_low_remind, "field 'tvLowRemind'", TextView.class);
    target.tvRechargeRemind = Utils.findRequiredViewAsType(source, R.id.tv_recharge_remind, "field 'tvRechargeRemind'", TextView.class);
    // Each clickable view is found once, cast into its field, remembered locally and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_camera_change, "field 'ivCameraChange' and method 'onViewClicked'");
    target.ivCameraChange = Utils.castView(view, R.id.iv_camera_change, "field 'ivCameraChange'", ImageView.class);
    ivCameraChangeView = view;
    // Debouncing drops a repeat click that comes before the previous one is handled, which guards
    // actions such as switching camera or starting the stream from double taps. All six listeners
    // forward to one shared handler, so the view passed in is the only thing that tells the
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bullet_screen, "field 'ivBulletScreen' and method 'onViewClicked'");
    target.ivBulletScreen = Utils.castView(view, R.id.iv_bullet_screen, "field 'ivBulletScreen'", ImageView.class);
    ivBulletScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
    // Bound as a plain View, so no cast check is made and any view type at this id is accepted.
    target.llInputMessage = Utils.findRequiredView(source, R.id.ll_input_message, "field 'llInputMessage'");
    target.ivHeadOne = Utils.findRequiredViewAsType(source, R.id.iv_head_one, "field 'ivHeadOne'", RoundImageView.class);
    target.ivHeadTwo = Utils.findRequiredViewAsType(source, R.id.iv_head_two, "field 'ivHeadTwo'", RoundImageView.class);
    target.ivHeadThree = Utils.findRequiredViewAsType(source, R.id.iv_head_three, "field 'ivHeadThree'", RoundImageView.class);
    target.llTopHead = Utils.findRequiredViewAsType(source, R.id.ll_top_head, "field 'llTopHead'", LinearLayout.class);
    target.rv_message_list = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rv_message_list'", RecyclerView.class);
    target.clStudentHead = Utils.findRequiredViewAsType(source, R.id.cl_student_head, "field 'clStudentHead'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_start_live, "field 'btStartLive' and method 'onViewClicked'");
    target.btStartLive = Utils.castView(view, R.id.bt_start_live, "field 'btStartLive'", Button.class);
    btStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartLiveTimer = Utils.findRequiredViewAsType(source, R.id.tv_start_live_timer, "field 'tvStartLiveTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_log = Utils.findRequiredView(source, R.id.v_log, "field 'v_log'");
    // The send button has no field in the activity, so this local copy is the only handle unbind
    // has on it.
    view = Utils.findRequiredView(source, R.id.tv_message_send, "method 'onViewClicked'");
    tvMessageSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share icon has no field in the activity either, so this local copy is the only handle
    // unbind has on it.
    view = Utils.findRequiredView(source, R.id.iv_shared, "method 'onViewClicked'");
    ivSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tcvvLive = null;
    target.tvOnLineNum = null;
    target.tvLowRemind = null;
    target.tvRechargeRemind = null;
    target.ivCameraChange = null;
    target.ivBulletScreen = null;
    target.etInputMessage = null;
    target.llInputMessage = null;
    target.ivHeadOne = null;
    target.ivHeadTwo = null;
    target.ivHeadThree = null;
    target.llTopHead = null;
    target.rv_message_list = null;
    target.clStudentHead = null;
    target.btStartLive = null;
    target.tvStartLiveTimer = null;
    target.tvBack = null;
    target.v_log = null;

    // Listeners are removed after the fields are cleared. Without this, each anonymous listener
    // would keep the captured activity alive through the view tree.
    ivCameraChangeView.setOnClickListener(null);
    ivCameraChangeView = null;
    ivBulletScreenView.setOnClickListener(null);
    ivBulletScreenView = null;
    btStartLiveView.setOnClickListener(null);
    btStartLiveView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvMessageSendView.setOnClickListener(null);
    tvMessageSendView = null;
    ivSharedView.setOnClickListener(null);
    ivSharedView = null;
  }
}
