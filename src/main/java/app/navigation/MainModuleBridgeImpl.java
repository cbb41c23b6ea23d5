/*
 * Implements MainModuleBridge by passing each call on to this module's routers, dialogs and
 * screens, so code that only knows the interface can reach them. Most methods are one-line
 * hand-offs to Navigator, UriRouter, TextLinkHelper, SessionHelper or a dialog builder; a few add
 * null or state guards first. Two methods read shared app state through ActivityTracker: avFinish
 * reopens MainActivity only when no instance is tracked, and getRecentContactItems reads its list
 * from the tracked MainActivity. getBrowserSpecialActivity depends on isBrowserActivity having
 * returned true first.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.cyrovan.chatll.dialog.ErrorCode207Dialog;
import cn.cyrovan.chatll.dialog.gift.SendGiftDialog;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.web.BrowserActivity;
import cn.cyrovan.chatll.web.BrowserView;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.web.GoBackCustomAction;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import app.navigation.dialog.Charge207Dialog;
import app.navigation.live.call.dialog.ManagerDialog;

import app.route.TextLinkHelper;
import app.route.UriRouter;

import base.lib.app.activity.ActivityTracker;
import common.base.lib.util.DensityUtil;
import common.base.core.util.rx.EventBusManager;
import app.modellib.data.model.entity.CallUserInfo;
import lib.model.data.domain.entity.ManagerItem;

import java.util.List;

/**
 *<p>
 *  主模块依赖接口的实现
 *</p>
 */
public class MainModuleBridgeImpl implements MainModuleBridge {

    @Override
    public boolean setInternalTag(Activity activity, String url) {
        // Passes the router's boolean result straight back; no check on activity or url is made
        // here.
        return UriRouter.route(activity, url);
    }

    @Override
    public void goBrowser(Context context, String postUrl, String Title, boolean hideTop, GoBackCustomAction goBackCustomAction) {
        // Always passes special as false. Navigator adds FLAG_ACTIVITY_NEW_TASK, so any Context
        // works.
        Navigator.openBrowserWithAction(context, postUrl, Title,hideTop,goBackCustomAction,false);
    }

    @Override
    public void sendRxEvent(Object event){
        EventBusManager.getInstance().post(event);
    }

    @Override
    public void startP2PSession(Context context,String clientId) {
        SessionHelper.startP2PSession(context,clientId);
    }

    @Override
    public void jumpToFriendDetail(Activity activity,String id){
        Navigator.openFriendDetails(activity,id);
    }

    @Override
    public void jumpToClubCreate(Activity activity){
        Navigator.openClubCreate(activity);
    }

    @Override
    public CharSequence makeSpannableString(String linkName, int color, String link) {
        return TextLinkHelper.makeLink(linkName,color,link);
    }

    @Override
    public SpannableString makeSpannableString(Context context,String txt,boolean enableLinkClick,int color) {
        return TextLinkHelper.buildSpannableWithColor( context,txt, enableLinkClick,color);
    }

    @Override
    public void showManagerDialog(Activity activity, CallUserInfo mFromUserInfo, List<ManagerItem> mCallContributes) {
        new ManagerDialog(activity).setData(mFromUserInfo, mCallContributes).show();
    }

    /**
     * mActivitcy must be a FragmentActivity, because it is cast to one to reach the fragment
     * manager. mChoseUser must be non-null, because its userid is read as the forward value. The
     * combo count starts at 0, and the dialog is shown with no fragment tag.
     */
    public void showGiftDialog(Context mActivitcy,Gift mGift, MsgUserInfo mChoseUser, GiftChatMsg mLastComboGift, GiftShopListener callGiftListener) {
        new SendGiftDialog()
                .setGift(mGift)
                .setChoseUser(mChoseUser)
                .setLastComboGift(mLastComboGift)
                .setCombo(0)
                .setForward(mChoseUser.userid)
                .setGiftShopListener(callGiftListener)
                .show(((FragmentActivity) mActivitcy).getSupportFragmentManager(), null);
    }

    @Override
    public View getBrowView(Activity mContext, String url) {
        // Builds nothing and returns null when the activity is null or finishing, or when the url
        // is null or empty, so callers must handle a null view.
        if(mContext !=null && !mContext.isFinishing() && !TextUtils.isEmpty(url)) {
            final BrowserView browserView = new BrowserView(mContext);
            // Full parent width, a fixed 32dp height converted to pixels for this screen, and a
            // 15dp bottom margin. The margin only applies if the parent layout honors
            // MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(mContext, 32.f));
            layoutParams.bottomMargin = DensityUtil.dp2px(mContext, 15.f);
            browserView.setLayoutParams(layoutParams);
            browserView.loadUrl(url);
            browserView.setFocusableInTouchMode(false);
            return browserView;
        }
        return null;
    }

    @Override
    public void showCharge207Dialog(Context activity) {
        new Charge207Dialog().show(activity);
    }

    @Override
    public void showCharge207Dialog(View root, Context context) {
        new Charge207Dialog().show(root, context);
    }

    @Override
    public boolean isBrowserActivity(Context context) {
        // instanceof is false for null, so a null context yields false.
        if(context instanceof BrowserActivity){
            return true;
        }
        return false;
    }

    @Override
    public boolean getBrowserSpecialActivity(Context context) {
        // Throws ClassCastException unless context is a BrowserActivity, so check
        // isBrowserActivity first.
        return ((BrowserActivity)context).isSpecial();
    }

    @Override
    public void showError207Dialog(FragmentActivity mContext, ErrorDialogInfo errorDialogInfo) {
        // A null info shows no dialog and does nothing else.
        if(null!=errorDialogInfo) {
            try {
                new ErrorCode207Dialog()
                        .setInfo(errorDialogInfo)
                        .show(mContext.getSupportFragmentManager(), null);
            }catch (Exception e){
                // Any exception while building or showing the dialog is printed and swallowed, so
                // the caller is never told that showing failed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void avFinish(Activity mContext ) {
        // Opens MainActivity with NEW_TASK and CLEAR_TOP only when none is tracked. If one is
        // tracked, this does nothing.
        if(!ActivityTracker.getInstance().contains(MainActivity.class)) {
            Navigator.openMain(mContext);
        }
    }

    @Override
    public Class getEntrance() {
        return MainActivity.class;
    }

    @Override
    public List<RecentContact> getRecentContactItems() {

        try {
            // If no MainActivity is tracked, or any call in this chain throws, the catch below
            // leaves the result as null. Callers must accept null as well as a list.
            MainActivity activity = (MainActivity)ActivityTracker.getInstance().getActivity(MainActivity.class);

           return activity.getRecentContactsFragment().getRecentContactItem();
        }catch (Exception e){
            // main screen not available: no contacts
        }

        return null;
    }


}
