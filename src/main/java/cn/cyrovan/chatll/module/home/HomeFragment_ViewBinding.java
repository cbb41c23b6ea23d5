/*
 * Connects HomeFragment's fields to views found in a given root view and sends clicks on seven of
 * them to onViewClicked. The constructor looks each view up by id; the ButterKnife Utils helpers
 * fail when a required view is missing or has the wrong type. Clickable views are also kept in
 * this class's own fields. unbind clears the fragment's fields and those listeners, and it may run
 * only once.
 */
package cn.cyrovan.chatll.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyrovan.chatll.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.syteza.nim.uikit.common.ui.dialog.PopNewMsgView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings were already cleared.
   */
  public HomeFragment target;

  /**
   * Each view* field keeps a clickable view, so unbind can still remove its listener after the
   * fragment's own field is nulled.
   */
  public View viewRlVideoSetting;

  public View viewRlAlertSetting;

  public View viewVideoVerifyTip;

  public View viewBtnRank;

  public View viewBtnSearch;

  public View viewFailTips;

  public View viewActionDrag;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // or the cast fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_video_setting, "field 'rl_video_setting' and method 'onViewClicked'");
    target.rl_video_setting = Utils.castView(view, R.id.rl_video_setting, "field 'rl_video_setting'", RelativeLayout.class);
    viewRlVideoSetting = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after another one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alert_setting, "field 'rl_alert_setting' and method 'onViewClicked'");
    target.rl_alert_setting = Utils.castView(view, R.id.rl_alert_setting, "field 'rl_alert_setting'", RelativeLayout.class);
    viewRlAlertSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_video_verify_tip, "field 'layoutVideoVerifyTip' and method 'onViewClicked'");
    // Fields typed as plain View need no cast, so the found view is assigned directly.
    target.layoutVideoVerifyTip = view;
    viewVideoVerifyTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rank, "field 'btnRank' and method 'onViewClicked'");
    target.btnRank = view;
    viewBtnRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = view;
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
    target.tv_fail_tips = view;
    viewFailTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_drag_iv, "field 'action_drag_iv' and method 'onViewClicked'");
    target.action_drag_iv = view;
    viewActionDrag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call and get no listener.
    target.nick_name_tv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nick_name_tv'", TextView.class);
    target.pop_msg_view = Utils.findRequiredViewAsType(source, R.id.pop_msg_view, "field 'pop_msg_view'", PopNewMsgView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views is why HomeFragment checks fields such as pop_msg_view and
    // rl_video_setting before using them in later callbacks.
    target.viewPager = null;
    target.rl_video_setting = null;
    target.rl_alert_setting = null;
    target.tabLayout = null;
    target.layoutVideoVerifyTip = null;
    target.btnRank = null;
    target.btnSearch = null;
    target.tv_fail_tips = null;
    target.action_drag_iv = null;
    target.nick_name_tv = null;
    target.pop_msg_view = null;
    target.appbar_layout = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // handlers.
    viewRlVideoSetting.setOnClickListener(null);
    viewRlVideoSetting = null;
    viewRlAlertSetting.setOnClickListener(null);
    viewRlAlertSetting = null;
    viewVideoVerifyTip.setOnClickListener(null);
    viewVideoVerifyTip = null;
    viewBtnRank.setOnClickListener(null);
    viewBtnRank = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewFailTips.setOnClickListener(null);
    viewFailTips = null;
    viewActionDrag.setOnClickListener(null);
    viewActionDrag = null;
  }
}
