/*
 * Builds one barrage row and fills it from a BarrageInfo: avatar, nickname, text and optional gift
 * and medal icons over a rounded background. setData branches on isGift. Gift rows get a
 * description assembled from a styled receiver name and gift name. Plain rows get HTML content,
 * passed through the bridge's span builder when a bridge exists. Both branches then apply the
 * medal icon and the background colour and transparency. Finally the info row is measured
 * unconstrained, so measuredWidth and the background width follow the content.
 */
package com.syteza.apppublicmodule.anim;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.syteza.apppublicmodule.R;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.image.ImageLoader2;

public class BarrageItem extends FrameLayout {

    public BarrageInfo model;

    /**
     * Neither verticalPos nor moveSpeed is assigned in this class.
     */
    public int verticalPos;    // 显示出来的 位置
    public int moveSpeed;      // 移动速度
    public String text;

    public int textSize;
    public int textColor;
    /**
     * Set only by setData, from the unconstrained width of ll_info, and stays 0 until setData runs
     * with a non-null bean.
     */
    public int measuredWidth;  // 长度

    public TextView nickTv;
    public TextView descTv;
    public ImageView bigIv, smallIv, extIv, headIv;
    public LinearLayout ll_info;
    public View bgView;

    public BarrageItem(@NonNull Context context) {
        super(context);
        // Passing this as the root attaches the layout to this FrameLayout and returns this.
        // initView therefore searches this view's own children.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_barrage_layout, this);
        initView(itemView);
    }

    private void initView(View view) {
        nickTv = view.findViewById(R.id.tv_nick);
        descTv = view.findViewById(R.id.tv_desc);
        bigIv = view.findViewById(R.id.iv_gift_big);
        smallIv = view.findViewById(R.id.iv_gift_small);
        extIv = view.findViewById(R.id.iv_ext);
        headIv = view.findViewById(R.id.iv_head);
        ll_info = view.findViewById(R.id.ll_info);
        bgView = view.findViewById(R.id.iv_bg);
    }

    public BarrageInfo getModel() {
        return model;
    }

    public void setData(BarrageInfo bean) {
        // A null bean returns at once, leaving the model and every view showing the previous data.
        if (bean != null) {
            model = bean;
            if (model.isGift){   // 礼物弹幕
                // A medal moves the gift icon into the small slot beside the medal; without a
                // medal the big slot is used.
                boolean isMedal = !TextUtils.isEmpty(model.medalUrl);

                bigIv.setVisibility(isMedal ? View.GONE : View.VISIBLE);
                smallIv.setVisibility(isMedal ? View.VISIBLE : View.GONE);
                if (isMedal) {
                    ImageLoader2.load(model.medalUrl, extIv);
                }

                // 礼物、勋章 图标
                extIv.setVisibility(isMedal ? View.VISIBLE : View.GONE);
                if (model.gift != null) {
                    // The target view matches the visibility set above: smallIv with a medal,
                    // bigIv without one.
                    ImageLoader2.load(model.gift.icon, isMedal ? smallIv : bigIv);
                }

                MsgUserInfo senUser = model.sender;
                if (senUser != null) {
                    nickTv.setText(senUser.nickname); // 设置名字
                    ImageLoader2.loadAvatar(model.sender.avatar, headIv);
                }

                if (model.receiver != null && model.gift != null) {
                    // descTv is built with append, so it is cleared first to keep earlier text
                    // from piling up. When the receiver or the gift is null, this block is skipped
                    // and descTv keeps its old text.
                    descTv.setText(""); // 数据清空
                    SpannableString accpterStr = new SpannableString(model.receiver.nickname);
                    ForegroundColorSpan sp = new ForegroundColorSpan(Color.parseColor("#ffbebe"));
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    // Both spans cover the whole receiver name, from index 0 to its length.
                    accpterStr.setSpan(sp, 0, accpterStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    accpterStr.setSpan(underlineSpan, 0, accpterStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    SpannableString giftString = new SpannableString(model.gift.name);
                    ForegroundColorSpan giftSp = new ForegroundColorSpan(Color.parseColor("#7EBF68"));
                    giftString.setSpan(giftSp, 0, giftString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    // With receiver A and gift B the text reads 为A送出一个[B]. A is shown pink and
                    // underlined, and B is shown green.
                    descTv.append("为");
                    descTv.append(accpterStr);
                    descTv.append("送出一个[");
                    descTv.append(giftString);
                    descTv.append("]");
                }
            }else {    // 普通的弹幕
                bigIv.setVisibility(View.GONE);
                smallIv.setVisibility(View.GONE);
                nickTv.setText(model.nickname);

                MainModuleBridge bridge = MainModuleBridgeManager.getBridge();

                SpannableString spannableString;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FROM_HTML_MODE_LEGACY on API 24 and above gives the same parsing as the
                    // one-argument form used on older versions.
                    spannableString = new SpannableString(Html.fromHtml(model.content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    spannableString = new SpannableString(Html.fromHtml(model.content));
                }

                SpannableString spanStr;
                if (bridge != null) {
                    // toString keeps only the characters, so the spans created by fromHtml do not
                    // reach the bridge's result. Without a bridge those HTML spans are shown as
                    // parsed.
                    spanStr = bridge.makeSpannableString(getContext(), spannableString.toString(), false, -1);
                }else {
                    spanStr = spannableString;
                }

                descTv.setText(spanStr);

                if (!TextUtils.isEmpty(model.nicknameColor)) {
                    // Color.parseColor throws IllegalArgumentException on an unrecognised string.
                    // An empty or null colour leaves the text colour unchanged.
                    nickTv.setTextColor(Color.parseColor(model.nicknameColor));
                }
                if (!TextUtils.isEmpty(model.contentColor)) {
                    descTv.setTextColor(Color.parseColor(model.contentColor));
                }

                ImageLoader2.loadAvatar(model.avatar, headIv);
            }

            // 图片需要处理
            if (!TextUtils.isEmpty(model.medalUrl)) {
                ImageLoader2.load(model.medalUrl, extIv);
                extIv.setVisibility(VISIBLE);
            }else {
                extIv.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(model.bgColor)) {
                // A 60dp corner radius makes both ends fully round for any row up to 120dp tall.
                int radius_60dp = DensityUtil.dp2px(60f);
                int color = Color.parseColor(model.bgColor);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(color);
                drawable.setCornerRadius(radius_60dp);
                bgView.setBackgroundDrawable(drawable);
                // bgTransparency is inverted into alpha: 0 is opaque and 1 is invisible, so 0.3
                // gives alpha 0.7. Values outside 0 to 1 fall back to opaque.
                float alpha = model.bgTransparency;
                if (alpha >= 0 && alpha <= 1) {
                    bgView.setAlpha(1f - alpha);   // 设置透明度
                }else {
                    bgView.setAlpha(1f);
                }
            }else{
                bgView.setBackgroundResource(R.drawable.bg_multi_gift_layout);  // 默认
                bgView.setAlpha(1f);    // 设置透明度
            }
            // UNSPECIFIED lets ll_info report its natural width regardless of the parent, so long
            // text yields a wide row.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ll_info.measure(widthMeasureSpec, heightMeasureSpec);
            measuredWidth = ll_info.getMeasuredWidth();
            // The background width is set to the measured content width so it spans exactly the
            // text and icons.
            bgView.getLayoutParams().width = measuredWidth;
        }
    }
}
