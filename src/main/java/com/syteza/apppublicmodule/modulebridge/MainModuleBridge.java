/*
 * Defines the calls this module makes into another module without depending on it directly: recent
 * contacts, spannable text, navigation to club creation, friend details and chat sessions, browser
 * pages and views, charge, error, manager and gift dialogs, and event posting. An implementation
 * is registered through MainModuleBridgeManager and read back from there. The three nested
 * callback interfaces return a string, a boolean or an activity-style result code with an intent.
 */
package com.syteza.apppublicmodule.modulebridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableString;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.web.GoBackCustomAction;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import app.modellib.data.model.entity.CallUserInfo;
import lib.model.data.domain.entity.ManagerItem;

import java.util.List;

public interface MainModuleBridge {
    interface StringCallback {
        void onCallBack(String text);
    }

    interface BooleanCallback {
        void onCallBack(boolean isTrue);
    }

    /**
     * Carries a result code and an Intent, in the shape of an activity result.
     */
    interface ResultCallback {
        void onCallBack(final int resultCode, Intent data);
    }

    List<RecentContact> getRecentContactItems();

    /**
     * Builds text from a nickname, a colour int and content; the other overload takes a context, a
     * code string and a show flag.
     */
    CharSequence makeSpannableString(final String nick, final int bColor, final String content);

    void jumpToClubCreate(Activity activity);

    void jumpToFriendDetail(Activity activity, String uId);

    void startP2PSession(Context context, String uId);

    void goBrowser(Context context, String webUrl, String title, boolean isShowWebTitle, GoBackCustomAction goBackCustomAction);

    boolean isBrowserActivity(Context context);

    boolean getBrowserSpecialActivity(Context context);

    /**
     * Two overloads; the second also receives a View for the dialog.
     */
    void showCharge207Dialog(Context context);

    void showCharge207Dialog(View vDialog, Context context);

    void showError207Dialog(FragmentActivity activity, ErrorDialogInfo info);

    void avFinish(Activity activity);

    boolean setInternalTag(Activity mActivity, String url);

    void showManagerDialog(Activity activity, CallUserInfo callUserInfo, List<ManagerItem> cutList);

    /**
     * Returns a raw Class, so callers get no type check on what is returned.
     */
    Class getEntrance();

    SpannableString makeSpannableString(Context context, String strCode, boolean showCode, int textColor);

    View getBrowView(Activity activity, String webUrl);

    void sendRxEvent(Object object);

    void showGiftDialog(Context context, Gift gift, MsgUserInfo choseUser, GiftChatMsg lastComboGift, GiftShopListener listener);
}
