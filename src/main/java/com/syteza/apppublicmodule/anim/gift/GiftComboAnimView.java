/*
 * Shows one gift-combo banner from start to finish: it slides in, counts up the combo, plays
 * effects scaled to the combo size, then rises and fades out. setData fills the texts and images,
 * loads any pending shell reward, sizes the SVGA view by combo tier and calls startAnim. Every
 * animator reports to onAnimationEnd, which tells them apart by identity. The end of startAnim
 * starts the number count, and tvNum's onNumChangeEnd then runs numAnim. The end of numAnim leads
 * either to a looping SVGA or to a fixed wait, and both paths reach startMissAnim. When its
 * animator ends, the combo is reported finished through GiftComboUtil.comboEnd and the parent is
 * emptied. The shared fields (model, measured sizes, shellAnimHelper) must be set by init and
 * setData before any animator ends.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyrovan.chatll.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.ChatShellInfo;

import com.opensource.svgaplayer.SVGACallback;
import common.base.lib.util.image.ImageLoader2;
import e.base.common.utils.image.ImageBorderTransform;
import common.base.lib.util.DensityUtil;
import app.module.data.chat.msg.gift.GiftModel;

public class GiftComboAnimView extends BaseFrameView implements GiftNumberView.NumberChangeCallback,
    Animator.AnimatorListener {
  @BindView(R.id.cv_item) public CardView cvItem;
  @BindView(R.id.xIv) public ImageView xIv;
  @BindView(R.id.tv_num) public GiftNumberView tvNum;
  @BindView(R.id.iv_effect) public ImageView iv_effect;
  @BindView(R.id.iv_shadow) public ImageView iv_shadow;
  @BindView(R.id.iv_head) public ImageView ivHead;
  @BindView(R.id.tv_nick) public TextView tvNick;
  @BindView(R.id.tv_desc) public TextView tvDesc;
  @BindView(R.id.iv_gift) public ImageView ivGift;
  @BindView(R.id.iv_combo) public ImageView ivCombo;
  @BindView(R.id.rootView) public ViewGroup rootView;
  @BindView(R.id.iv_bg) public ImageView ivBg;
  @BindView(R.id.svg_anim) public SVGAImageView svgAnim;
  @BindView(R.id.svg_bg_anim) public SVGAImageView svg_bg_anim;
  @BindView(R.id.ll_anim_shell) public LinearLayout ll_anim_shell;
  @BindView(R.id.tv_shell) public TextView tv_shell;
  @BindView(R.id.tv_more_shell) public TextView tv_more_shell;
  @BindView(R.id.iv_prize_shell) public ImageView iv_prize_shell;
  @BindView(R.id.iv_more_shell) public ImageView iv_more_shell;
  @BindView(R.id.tv_more_shell_desc) public TextView tv_more_shell_desc;

  public ObjectAnimator startAnim;
  public ObjectAnimator shadowAnim;
  public ObjectAnimator numAnim;
  public ObjectAnimator endAnim;
  public ObjectAnimator effectAnim;

  /**
   * Milliseconds the banner stays fully shown, between the end of the count and the start of the
   * fade.
   */
  public long stayTime = 3000;
  /**
   * Filled once in init, from an unconstrained measure. These sizes set the slide-in and fade-out
   * distances.
   */
  public int measuredWidth;
  public int measuredHeight;

  public GiftModel model;

  public SVGAParser parser;

  /**
   * True whenever a shell entry was found for the model, even if its count is empty and the panel
   * stays hidden.
   */
  public boolean hasShell;

  /**
   * Decodes the asset named by type and plays it in the given view. Nothing happens when parser is
   * null, but setData creates a parser for combo ≥ 30, and the only callers play at combo ≥ 520 or
   * ≥ 9999.
   */
  private void playSvgaAnim(final SVGAImageView svgAnim, final String type) {
    if (parser != null) {
      parser.decodeFromAssets(type, new SVGAParser.ParseCompletion() {

        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
          svgAnim.setVisibility(VISIBLE);
          svgAnim.setVideoItem(svgaVideoEntity);
          svgAnim.startAnimation();
        }

        @Override
        public void onError() {
          // Only a failure on the main svgAnim leads on to the dismissal. Without this, a failed
          // decode would leave the banner on screen, because its onFinished would never fire. A
          // failure on svg_bg_anim is ignored.
          if (svgAnim == GiftComboAnimView.this.svgAnim) {
            stayAndDismiss();
          }
        }
      });
    }
  }

  /**
   * Looks up the shell reward stored under this model's key and fills the panel from it. The entry
   * is removed only after it has been shown, so an entry with an empty count hides the panel,
   * returns early and stays stored.
   */
  private void setShellView(GiftModel model) {
    ChatShellInfo info = GiftComboUtil.getInstance().getShell(GiftComboUtil.getShellKey(model));
    hasShell = info != null;
    if (!hasShell) {
      ll_anim_shell.setVisibility(GONE);
    } else {
      String comboNum = info.count;
      if (TextUtils.isEmpty(comboNum)) {
        ll_anim_shell.setVisibility(GONE);
        return;
      }
      shellAnimHelper.setCount(comboNum);
      ll_anim_shell.setVisibility(VISIBLE);
      // Html.fromHtml needs an explicit mode flag from API 24 (N) on. Older releases only have the
      // one-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        tv_shell.setText(Html.fromHtml(info.content, Html.FROM_HTML_MODE_LEGACY));
      } else {
        tv_shell.setText(Html.fromHtml(info.content));
      }
      // The extra icon is shown only when both moreText and moreDesc are present. Otherwise the
      // two extra text views keep whatever text they had.
      if (TextUtils.isEmpty(info.moreText) || TextUtils.isEmpty(info.moreDesc)) {
        iv_more_shell.setVisibility(GONE);
      } else {
        tv_more_shell.setText(info.moreText);
        tv_more_shell_desc.setText(info.moreDesc);
        ImageLoader2.loadRoundCorner(info.icon, iv_more_shell, DensityUtil.dp2px(10));
        iv_more_shell.setVisibility(VISIBLE);
      }
      ll_anim_shell.setBackgroundResource(GiftComboUtil.getComboShellBg(model.comboCount));
      GiftComboUtil.getInstance().removeShell(GiftComboUtil.getShellKey(model));
    }
  }

  /**
   * Starts the shell reward animation, then fades the banner out after stayTime, which is 3000 ms
   * by default. The context check skips the fade if the view no longer has a context.
   */
  private void stayAndDismiss() {
    updateShellAnim();
    postDelayed(new Runnable() {
      @Override
      public void run() {
        if (getContext() == null) return;
        startMissAnim();
      }
    }, stayTime);

  }

  public ShellAnimHelper shellAnimHelper;

  private void updateShellAnim() {
    if (!hasShell) {
      return;
    }
    // getLocationOnScreen writes the panel's current screen x and y into the helper's array, so
    // the reward animation starts from where the panel sits right now.
    ll_anim_shell.getLocationOnScreen(shellAnimHelper.getStartPoint());
    shellAnimHelper.showAnim(getContext());
  }

  public GiftComboAnimView(@NonNull Context context) {
    super(context);
  }

  public GiftComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public GiftComboAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getViewId() {
    return com.syteza.apppublicmodule.R.layout.view_gift_combo_item;
  }

  /**
   * Sets the root to the full screen width, then measures with unconstrained specs so that
   * measuredWidth and measuredHeight are known before any layout pass. It registers this view for
   * the number-change callback and creates shellAnimHelper, which setShellView needs.
   */
  @Override
  public void init() {
    super.init();
    ViewGroup.LayoutParams rootLP = rootView.getLayoutParams();
    rootLP.width = DensityUtil.screenWidth;
    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();
    tvNum.setChangeListener(this);
    cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), com.syteza.apppublicmodule.R.color.transparent));
    svgAnim.setCallback(new SVGACallback() {

      // Counts SVGA repeats, so that onFinished dismisses the banner only after the animation has
      // looped at least once. A finish with no repeat does nothing.
      int repeat = 0;

      @Override
      public void onFinished() {
        if (repeat > 0) {
          startMissAnim();
        }
      }

      @Override
      public void onRepeat() {
        repeat++;
      }

      @Override
      public void onPause() {

      }

      @Override
      public void onStep(int i, double v) {

      }
    });
    shellAnimHelper = new ShellAnimHelper();
  }

  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Reads the combo from model, so setData must have run before any animator ends.
    int combo = model.comboCount;
    if (animation == startAnim) {
      String count = String.valueOf(combo);
      final int length = count.length();
      // The per-step time shrinks with the number of digits, but never goes below 50 ms. For combo
      // 99: 200/2 = 100. For combo 1314: 200/4 = 50. For combo 99999: 200/5 = 40, which is raised
      // to 50.
      tvNum.setDurTime(Math.max(200 / length, 50));
      // Starts tvNum's number change with 1 and the combo count. Its end comes back through
      // onNumChangeEnd.
      tvNum.updateNumber(1, combo);
      if (combo >= 9999) {
        playSvgaAnim(svg_bg_anim, "effect_max_2.svga");
      }
      // Only combos of 520 or more start the effect sweep. Below that, effectAnim never runs, so
      // the shadow never starts either.
      if (combo >= 520) {
        iv_effect.setImageResource(GiftComboUtil.getComboShadowEffect(combo));
        effectAnim.start();
      }
      iv_effect.setVisibility(VISIBLE);
    } else if (animation == effectAnim) {
      iv_shadow.setVisibility(VISIBLE);
      shadowAnim.start();
    } else if (animation == numAnim) {
      if (shadowAnim != null) {
        shadowAnim.cancel();
        iv_shadow.setVisibility(GONE);
      }
      if (combo >= 520) {
        svgAnim.setLoops(5);
        playSvgaAnim(svgAnim, GiftComboUtil.getComboEffect(combo));
      } else {
        stayAndDismiss();
      }
    } else if (animation == endAnim) {
      GiftComboUtil.getInstance().comboEnd(model);
      // Empties the whole parent, which removes this banner together with any sibling views.
      if (getParent() != null) {
        ((ViewGroup) getParent()).removeAllViews();
      }
    }
    // Each animator is used for one run only. Cancelling it and dropping its listeners stops a
    // stale animator from reaching this dispatch again. startAnim and startMissAnim create fresh
    // ones.
    animation.cancel();
    animation.removeAllListeners();
  }

  @Override
  public void onAnimationCancel(Animator animation) {

  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }

  @Override
  public void onHiddenFinish() {

  }

  @Override
  public void onNumChangeEnd() {
    // The scale keyframes run 4 → 0.5 → 1.5 → 0.8 → 1.2 → 1 over 1000 ms, a shrinking bounce that
    // settles at normal size.
    PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX",
        4, 0.5f, 1.5f, 0.8f, 1.2f, 1);
    PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY",
        4, 0.5f, 1.5f, 0.8f, 1.2f, 1);
    numAnim = ObjectAnimator.ofPropertyValuesHolder(tvNum, scaleXHolder, scaleYHolder).setDuration(1000);
    numAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    numAnim.start();
    numAnim.addListener(this);
  }

  /**
   * A null model is ignored. Otherwise this fills the views, picks the visuals by combo tier and
   * starts the entrance.
   */
  public void setData(GiftModel model) {
    if (null == model) {
      return;
    }
    this.model = model;
    int combo = model.comboCount;
    ImageLoader2.load(model.giftImageUrl, ivGift);
    // Combos of 9999 or more get a 1-wide #FFF600 border on the avatar.
    if (combo >= 9999) {
      ImageLoader2.loadAvatar(model.headUrl, ivHead, new ImageBorderTransform(getContext(), 1, Color.parseColor("#FFF600")));
    } else {
      ImageLoader2.loadAvatar(model.headUrl, ivHead);
    }
    tvNick.setText(model.nickName);
    ViewGroup.LayoutParams svgaLP = svgAnim.getLayoutParams();
    String desc = String.format(getContext().getString(com.syteza.apppublicmodule.R.string.str_gift_combo_desc), model.giftName);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      tvDesc.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));
    } else {
      tvDesc.setText(Html.fromHtml(desc));
    }
    setShellView(model);

    if (combo >= 520) {
      ivCombo.setImageResource(com.syteza.apppublicmodule.R.drawable.ic_gift_combo);
    }
    // Sets the SVGA view size in dp by tier: below 1314 it is 50×75; below 3344, 75×100; below
    // 9999, 95×125; otherwise 130×150. For example, combo 2000 gives 75×100.
    if (combo < 1314) {
      svgaLP.width = DensityUtil.dp2px(50);
      svgaLP.height = DensityUtil.dp2px(75);
    } else if (combo < 3344) {
      svgaLP.width = DensityUtil.dp2px(75);
      svgaLP.height = DensityUtil.dp2px(100);
    } else if (combo < 9999) {
      svgaLP.width = DensityUtil.dp2px(95);
      svgaLP.height = DensityUtil.dp2px(125);
    } else {
      svgaLP.width = DensityUtil.dp2px(130);
      svgaLP.height = DensityUtil.dp2px(150);
    }
    ivBg.setImageResource(GiftComboUtil.getComboEffectBg(combo));
    if (combo >= 30) {
      parser = new SVGAParser(getContext());
    }
    startAnim();
  }

  public void startAnim() {
    // Unary minus binds tighter than >>, so for measuredWidth 1080 the keyframes are -1080, -540,
    // 50, 0, 10, 0. The banner slides in from the left, overshoots and settles, over 1000 ms at
    // linear speed.
    PropertyValuesHolder v_animHolder = PropertyValuesHolder.ofFloat("translationX",
        -measuredWidth, -measuredWidth >> 1, 50, 0, 10, 0
    );
    startAnim = ObjectAnimator.ofPropertyValuesHolder(this, v_animHolder)
        .setDuration(1000);
    startAnim.setInterpolator(new LinearInterpolator());
    startAnim.addListener(this);
    startAnim.start();

    // effectAnim and shadowAnim share this holder and sweep their image from one full width to the
    // left to one to the right. They are only built here; onAnimationEnd starts them.
    PropertyValuesHolder h_animHolder = PropertyValuesHolder.ofFloat("translationX", -measuredWidth, measuredWidth);
    effectAnim = ObjectAnimator.ofPropertyValuesHolder(iv_effect, h_animHolder).setDuration(1250);
    effectAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    effectAnim.addListener(this);

    // The shadow runs for 1250 × 2 + 250 = 2750 ms per pass and repeats forever, until the end of
    // numAnim cancels it.
    shadowAnim = ObjectAnimator.ofPropertyValuesHolder(iv_shadow, h_animHolder).setDuration(1250 * 2 + 250);
    shadowAnim.setInterpolator(new AccelerateDecelerateInterpolator());
    shadowAnim.setRepeatCount(ObjectAnimator.INFINITE);
  }

  public void startMissAnim() {
    // -measuredHeight >> 2 rounds toward negative infinity: a height of 202 gives -51. The banner
    // rises by that amount while alpha goes from 1 to 0 over 500 ms.
    PropertyValuesHolder y_animHolder = PropertyValuesHolder.ofFloat("translationY", 0, -measuredHeight >> 2);
    PropertyValuesHolder a_animHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
    endAnim = ObjectAnimator.ofPropertyValuesHolder(this, y_animHolder, a_animHolder)
        .setDuration(500);
    endAnim.start();
    endAnim.addListener(this);
  }
}
