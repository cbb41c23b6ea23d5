/*
 * Hosts three bottom tabs whose fragments are added lazily to one container and then only shown or
 * hidden, never replaced, so each keeps its state across switches. It also registers a main-thread
 * handler in HandlerHolder that turns code-207 errors into dialogs on whatever activity is on top,
 * queues text-message dialogs while paused and replays them on resume, and can lay a full-screen
 * BrowserView over the page that the back key removes. initView must run before initTo, since
 * selectTab uses the tabs array that initView fills.
 */
package cn.cyrovan.chatll.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.baselibs.base.BaseActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.http.rx.HandlerHolder;
import base.lib.app.activity.ActivityTracker;
import cn.cyrovan.chatll.R;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.syteza.nim.uikit.business.recent.RecentContactsFragment;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import cn.cyrovan.chatll.web.BrowserView;
import cn.cyrovan.chatll.module.home.HomeFragment;
import cn.cyrovan.chatll.sign.CardHomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：底部标签栏，切换首页、卡片和消息
 */
public class MainActivity extends BaseActivity {

    /**
     * Fixed order: index 0 is home, 1 is card, 2 is messages; selectTab and updateOnlineTab rely
     * on this order.
     */
    private TextView[] tabs;

    /**
     * -1 means no tab is chosen yet, so the first selectTab(0) is not skipped by the same-tab
     * check.
     */
    private int currentTab = -1;

    // 消息标签页
    private RecentContactsFragment recentContactsFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_card), findViewById(R.id.tab_msg)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // Each listener captures its own final copy of the index, because the loop variable i
            // cannot be captured by the anonymous class.
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    public void initTo() {
        // The handler is registered before the first tab is created, so errors posted while the
        // home tab starts up already have somewhere to go.
        HandlerHolder.setHandler(errorHandler);
        selectTab(0);
    }

    // 接口返回与 SYSTEM_PROMPT 通知的 207 报错经 HandlerHolder 送到这里，在当前页面上弹出
    private final Handler errorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The dialog targets the top activity from ActivityTracker, not this one, so it
            // appears over whatever page is in front; the message is dropped if it is not a 207
            // carrying an ErrorDialogInfo, if that activity is not a FragmentActivity, or if no
            // bridge is available.
            Activity current = ActivityTracker.getInstance().getCurrentActivity();
            MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
            if (msg.what == 207 && msg.obj instanceof ErrorDialogInfo && current instanceof FragmentActivity && bridge != null) {
                bridge.showError207Dialog((FragmentActivity) current, (ErrorDialogInfo) msg.obj);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The shared handler is cleared only if it is still this activity's, so a newer
        // MainActivity that registered its own is not unhooked.
        if (HandlerHolder.getHandler() == errorHandler) {
            HandlerHolder.setHandler(null);
        }
        super.onDestroy();
    }

    public void selectTab(int index) {
        // Choosing the tab already shown runs no transactions.
        if (index == currentTab) {
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // 首页与卡片标签页第一次选中时创建
        if (index == 0 && homeFragment == null) {
            homeFragment = new HomeFragment();
            // commitNowAllowingStateLoss applies the add at once, so the show and hide calls below
            // find the fragment attached, and it does not throw if state has already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, homeFragment).commitNowAllowingStateLoss();
        }
        if (index == 1 && cardHomeFragment == null) {
            cardHomeFragment = new CardHomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, cardHomeFragment).commitNowAllowingStateLoss();
        }
        // Tabs not yet created are null and showTab skips them, e.g. choosing tab 2 first hides
        // nothing and only builds the message list.
        showTab(homeFragment, index == 0);
        showTab(cardHomeFragment, index == 1);
        showMsgTab(index == 2);
        currentTab = index;
    }

    private HomeFragment homeFragment;
    private CardHomeFragment cardHomeFragment;

    private void showTab(Fragment fragment, boolean show) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        (show ? transaction.show(fragment) : transaction.hide(fragment)).commitNowAllowingStateLoss();
    }

    // 首页显示时调用：刷新打开着的网页广告（全屏网页）
    public void refreshWebAd() {
        // Does nothing when no full-screen page is open.
        if (fullWebView != null) {
            fullWebView.reload();
        }
    }

    // 视频接听开启后，首页标签标为在线
    public void updateOnlineTab(boolean online) {
        // Only the home tab's activated state marks online; the other tabs are left as they are.
        tabs[0].setActivated(online);
    }

    private void showMsgTab(boolean show) {
        // The message list is created only on its first show; a hide request before then is
        // ignored rather than creating it.
        if (recentContactsFragment == null) {
            if (!show) {
                return;
            }
            recentContactsFragment = new RecentContactsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, recentContactsFragment).commitNowAllowingStateLoss();
        } else if (show) {
            getSupportFragmentManager().beginTransaction().show(recentContactsFragment).commitNowAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().hide(recentContactsFragment).commitNowAllowingStateLoss();
        }
    }

    public RecentContactsFragment getRecentContactsFragment() {
        return recentContactsFragment;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    // 207/208 提示弹窗：页面在前台时直接弹出，否则等回到前台再弹
    private final List<CommonTextMsg> pendingTextMsgs = new ArrayList<>();
    /**
     * True between onResume and onPause; while false, showOrQueueTextMsg queues instead of
     * showing.
     */
    private boolean resumed;
    // 全屏网页（全屏礼物等），返回键关闭
    private BrowserView fullWebView;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // The queue is copied and cleared before replaying because showOrQueueTextMsg can add to
        // pendingTextMsgs again, e.g. if the bridge is still missing, and changing the list while
        // iterating it would throw.
        List<CommonTextMsg> queued = new ArrayList<>(pendingTextMsgs);
        pendingTextMsgs.clear();
        for (CommonTextMsg queuedMsg : queued) {
            showOrQueueTextMsg(queuedMsg);
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    public void showOrQueueTextMsg(CommonTextMsg msg) {
        MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
        // Messages wait while paused or while no bridge is available, and are tried again in
        // arrival order on the next onResume.
        if (!resumed || bridge == null) {
            pendingTextMsgs.add(msg);
            return;
        }
        bridge.showError207Dialog(this, msg.errorDialogInfo);
    }

    // 服务端要求人脸验证：打开实名认证页
    public void startFaceDetection() {
        // The activity is named by a class-name string, so a wrong name shows up only at run time,
        // when startActivity fails.
        startActivity(new Intent().setClassName(this, "cn.cyrovan.chatll.module.face.RealVerifyAct"));
    }

    public void loadWebUrl(String url) {
        // The overlay is created once and then reused, so later calls only load a new URL into it.
        // It is added on top of the window's content view with a transparent background, so the
        // page underneath shows through.
        if (fullWebView == null) {
            fullWebView = new BrowserView(this);
            fullWebView.setBackgroundColor(Color.TRANSPARENT);
            ((ViewGroup) findViewById(android.R.id.content)).addView(fullWebView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        fullWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay and is consumed; normal back handling runs only when
        // there is no overlay. Setting the field to null makes the next loadWebUrl build a fresh
        // view.
        if (fullWebView != null) {
            ((ViewGroup) fullWebView.getParent()).removeView(fullWebView);
            fullWebView = null;
            return;
        }
        super.onBackPressed();
    }
}
