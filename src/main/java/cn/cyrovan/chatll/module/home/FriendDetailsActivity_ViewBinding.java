/*
 * Wires a FriendDetailsActivity to its layout. Each required view is looked up by id, cast to the
 * field's type and stored on the activity, and the clickable ones get debounced listeners that
 * call onViewClicked or onClick. Both constructors must run on the UI thread with the layout in
 * place, since a missing view or one of the wrong type throws at bind time. The View fields here
 * keep the click targets so unbind can remove their listeners; unbind then nulls every activity
 * field it set, except the two gender strings.
 */
package cn.cyrovan.chatll.module.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyrovan.chatll.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pingan.baselibs.widget.TitleLayout;
import com.syteza.nim.uikit.common.ui.widget.GrowingItemView;
import com.syteza.nim.uikit.rabbit.GlobalAnimView;

/**
 * Binds FriendDetailsActivity's view fields and strings, and routes the title, tab and bottom bar
 * clicks to onClick and onViewClicked. unbind must run exactly once.
 */
public class FriendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public FriendDetailsActivity target;

  /**
   * Each view… field holds one click target only so unbind can clear its listener; for btn_gift
   * and the title and tab rows, which have no activity field, it is the only reference kept.
   */
  public View viewBtnChat;

  public View viewBtnVideo;

  public View viewBtnVideoLoog;

  public View viewBtnGreetLoog;

  public View viewFlVideoCover;

  public View viewFlVideoHead;

  public View viewLlBlogSend;

  public View viewBtnFollow;

  public View viewTvTitleRight;

  public View viewIvTitleRight;

  public View viewRlDynamic;

  public View viewRlInfo;

  public View viewBtnGift;

  @UiThread
  public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: the raw view goes to the listener and to the
    // matching view… field, while castView checks its type for the activity field.
    View view;
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    // The description string is used only in the exception message when the id is missing, naming
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    viewBtnChat = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_video and btn_video_loog share onViewClicked with btn_chat; the clicked view is passed
    // along so the activity's handler can tell the buttons apart.
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", Button.class);
    viewBtnVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_loog, "field 'btn_video_loog' and method 'onViewClicked'");
    target.btn_video_loog = Utils.castView(view, R.id.btn_video_loog, "field 'btn_video_loog'", Button.class);
    viewBtnVideoLoog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_greet_loog, "field 'btn_greet_loog' and method 'onViewClicked'");
    target.btn_greet_loog = Utils.castView(view, R.id.btn_greet_loog, "field 'btn_greet_loog'", Button.class);
    viewBtnGreetLoog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_video_cover, "field 'flVideoCover' and method 'onViewClicked'");
    target.flVideoCover = Utils.castView(view, R.id.fl_video_cover, "field 'flVideoCover'", FrameLayout.class);
    viewFlVideoCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_video_head, "field 'flVideoHead' and method 'onViewClicked'");
    target.flVideoHead = Utils.castView(view, R.id.fl_video_head, "field 'flVideoHead'", FrameLayout.class);
    viewFlVideoHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which finds and casts in one call.
    target.flag2Layout = Utils.findRequiredViewAsType(source, R.id.flag2_layout, "field 'flag2Layout'", LinearLayout.class);
    target.flagLayout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flagLayout'", LinearLayout.class);
    target.givCharmValue = Utils.findRequiredViewAsType(source, R.id.giv_charm_value, "field 'givCharmValue'", GrowingItemView.class);
    target.givFansValue = Utils.findRequiredViewAsType(source, R.id.giv_fans_value, "field 'givFansValue'", GrowingItemView.class);
    target.givRichValue = Utils.findRequiredViewAsType(source, R.id.giv_rich_value, "field 'givRichValue'", GrowingItemView.class);
    // guardBar, line_dynamic, line_info, usertags_ll and mBottomBar are taken as plain View, so no
    // type check is made for them.
    target.guardBar = Utils.findRequiredView(source, R.id.guard_bar, "field 'guardBar'");
    target.hello_tv = Utils.findRequiredViewAsType(source, R.id.hello_tv, "field 'hello_tv'", TextView.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", RoundedImageView.class);
    target.ivGuardIcon = Utils.findRequiredViewAsType(source, R.id.iv_guard_cover, "field 'ivGuardIcon'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.line_dynamic = Utils.findRequiredView(source, R.id.line_dynamic, "field 'line_dynamic'");
    target.line_info = Utils.findRequiredView(source, R.id.line_info, "field 'line_info'");
    view = Utils.findRequiredView(source, R.id.ll_blog_send, "field 'll_blog_send' and method 'onViewClicked'");
    // Assigned without castView, so the activity field accepts the view whatever its type.
    target.ll_blog_send = view;
    viewLlBlogSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onViewClicked'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", Button.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleLayout.class);
    // JudgeNestedScrollView has no import, so it resolves from this class's own package.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.tab_dynamic = Utils.findRequiredViewAsType(source, R.id.tab_dynamic, "field 'tab_dynamic'", TextView.class);
    target.tab_info = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'tab_info'", TextView.class);
    target.tags_rv = Utils.findRequiredViewAsType(source, R.id.tags_rv, "field 'tags_rv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAudioPrice = Utils.findRequiredViewAsType(source, R.id.tv_audio_price, "field 'tvAudioPrice'", TextView.class);
    target.tvGenderAge = Utils.findRequiredViewAsType(source, R.id.tv_gender_age, "field 'tvGenderAge'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'tvVideoPrice'", TextView.class);
    target.tv_dynamic_num = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tv_dynamic_num'", TextView.class);
    target.usertags_ll = Utils.findRequiredView(source, R.id.usertags_ll, "field 'usertags_ll'");
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.vGlobAnim = Utils.findRequiredViewAsType(source, R.id.v_glob_anim, "field 'vGlobAnim'", GlobalAnimView.class);
    // tv_title_right, iv_title_right, rl_dynamic and rl_info go to onClick instead of
    // onViewClicked, and only their view… fields refer to them.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onClick'");
    viewIvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'onClick'");
    viewRlDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    viewRlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_gift goes to onViewClicked like the bottom buttons but has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onViewClicked'");
    viewBtnGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The strings come from the source view's context, so they follow that context's current
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.female = res.getString(R.string.gender_female);
    target.male = res.getString(R.string.gender_male);
  }

  /**
   * Subclasses that override unbind must call super, or these fields and listeners are never
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FriendDetailsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above also trips if the clearing below
    // stops partway.
    this.target = null;

    // Nulling the activity's view fields drops its references to the views; code on the activity
    // that runs after unbind must expect nulls.
    target.appbar_layout = null;
    target.btnChat = null;
    target.btnVideo = null;
    target.btn_video_loog = null;
    target.btn_greet_loog = null;
    target.collapsing_toolbar = null;
    target.flVideoCover = null;
    target.flVideoHead = null;
    target.flag2Layout = null;
    target.flagLayout = null;
    target.givCharmValue = null;
    target.givFansValue = null;
    target.givRichValue = null;
    target.guardBar = null;
    target.hello_tv = null;
    target.ivGuard = null;
    target.ivGuardIcon = null;
    target.ivHead = null;
    target.line_dynamic = null;
    target.line_info = null;
    target.ll_blog_send = null;
    target.mBottomBar = null;
    target.mBtnFollow = null;
    target.mTitleBar = null;
    target.scrollView = null;
    target.tab_dynamic = null;
    target.tab_info = null;
    target.tags_rv = null;
    target.toolbar = null;
    target.tvAudioPrice = null;
    target.tvGenderAge = null;
    target.tvName = null;
    target.tvVideoPrice = null;
    target.tv_dynamic_num = null;
    target.usertags_ll = null;
    target.vp_content = null;
    target.vGlobAnim = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // final target and would keep the activity reachable through the view.
    viewBtnChat.setOnClickListener(null);
    viewBtnChat = null;
    viewBtnVideo.setOnClickListener(null);
    viewBtnVideo = null;
    viewBtnVideoLoog.setOnClickListener(null);
    viewBtnVideoLoog = null;
    viewBtnGreetLoog.setOnClickListener(null);
    viewBtnGreetLoog = null;
    viewFlVideoCover.setOnClickListener(null);
    viewFlVideoCover = null;
    viewFlVideoHead.setOnClickListener(null);
    viewFlVideoHead = null;
    viewLlBlogSend.setOnClickListener(null);
    viewLlBlogSend = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewIvTitleRight.setOnClickListener(null);
    viewIvTitleRight = null;
    viewRlDynamic.setOnClickListener(null);
    viewRlDynamic = null;
    viewRlInfo.setOnClickListener(null);
    viewRlInfo = null;
    // Each click target set up in the constructor needs its own pair of lines here, or its
    // listener stays attached after unbind.
    viewBtnGift.setOnClickListener(null);
    viewBtnGift = null;
  }
}
