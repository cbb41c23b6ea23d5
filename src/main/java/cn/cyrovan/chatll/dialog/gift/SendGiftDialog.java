/*
 * Asks the user to confirm sending one gift to a chosen user, then builds a gift chat message and
 * sends it in a one-to-one session. The builder-style setters must be called before the dialog is
 * shown, because onCreateDialog reads gift for the title and send needs both gift and choseUser.
 * After a send, the built message is kept in lastComboGift and given to the GiftShopListener
 * twice: at once through onSendGiftMsg, and again through onGiftDismiss when the dialog closes.
 */
package cn.cyrovan.chatll.dialog.gift;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syteza.apppublicmodule.FastChargeUtils;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import app.data.net.api.AccountManager;
import common.model.lib.repository.WalletManager;

/**
 * 送礼对话框：给选中的用户送出一个礼物（礼物消息经 NimCustomMsgManager 发出）
 */
public class SendGiftDialog extends DialogFragment {

    public Gift gift;
    public MsgUserInfo choseUser;
    /**
     * Set by setLastComboGift or replaced by each send that gets past the checks; it is reported
     * on dismiss even when nothing was sent, and is then whatever the caller passed in, possibly
     * null.
     */
    public GiftChatMsg lastComboGift;
    /**
     * Count of earlier sends in the current combo; send writes combo + 1 as multi_amount, so combo
     * 0 gives 1 and combo 2 gives 3.
     */
    public int combo;
    public String forward;
    public GiftShopListener listener;

    public SendGiftDialog setGift(Gift gift) {
        this.gift = gift;
        return this;
    }

    public SendGiftDialog setChoseUser(MsgUserInfo choseUser) {
        this.choseUser = choseUser;
        return this;
    }

    public SendGiftDialog setLastComboGift(GiftChatMsg lastComboGift) {
        this.lastComboGift = lastComboGift;
        return this;
    }

    public SendGiftDialog setCombo(int combo) {
        this.combo = combo;
        return this;
    }

    public SendGiftDialog setForward(String forward) {
        this.forward = forward;
        return this;
    }

    public SendGiftDialog setGiftShopListener(GiftShopListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is the gift name and its price in gold coins, e.g. a gift named Rose priced 10
        // gives "Rose (10金币)"; with no gift set the title is empty.
        String title = gift != null ? gift.name + " (" + gift.price + "金币)" : "";
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setPositiveButton("赠送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * 组装礼物消息（1 个），发出并回调
     */
    public void send() {
        // Without a gift or a recipient nothing is sent and the listener is not called.
        if (gift == null || choseUser == null) {
            return;
        }
        // 余额不够时弹充值，不送
        if (WalletManager.getAccount().balance < gift.price) {
            FastChargeUtils.getInstance().showFastChargeListDialog(getString(com.syteza.apppublicmodule.R.string.gold_not_enough), "sendgift", "user");
            return;
        }
        // A balance equal to the price passes the check above, e.g. balance 10 and price 10 sends.
        // Below, image and icon both take img_url, anim takes src, and number is fixed at 1
        // because one tap sends one gift.
        GiftChatMsg msg = new GiftChatMsg();
        msg.info = new GiftInfo();
        msg.info.gift = new GiftInMsg();
        msg.info.gift.id = gift.id;
        msg.info.gift.name = gift.name;
        msg.info.gift.price = gift.price;
        msg.info.gift.image = gift.img_url;
        msg.info.gift.icon = gift.img_url;
        msg.info.gift.anim = gift.src;
        msg.info.number = 1;
        msg.info.toUser = choseUser;
        msg.info.receiver = choseUser;
        // The sender comes from the current account and the same object is reused as fromUser,
        // just as toUser and receiver both hold choseUser.
        msg.info.sender = MsgUserInfo.from(AccountManager.getCurrentUser());
        msg.info.fromUser = msg.info.sender;
        msg.info.forward = forward;
        msg.multi_amount = combo + 1;
        // Sent with source "user" over a P2P session; no send result is checked before the message
        // is stored and reported.
        NimCustomMsgManager.sendGiftMsg(msg, "user", SessionTypeEnum.P2P);
        // 关闭时交回这条，界面拿它连击
        lastComboGift = msg;
        if (listener != null) {
            listener.onSendGiftMsg(msg);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onGiftDismiss(lastComboGift);
        }
    }
}
