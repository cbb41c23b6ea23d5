/*
 * Hosts a tabbed home screen. Its tabs come from an app config, read from the local Realm copy in
 * onCreate or else fetched over the network by loadTabs. initView links a ViewPager of child
 * friend-list pages to a sliding tab strip, enlarges the selected title, and shifts the strip when
 * the app bar collapses. While the screen is visible, onResume and onHiddenChanged refresh the
 * user's nickname, the verify tip, the video-setting row and the overlay-permission row, and pass
 * visibility on to the current child page. Incoming one-to-one messages become entries in the
 * new-message popup; the observer is registered in onCreate and removed in onDestroy.
 */
package cn.cyrovan.chatll.module.home;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.base.BaseMainFragment;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.utils.AppBarStateChangeListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nim.rabbit.mvideoplayer.SingleVideoManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.nim.uikit.business.uinfo.RecentInfo;
import com.syteza.nim.uikit.common.ui.dialog.PopNewMsgView;

import app.base.common.utils.FloatWindowHelper;
import app.base.common.utils.PermissionHelper;
import lib.base.common.utils.ToastHelper;
import app.data.net.api.AccountManager;
import app.core.data.api.ConfigService;
import app.core.data.api.UserApi;
import config.ConfigManager;
import app.core.data.local.model.AppConfig;
import app.modellib.data.model.entity.CallUserInfo;
import app.core.data.local.model.HomeTab;
import app.core.data.local.model.VideoConfig;
import app.http.rx.BaseSingleObserver;
import app.http.rx.SharedInstanceHolder;
import app.http.rx.ToastSubscriber;
import shared.modellib.core.stats.StatisticsHelper;

import io.realm.Realm;

import app.navigation.Navigator;
import util.ScreenUtils;

import java.util.List;

/**
 * Layout fields are bound by HomeFragment_ViewBinding and become null after unbind, which is why
 * several callbacks null-check views before using them.
 */
