/*
 * Holds the session customizations for one-to-one chats, calls and group chats, and opens a
 * one-to-one chat. The static block wires the shared listeners in: p2p gets the gift, video and
 * voice buttons, while the call and team customizations get only the gift button. The gift flow
 * fetches the gift shop for the account, waits for the wallet account as well, lists the gifts in
 * a dialog, and hands the tapped one to the bridge's showGiftDialog.
 */
package com.netease.nim.demo.session;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.net.ApiGenerator;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import java.lang.reflect.Type;
import java.util.List;

import app.api.GiftApi;
import app.chat.main.call.CallLauncher;
import app.data.model.WalletAccount;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ResponseTransformer;
import cn.cyrovan.chatll.R;
import com.google.gson.reflect.TypeToken;
import common.base.lib.util.image.ImageLoader2;
import common.model.lib.repository.WalletManager;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import lib.base.common.utils.ToastHelper;

/**
 * 各类会话的定制项与打开会话的入口
 */
public class SessionHelper {

    /**
     * A shared mutable static, so every caller of getP2pCustomization gets this same object and
     * sees any change made to it.
     */
    public static SessionCustomization p2pCustomization = new SessionCustomization();

    // 通话界面里的送礼等按钮
    public static SessionCustomization avChatCustomization = new SessionCustomization();

    public static SessionCustomization teamCustomization = new SessionCustomization();

    /**
     * 送礼按钮：取后台的礼物列表（和我的账户），选中的礼物经 showGiftDialog 送给 userInfo，结果交给 listener
     */
    public static final SessionCustomization.GiftButtonClickListener giftListener = new SessionCustomization.GiftButtonClickListener() {
        @Override
        public void onClick(final Context context, String account, final GiftChatMsg lastGift, final MsgUserInfo userInfo, final GiftShopListener listener) {
            // TypeToken keeps the List<Gift> generic type so the response transformer can parse a
            // typed list.
            Type type = new TypeToken<List<Gift>>() {}.getType();
            Single<List<Gift>> gifts = ApiGenerator.createService(GiftApi.class)
                    .getGiftShop(1, account)
                    .compose(ResponseTransformer.<List<Gift>>getInstance(type));
            // zip emits only after both the shop list and the wallet request succeed. The combiner
            // returns the list unchanged, and a failure in either fails the whole Single.
            Single.zip(gifts, WalletManager.getWalletAccount(true).singleOrError(), new BiFunction<List<Gift>, WalletAccount, List<Gift>>() {
                @Override
                public List<Gift> apply(List<Gift> list, WalletAccount wallet) {
                    return list;
                }
            }).subscribe(new BaseSingleObserver<List<Gift>>() {
                @Override
                public void onSuccess(final List<Gift> list) {
                    // which is the tapped row's position, so it indexes the same list the adapter
                    // shows.
                    showGiftList(context, list, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 群聊里没选中成员时没有收礼人
                            if (userInfo != null) {
                                MainModuleBridgeManager.getBridge().showGiftDialog(context, list.get(which), userInfo, lastGift, listener);
                            }
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    // On failure only the error text is shown, and no gift list opens.
                    ToastHelper.show(msg);
                }
            });
        }
    };

    // 视频、语音通话按钮：打给会话的对方
    public static final SessionCustomization.ExtraButtonClickListener videoCallListener = new SessionCustomization.ExtraButtonClickListener() {
        @Override
        public void onClick(Activity activity, View view, String sessionId) {
            CallLauncher.startCall(activity, sessionId, AVChatType.VIDEO);
        }
    };

    public static final SessionCustomization.ExtraButtonClickListener voiceCallListener = new SessionCustomization.ExtraButtonClickListener() {
        @Override
        public void onClick(Activity activity, View view, String sessionId) {
            CallLauncher.startCall(activity, sessionId, AVChatType.AUDIO);
        }
    };

    static {
        // This runs when the class loads, so the listeners are in place before any getter returns
        // a customization.
        p2pCustomization.onSendGiftButtonClickListener = giftListener;
        p2pCustomization.onVideoCallButtonClickListener = videoCallListener;
        p2pCustomization.onVoiceCallButtonClickListener = voiceCallListener;
        avChatCustomization.onSendGiftButtonClickListener = giftListener;
        teamCustomization.onSendGiftButtonClickListener = giftListener;
    }

    /**
     * 礼物列表：图标、名字和价格
     */
    static void showGiftList(Context context, List<Gift> gifts, DialogInterface.OnClickListener onChose) {
        // Reuses ArrayAdapter's row view keyed on R.id.tv_name, then overwrites its text with name
        // and price. For example, a gift named Rose priced 10 shows "Rose  10金币".
        ArrayAdapter<Gift> adapter = new ArrayAdapter<Gift>(context, R.layout.item_gift_list, R.id.tv_name, gifts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Gift gift = getItem(position);
                ((TextView) view.findViewById(R.id.tv_name)).setText(gift.name + "  " + gift.price + "金币");
                // The icon loads each time a row binds, because rows are recycled across
                // positions.
                ImageLoader2.load(gift.img_url, (ImageView) view.findViewById(R.id.iv_gift));
                return view;
            }
        };
        // With setAdapter, a tap dismisses the dialog and passes the row position to onChose.
        new AlertDialog.Builder(context)
                .setTitle("礼物")
                .setAdapter(adapter, onChose)
                .show();
    }

    public static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }

    public static SessionCustomization getAvChatCustomization() {
        return avChatCustomization;
    }

    public static SessionCustomization getTeamCustomization() {
        return teamCustomization;
    }


    /**
     * 打开与 account 的单聊
     */
    public static void startP2PSession(Context context, String account) {
        // Always passes the shared p2p customization, with null as the last argument.
        P2PMessageActivity.start(context, account, getP2pCustomization(), null);
    }
}
