/*
 * Connects each view field of an EffectGiftAnimView to the child view with the matching resource
 * id under a source view, and disconnects them again. The one-argument constructor searches the
 * target itself. The two-argument constructor does every lookup. Each lookup must find a view of
 * the stated class, or it fails with a message that names the field. unbind works only once: it
 * drops the target reference and then nulls all thirteen fields.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.syteza.apppublicmodule.R;

public class EffectGiftAnimView_ViewBinding implements Unbinder {
  /**
   * The view whose fields were filled in. It is set back to null by unbind, and that null is how a
   * second unbind is detected.
   */
  public EffectGiftAnimView target;

  @UiThread
  public EffectGiftAnimView_ViewBinding(EffectGiftAnimView target) {
    // Uses the target as its own search root, so its fields must be children of its own view tree.
    this(target, target);
  }

  @UiThread
  public EffectGiftAnimView_ViewBinding(EffectGiftAnimView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // without any one of these ids fails here, at binding time, instead of later with a null
    // field.
    target.svgaImg = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'svgaImg'", SVGAImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.rlGiftInfo = Utils.findRequiredViewAsType(source, R.id.rl_gift_info, "field 'rlGiftInfo'", RelativeLayout.class);
    // The element with id ll_common must be a GiftCommonAnimView, even though the id prefix
    // suggests a plain layout.
    target.normalGiftAnimView = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'normalGiftAnimView'", GiftCommonAnimView.class);
    target.ll_anim_shell = Utils.findRequiredViewAsType(source, R.id.ll_anim_shell, "field 'll_anim_shell'", LinearLayout.class);
    target.tv_shell = Utils.findRequiredViewAsType(source, R.id.tv_shell, "field 'tv_shell'", TextView.class);
    target.tv_more_shell = Utils.findRequiredViewAsType(source, R.id.tv_more_shell, "field 'tv_more_shell'", TextView.class);
    target.iv_prize_shell = Utils.findRequiredViewAsType(source, R.id.iv_prize_shell, "field 'iv_prize_shell'", ImageView.class);
    target.iv_more_shell = Utils.findRequiredViewAsType(source, R.id.iv_more_shell, "field 'iv_more_shell'", ImageView.class);
    target.tv_more_shell_desc = Utils.findRequiredViewAsType(source, R.id.tv_more_shell_desc, "field 'tv_more_shell_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectGiftAnimView target = this.target;
    // A repeated unbind fails loudly here rather than silently nulling fields on a view that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the view even
    // while the fields are being reset.
    this.target = null;

    target.svgaImg = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvDesc = null;
    target.llInfo = null;
    target.rlGiftInfo = null;
    target.normalGiftAnimView = null;
    target.ll_anim_shell = null;
    target.tv_shell = null;
    target.tv_more_shell = null;
    target.iv_prize_shell = null;
    target.iv_more_shell = null;
    target.tv_more_shell_desc = null;
  }
}