public class HomeFragment extends BaseMainFragment {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rl_video_setting)
    public RelativeLayout rl_video_setting;
    @BindView(R.id.rl_alert_setting)
    public RelativeLayout rl_alert_setting;
    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.layout_video_verify_tip)
    public View layoutVideoVerifyTip;

    @BindView(R.id.btn_rank)
    public View btnRank;
    @BindView(R.id.btn_search)
    public View btnSearch;
    @BindView(R.id.tv_fail_tips)
    public View tv_fail_tips;
    @BindView(R.id.action_drag_iv)
    public View action_drag_iv;
    @BindView(R.id.nick_name_tv)
    public TextView nick_name_tv;
    @BindView(R.id.pop_msg_view)
    public PopNewMsgView pop_msg_view;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbar_layout;
    /**
     * Shared by onCreate (cached config), loadTabs (network config) and the adapter; null or empty
     * means the tabs still have to be fetched.
     */
    public List<HomeTab> tabItems = null;
    public TabPagerAdapter pagerAdapter;
    /**
     * The page last reported as selected by the pager listener; its title is shrunk back to 16
     * when another tab takes over.
     */
    public int currentPage;
    public LoadingDialog loadingDialog;
    /**
     * Filled with an empty VideoConfig in initView, so the video-setting click has an object
     * before refreshUserState's request replaces it.
     */
    public VideoConfig videoConfig;
    public AppConfig appConfig;
    /**
     * Last value passed to onHiddenChanged; onResume and refreshUserState skip their visible-only
     * work while this is true.
     */
    public boolean hidden;
    /**
     * Marks a collapse so the tab strip margin is reset once on leaving the collapsed state, not
     * on every later offset callback.
     */
    public boolean appBarCollapsed = false;

    /**
     * Registered for received messages in onCreate; only the first message of each batch is
     * inspected.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages.size() > 0) {
                IMMessage message = messages.get(0);

                // Messages from any of these four fixed session ids never produce a popup.
                if (message.getSessionId().equals("1000") || message.getSessionId().equals("10000") || message.getSessionId().equals("10001") || message.getSessionId().equals("10003")) {
                    return;
                }

                // Only point-to-point messages reach the popup; showRecentMessage looks up the
                // sender account.
                if (message.getSessionType().equals(SessionTypeEnum.P2P)) {
                    String account = message.getFromAccount();
                    showRecentMessage(account);
                }
            }
        }
    };

    @Override
    public boolean isOptionEnabled() {
        return false;
    }

    @Override
    public void init() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_live;
    }


    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {
        // The adapter starts with whatever tabItems holds now, possibly null, and gets data again
        // when loadTabs succeeds.
        pagerAdapter = new TabPagerAdapter();
        pagerAdapter.setData(tabItems);
        viewPager.setAdapter(pagerAdapter);
        // Cached tabs from onCreate hide the failure tip at once; with none, a network load starts
        // behind a loading dialog.
        if (tabItems != null && !tabItems.isEmpty()) {
            tv_fail_tips.setVisibility(View.GONE);
        } else {
            loadTabs();
        }
        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 starts bold from the setup below, so selecting any page while page 0 is
                // current restores its normal typeface.
                if (currentPage == 0) {
                    tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
                }
                // The old title goes back to 16 and the new one becomes 18. For example, moving
                // from tab 0 to tab 2 sets title 0 to 16, title 2 to 18, and currentPage to 2.
                tabLayout.getTitleView(currentPage).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(18);
                currentPage = position;
            }
        });
        tabLayout.setViewPager(viewPager);
        // Without cached tabs the strip is still empty here; the tabs come from loadTabs.
        if (tabLayout.getTabCount() > 0) {
            // The first title starts at 22 and bold, larger than the 18 later used for a selected
            // tab.
            TextView tabView = tabLayout.getTitleView(0);
            tabView.setTextSize(22);
            tabView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Applies the same 16/18 sizing when a tab is tapped; currentPage itself is only
                // updated by the pager listener.
                tabLayout.getTitleView(currentPage).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(18);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        tabLayout.setSelected(true);

        videoConfig = new VideoConfig();

        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // On collapse the tab strip gets a 20dp top margin, converted to pixels for the
                // screen density.
                if (state == State.COLLAPSED) {
                    appBarCollapsed = true;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                    params.topMargin = ScreenUtils.dp2px(getContext(), 20);
                    tabLayout.setLayoutParams(params);
                } else if (appBarCollapsed) {
                    appBarCollapsed = false;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                    params.topMargin = ScreenUtils.dp2px(getContext(), 0);
                    tabLayout.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Fetches the app config from the network and fills the tabs. The loading dialog is dismissed
     * on both success and error, and tapping the failure tip runs this again.
     */
    private void loadTabs() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ConfigService.requestAppConfig().subscribe(new BaseSingleObserver<AppConfig>() {
            @Override
            public void onSuccess(AppConfig config) {
                if (config != null) {
                    tabItems = config.getTabs();
                }
                // appConfig is replaced even by a null result, while tabItems keeps its previous
                // value in that case.
                appConfig = config;
                if (tabItems == null || tabItems.isEmpty()) {
                    tv_fail_tips.setVisibility(View.VISIBLE);
                } else {
                    // Both the pager adapter and the tab strip must be told about the new data, or
                    // the strip keeps showing no tabs.
                    pagerAdapter.setData(tabItems);
                    pagerAdapter.notifyDataSetChanged();
                    tabLayout.notifyDataSetChanged();
                    tv_fail_tips.setVisibility(View.GONE);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                tv_fail_tips.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the cached config from the default Realm; copyFromRealm detaches it so it stays
        // usable after realm.close below.
        Realm realm = Realm.getDefaultInstance();
        appConfig = realm.where(AppConfig.class).findFirst();

        if (null != appConfig) {
            appConfig = realm.copyFromRealm(appConfig);
        }

        if (null != appConfig) {
            tabItems = appConfig.getTabs();
        }
        realm.close();

        // Registering with true is paired with the false call in onDestroy; the same observer
        // instance is used for both.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        // Also releases the shared video player singleton when this fragment is destroyed.
        SingleVideoManager.getInstance().onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Only the currently shown child page is told about the visibility change.
        if (pagerAdapter != null && pagerAdapter.getItem(currentPage) != null) {
            pagerAdapter.getItem(currentPage).onHiddenChanged(hidden);
        }
        if (!hidden) {
            refreshUserState();
            if (pop_msg_view != null) {
                pop_msg_view.resetData();
            }
        }
        if (pop_msg_view != null) {
            // inMain tracks whether the home screen is in front; onPause clears it and onResume
            // sets it again.
            pop_msg_view.inMain = !hidden;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pop_msg_view != null) {
            pop_msg_view.inMain = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refreshUserState();
            if (pop_msg_view != null) {
                pop_msg_view.resetData();
                pop_msg_view.inMain = true;
            }

            // Config is re-read from ConfigManager on every visible resume, overwriting the copy
            // from onCreate; the drag entry shows only when its switch equals "1".
            appConfig = ConfigManager.getInstance().getConfig();
            if (null != appConfig) {
                if ("1".equals(appConfig.getDragEntrySwitch())) {
                    action_drag_iv.setVisibility(View.VISIBLE);
                } else {
                    action_drag_iv.setVisibility(View.GONE);
                }
            }

            // Forwards onResume to the child page at the strip's current tab only when the adapter
            // holds data, so getItem is never called with no tabs.
            if (pagerAdapter != null && pagerAdapter.getDataList() != null && pagerAdapter.getDataList().size() > 0) {
                pagerAdapter.getItem(tabLayout.getCurrentTab()).onResume();
            }
        }
        // Runs even while hidden, so the overlay row reflects a permission the user changed in
        // system settings.
        updateAlertSettingVisibility();
    }

    @SuppressLint("CheckResult")
    private void refreshUserState() {
        // Called from onHiddenChanged and onResume; the MainActivity ad refresh happens only when
        // not hidden.
        if (!hidden) {
            notifyMainActivity();
        }

        CallUserInfo u = AccountManager.getCurrentUser();
        // Needs a logged-in user; the layoutVideoVerifyTip check skips UI work once the views are
        // unbound.
        if (null != u && null != layoutVideoVerifyTip) {
            nick_name_tv.setText(u.getNickname());

            // The tip shows only when the verify status is 0 and the tip flag is 1; every other
            // combination hides it.
            if (u.getRealVerifyStatus() != 0) {
                // 非未认证

                layoutVideoVerifyTip.setVisibility(View.GONE);
            } else if (u.getVerifyTipFlag() == 1) {
                layoutVideoVerifyTip.setVisibility(View.VISIBLE);
            } else {
                layoutVideoVerifyTip.setVisibility(View.GONE);
            }
        }

        // The video-setting row shows only for status 2, and then the alert row is left unchanged.
        // Any other status, a null view or config, or an error re-checks the alert row.
        UserApi.requestVideoConfig(false).subscribeWith(new ToastSubscriber<VideoConfig>() {
            @Override
            public void onSafeNext(VideoConfig videoConfig) {
                HomeFragment.this.videoConfig = videoConfig;
                if (rl_video_setting != null && HomeFragment.this.videoConfig != null) {
                    rl_video_setting.setVisibility(HomeFragment.this.videoConfig.getVideoStatus() == 2 ? View.VISIBLE : View.GONE);
                    if (HomeFragment.this.videoConfig.getVideoStatus() != 2) {
                        updateAlertSettingVisibility();
                    }
                } else {
                    updateAlertSettingVisibility();
                }
            }

            @Override
            public void onError(String e) {
                updateAlertSettingVisibility();
            }
        });
    }

    // Shows the overlay permission hint only while drawing over other apps is not allowed
    private void updateAlertSettingVisibility() {
        // Settings.canDrawOverlays exists only from API 23, so older versions leave the row's
        // visibility as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (rl_alert_setting != null) {
                rl_alert_setting.setVisibility(Settings.canDrawOverlays(getActivity()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void notifyMainActivity() {
        // Calls refreshWebAd only when hosted by MainActivity; a detached fragment or another host
        // does nothing.
        if (null != getActivity() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshWebAd();
        }
    }

    /**
     * An inner class so it can pass the fragment's activity and child fragment manager; the child
     * pages are therefore owned by this fragment.
     */
    public class TabPagerAdapter extends BaseFragmentPagerAdapter<HomeTab> {

        public TabPagerAdapter() {
            super(getActivity(), getChildFragmentManager());
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getData(position).getTitle();
        }

        @Override
        public Fragment createFragment(int position, HomeTab data) {
            // Position 0 uses NewFriendListFragment and is flagged as the default page; every
            // other tab uses FriendListFragment.
            boolean isDefaultPage = position == 0;
            // Arguments are the tab type, then 3 when "discovery" ends with the type (as for type
            // "discovery") or otherwise 2, then the one-based position, so tab 0 passes 1.
            Bundle bundle = FriendListFragment.createArgs(data.getType(), "discovery".endsWith(data.getType()) ? 3 : 2, position + 1);
            return BasePagerFragment.newInstance(context,
                    position == 0 ? NewFriendListFragment.class : FriendListFragment.class,
                    bundle, isDefaultPage);
        }
    }

    @OnClick({R.id.btn_search, R.id.action_drag_iv, R.id.rl_video_setting, R.id.rl_alert_setting, R.id.btn_rank, R.id.layout_video_verify_tip, R.id.tv_fail_tips})
    public void onViewClicked(View view) {
        // One handler for all seven clickable views wired by the view binding; the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.btn_rank:
                Navigator.openBrowser(getActivity(), "https://app.example/user/topusers.php", null, true);
                break;
            case R.id.btn_search:
                Navigator.openSearch(getActivity());
                StatisticsHelper.onEvent(getContext(), "SearchBtn_Click");
                break;
            case R.id.tv_fail_tips:
                loadTabs();
                break;
            case R.id.action_drag_iv:
                // Uses appConfig as last assigned by onResume, onCreate or loadTabs.
                Navigator.openBrowser(getActivity(), appConfig.getDragEntryUrl(), null, true);
                break;
            case R.id.rl_video_setting:
                // Toggles the support flag: a current status of 1 sends 2, and any other status
                // sends 1; the fee argument is null.
                int type = videoConfig.getVideoStatus() == 1 ? 2 : 1;
                updateVideoSetting(null, type);
                break;
            case R.id.rl_alert_setting:
                FloatWindowHelper.openPermissionSettings(getActivity());
                break;
            case R.id.layout_video_verify_tip:
                // The real-name verify screen opens only after the video permission request
                // succeeds.
                PermissionHelper.requestVideoPermission(getActivity(), getString(R.string.live_video_target), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onRequestSuccess() {
                        Navigator.openRealVerify(getActivity());
                    }
                });
                break;
        }
    }

    public String unreadCountShowRule(int unreadNum) {
        // Caps the count for display: 150 gives "99" and 7 gives "7"; values up to 99 pass through
        // unchanged.
        unreadNum = Math.min(unreadNum, 99);
        return String.valueOf(unreadNum);
    }

    public void showRecentMessage(String account) {
        // Uses the IM SDK's stored user info for the sender; if none is stored, no popup is shown.
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo == null) {
            return;
        }
        final String avatar = userInfo.getAvatar();
        final String name = userInfo.getName();

        // A Handler created without arguments uses the calling thread's looper, so the
        // recent-contact lookup runs later on that thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecentContact rContact = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);

                // With no recent-contact record the popup shows 1 unread; otherwise it shows the
                // stored unread count.
                int unread = 1;
                if (rContact != null) {
                    unread = rContact.getUnreadCount();
                }

                final RecentInfo info = new RecentInfo(avatar, name, unread, account);
                // The popup entry is added on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pop_msg_view.addNewMessage(info);
                    }
                });
            }
        });

    }

    // 修改视频设置
    public void updateVideoSetting(final Integer audioFee, final Integer supportFlag) {
        // Both callbacks dismiss this dialog. On success the setting row is hidden, the alert row
        // is re-checked, and MainActivity's online tab is updated.
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        UserApi
                .updateVideoSetting(audioFee, supportFlag, null)
                .subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
                    @Override
                    public void onError(String error) {
                        ToastHelper.show(R.string.set_failed);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SharedInstanceHolder value) {
                        ToastHelper.show(R.string.set_success);
                        rl_video_setting.setVisibility(View.GONE);
                        updateAlertSettingVisibility();
                        loadingDialog.dismiss();
                        ((MainActivity) getContext()).updateOnlineTab(true);
                    }
                });
    }
}
