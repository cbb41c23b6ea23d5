/*
 * Binds custom chat messages into a multi-type list whose rows use one of two layouts chosen by
 * each message's item type. convert sends type 0 rows to dealDefault and all other types to
 * addDice. Both clear the row's content TextView and then rebuild it by appending spans.
 * appendUserSpannableStr prefixes level icons, looked up through IconManager and drawn by
 * UrlImageSpan, before a colored nickname. Dice messages record on the message object itself
 * whether their roll has been shown, so the animation is not replayed when the row is bound again.
 */
package com.netease.nim.demo.avchat;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveNoticeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;

import app.base.core.util.DiceAnimator;
import common.base.lib.util.DensityUtil;
import base.model.data.icon.IconManager;

import java.util.ArrayList;

/**
 * Starts with an empty backing list; messages are supplied later through the base adapter's data
 * methods.
 */
public class AvChatMsgAdapter extends BaseMultiItemQuickAdapter<BaseCustomMsg, BaseViewHolder> {
    public Context context;

    public AvChatMsgAdapter(Context context) {
        super(new ArrayList<BaseCustomMsg>());
        this.context = context;
        // item type 0: text, gift and notice messages; item type 1: dice messages
        addItemType(0, R.layout.item_av_msg_layout);
        addItemType(1, R.layout.item_av_msg_dice);
    }

    /**
     * Appends nothing when IconManager has no entry for the key. Otherwise the URL text is
     * appended and fully covered by a UrlImageSpan, so the image is drawn in place of the text,
     * followed by a plain space separator.
     */
    private void appendIcon(TextView nickNameTv, String icon) {
        IconInfo iconInfo = IconManager.getInstance().getIconInfo(icon);
        if (iconInfo != null) {
            SpannableString spannableString = new SpannableString(iconInfo.url);
            spannableString.setSpan(new UrlImageSpan(context, iconInfo.url, nickNameTv), 0, iconInfo.url.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            nickNameTv.append(spannableString);
            nickNameTv.append(" ");
        }
    }

    @NonNull
    private void appendUserSpannableStr(TextView nickNameTv, MsgUserInfo msgUserInfo) {
        String nickName = msgUserInfo.nickname;
        SpannableString spannableString = new SpannableString(nickName);
        int nameColor = Color.parseColor(msgUserInfo.gender == 1 ? "#51CDFF" : "#FFC2DC");
        spannableString.setSpan(new ForegroundColorSpan(nameColor), 0, spannableString.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        if (msgUserInfo.gender == 1) {
            appendIcon(nickNameTv, String.format("wealth_%s", msgUserInfo.wealth));
        } else {
            appendIcon(nickNameTv, String.format("charm_%s", msgUserInfo.charm));
        }
        appendIcon(nickNameTv, String.format("vip_%s", msgUserInfo.vip));
        nickNameTv.append(spannableString);
    }

    /**
     * The sender prefix is skipped when the sender is null or has an empty nickname. The gift part
     * is added only when gift details exist: first a text segment built from the gift name and
     * count, then the gift icon as an image span.
     */
    private void dealAsGiftMsg(TextView giftMsgTv, GiftChatMsg msg) {
        GiftInfo giftInfo = msg.info;
        MsgUserInfo msgUserInfo = giftInfo.sender;
        if (msgUserInfo != null && !TextUtils.isEmpty(msgUserInfo.nickname)) {
            appendUserSpannableStr(giftMsgTv, msgUserInfo);
        }
        GiftInMsg giftInMsg = giftInfo.gift;
        if (giftInMsg != null) {
            SpannableString giftSpanStr = new SpannableString(giftInMsg.icon);
            giftMsgTv.append(String.format("\uff1a\u9001\u51fa[%s] x%s", giftInfo.gift.name, giftInfo.number));
            giftSpanStr.setSpan(new UrlImageSpan(context, giftInfo.gift.icon, giftMsgTv), 0, giftInfo.gift.icon.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            giftMsgTv.append(giftSpanStr);
        }
    }

    /**
     * The image is reset to 0 before any early return, so a recycled row never keeps a previous
     * roll's face. A dice point of 0 leaves the image blank. An item that is not a LiveDiceMsg
     * ends up with empty text and the dice image left as it was.
     */
    public void addDice(BaseViewHolder helper, BaseCustomMsg item) {
        TextView tv = helper.getView(R.id.tv_content);
        tv.setText("");
        ImageView diceView = helper.getView(R.id.diceView);
        if (item instanceof LiveDiceMsg) {
            final LiveDiceMsg diceMsg = (LiveDiceMsg) item;
            MsgUserInfo msgUserInfo = diceMsg.fromUser;
            if (msgUserInfo != null) {
                appendUserSpannableStr(tv, msgUserInfo);
            }

            diceView.setImageResource(0);

            final int dicePoint = diceMsg.dicePoint;
            if (dicePoint == 0) {
                return;
            }

            if (!diceMsg.isShown) {
                // The dice is drawn at 60dp, converted to pixels. isShown is set only once the
                // result callback fires, so a row rebound mid-animation starts the animation
                // again.
                DiceAnimator.startDiceAnim(diceView, DensityUtil.dp2px(60), dicePoint, new DiceAnimator.DiceListener() {
                    @Override
                    public void onDiceResult() {
                        diceMsg.isShown = true;
                    }

                    @Override
                    public void onDiceAnimFinish() {

                    }
                });
            }else {
                // After the result has been shown once, the static face for the point replaces the
                // animation.
                diceView.setImageResource(DiceAnimator.getDiceResId(dicePoint));
            }
        }
    }

    /**
     * Text is cleared first because the gift and text branches append to whatever the recycled
     * view already holds.
     */
    public void dealDefault(BaseViewHolder helper, BaseCustomMsg item) {
        TextView giftMsgTv = helper.getView(R.id.tv_content);
        giftMsgTv.setText("");

        if (item instanceof GiftChatMsg) {
            dealAsGiftMsg(giftMsgTv, (GiftChatMsg) item);
        } else if (item instanceof LiveNoticeMsg) {
            LiveNoticeMsg liveNoticeMsg = (LiveNoticeMsg) item;
            MainModuleBridge activityBridge = MainModuleBridgeManager.getBridge();
            // Without a bridge, a notice row stays empty.
            if (activityBridge != null) {
                // Color.WHITE is used when the color string cannot be parsed.
                int color = Color.WHITE;
                try {
                    color = Color.parseColor(liveNoticeMsg.color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CharSequence spannableStringBuilder = activityBridge.makeSpannableString(liveNoticeMsg
                        .msg, color, liveNoticeMsg.href);
                giftMsgTv.setText(spannableStringBuilder);
            }
        } else if (item instanceof VideoTextMsg) {
            VideoTextMsg videoTextMsg = (VideoTextMsg) item;
            MsgUserInfo msgUserInfo = videoTextMsg.msgUserInfo;
            if (msgUserInfo != null) {
                appendUserSpannableStr(giftMsgTv, msgUserInfo);
            }
            // The message body follows the optional nickname prefix.
            giftMsgTv.append("\uff1a" + videoTextMsg.msg);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, BaseCustomMsg item) {
        // A null item leaves the row showing whatever it was last bound to.
        if (item == null) {
            return;
        }

        switch (item.getItemType()) {
            case 0:
                dealDefault(helper, item);
                break;
            default:
                addDice(helper, item);
                break;
        }
    }
}
