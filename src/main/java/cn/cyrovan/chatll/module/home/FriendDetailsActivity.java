/*
 * A profile screen for one user, chosen by the friend id extra, that doubles as the viewer's own
 * profile when that id matches the logged-in account. init reads the id, picks self or other mode,
 * binds any cached summary, and calls loadFriendData. That fetches the full profile and then the
 * chat history for the gift page. bindFriendInfo fills the header, counters, icons, header video,
 * tags and guard bar, and stores the profile in friendInfo; the follow, blacklist, report,
 * greeting, chat, call and gift actions read it from there. onResume reloads after a video call or
 * a flagged self refresh, and the muted header video follows pause and resume.
 */
package cn.cyrovan.chatll.module.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.blogs.FriendBlogView;
import cn.cyrovan.chatll.utils.AppBarStateChangeListener;

import com.ksyun.media.player.IMediaPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rabbit.mvideoplayer.MyKSYTextureView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.net.ApiError;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.common.ui.widget.GrowingItemView;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.GlobalAnimView;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.guard.GuardUtils;

import app.navigation.Navigator;
import app.chat.main.call.CallLauncher;
import app.chat.main.dialog.WarmTipPopup;
import cn.cyrovan.chatll.module.home.adapter.FriendUserTagAdapter;
import app.route.UriRouter;
import util.ScreenUtils;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.IconLoader;
import lib.base.common.utils.PlayUrlResolver;
import lib.base.common.utils.StatusBarHelper;
import lib.base.common.utils.ToastHelper;
import common.base.core.util.rx.EventBusManager;
import common.base.lib.util.image.ImageLoader2;
import base.ui.common.popup.CommonPopup;
import app.data.net.api.AccountManager;
import lib.model.data.api.ChatHistoryRepository;
import lib.model.data.repo.MessageRepository;
import app.http.rx.BaseSingleObserver;
import app.http.rx.SharedInstanceHolder;
import shared.modellib.core.stats.StatisticsHelper;
import config.ConfigManager;
import app.modellib.data.model.entity.CallUserInfo;
import app.data.model.ClubInviteItem;
import lib.model.data.store.model.FriendChangedEvent;
import lib.model.data.store.model.GrowingValue;
import lib.model.data.store.model.HistoryMsg;
import lib.data.core.entity.model.ReportReason;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives the header player's prepared, error, buffering and info callbacks; of these, only the
 * error callback acts, by logging.
 */
public class FriendDetailsActivity extends BaseActivity implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener {
    /**
     * Intent extra carrying the profile's user id; init closes the screen when it is missing or
     * empty.
     */
    public static final String EXTRA_FRIEND_ID = "friendid";
    /**
     * Boolean extra; when true, the chat button just finishes this screen instead of opening a new
     * P2P session.
     */
    public static final String EXTRA_ISP2P_JUMP = "ISP2P_JUMP";
    /**
     * Built in code in initView rather than inflated; bindFriendInfo or the cover tap places it in
     * the head container, and onDestroy releases it and sets it to null.
     */
    public MyKSYTextureView videoView;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbar_layout;
    /**
     * Holds the two pager pages created in initView: the gift view at index 0 and the blog view at
     * index 1.
     */
    public ViewPagerAdapter pagerAdapter;
    @BindView(R.id.btn_chat)
    public Button btnChat;
    @BindView(R.id.btn_video)
    public Button btnVideo;
    @BindView(R.id.btn_video_loog)
    public Button btn_video_loog;
    @BindView(R.id.btn_greet_loog)
    public Button btn_greet_loog;
    /**
     * Cached summary for this id from ConfigManager; when present it is bound right away, and
     * onDestroy removes its cache entry.
     */
    public ClubInviteItem userInfo;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsing_toolbar;
    /**
     * The full profile from the last load; it stays null until a load returns, and several
     * handlers check it before acting.
     */
    public CallUserInfo friendInfo;
    public LoadingDialog loadingDialog;
    /**
     * Copied from friendInfo in bindFriendInfo and appended to the rich and charm explanation
     * links.
     */
    public String accountId;
    @BindString(R.string.gender_female)
    public String female;
    @BindView(R.id.fl_video_cover)
    public FrameLayout flVideoCover;
    @BindView(R.id.fl_video_head)
    public FrameLayout flVideoHead;
    @BindView(R.id.flag2_layout)
    public LinearLayout flag2Layout;
    @BindView(R.id.flag_layout)
    public LinearLayout flagLayout;
    @BindView(R.id.giv_charm_value)
    public GrowingItemView givCharmValue;
    @BindView(R.id.giv_fans_value)
    public GrowingItemView givFansValue;
    @BindView(R.id.giv_rich_value)
    public GrowingItemView givRichValue;
    @BindView(R.id.guard_bar)
    public View guardBar;
    /**
     * The gift last sent or dismissed in the gift shop; it is handed back to the shop on the next
     * gift button tap.
     */
    public GiftChatMsg pendingGift;
    @BindView(R.id.hello_tv)
    public TextView hello_tv;
    /**
     * True when the profile id equals the logged-in user's id; it selects the self info endpoint,
     * the edit or more-options title button, and which bottom views are shown.
     */
    public boolean isSelf;
    @BindView(R.id.iv_guard)
    public RoundedImageView ivGuard;
    @BindView(R.id.iv_guard_cover)
    public ImageView ivGuardIcon;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    /**
     * Page views for the pager, created in initView and filled by bindFriendInfo and
     * loadFriendData.
     */
    public FriendGiftView giftView;
    public FriendBlogView blogView;
    @BindView(R.id.line_dynamic)
    public View line_dynamic;
    @BindView(R.id.line_info)
    public View line_info;

    @BindView(R.id.ll_blog_send)
    public View ll_blog_send;
    /**
     * The most recent reverify popup; each showReverifyPopup call replaces it.
     */
    public CommonPopup popupWindow;
    @BindView(R.id.bottom_bar)
    public View mBottomBar;
    @BindView(R.id.btn_follow)
    public Button mBtnFollow;
    @BindView(R.id.title_bar)
    public TitleLayout mTitleBar;
    @BindString(R.string.gender_male)
    public String male;
    public CallUserInfo currentUser;
    public FriendUserTagAdapter tagAdapter;
    @BindView(R.id.scrollView)
    public JudgeNestedScrollView scrollView;
    @BindView(R.id.tab_dynamic)
    public TextView tab_dynamic;
    @BindView(R.id.tab_info)
    public TextView tab_info;
    @BindView(R.id.tags_rv)
    public RecyclerView tags_rv;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_audio_price)
    public TextView tvAudioPrice;
    @BindView(R.id.tv_gender_age)
    public TextView tvGenderAge;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_video_price)
    public TextView tvVideoPrice;
    @BindView(R.id.tv_dynamic_num)
    public TextView tv_dynamic_num;
    @BindView(R.id.usertags_ll)
    public View usertags_ll;
    @BindView(R.id.vp_content)
    public ViewPager vp_content;
    @BindView(R.id.v_glob_anim)
    public GlobalAnimView vGlobAnim;
    /**
     * Read from the intent in init and used for every load and navigation that targets this
     * profile.
     */
    public String friendId = null;
    /**
     * Set through setNeedsRefresh; onResume reloads on it only in self mode, and loadFriendData
     * clears it.
     */
    public boolean needsRefresh = false;
    /**
     * Set when a video call is started from this screen, so onResume reloads the profile
     * afterwards; loadFriendData clears it.
     */
    public boolean videoCallPending = false;
    /**
     * Callbacks handed to the gift shop: spend is always reported as 0, a dismissed gift is
     * remembered, and a sent gift is remembered and animated. A null sent gift is ignored.
     */
    public GiftShopListener giftShopListener = new GiftShopListener() {
        @Override
        public int getSpend() {
            return 0;
        }

        @Override
        public void onGiftDismiss(GiftChatMsg customGiftMsg) {
            FriendDetailsActivity.this.pendingGift = customGiftMsg;
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg customGiftMsg) {
            if (customGiftMsg == null) {
                return;
            }
            pendingGift = customGiftMsg;
            showGiftAnim(pendingGift);
        }
    };


    /**
     * Calls the unfollow endpoint behind the loading dialog. On success it resets the local
     * followed flag, swaps the button text and icon, and lowers the shown fan count by one but
     * never below zero: 5 becomes 4, while 0 stays 0. On error it shows the server message. The
     * dialog closes on both paths.
     */
    private void unfollow() {
        loadingDialog.show();
        AccountManager.unfollow(friendInfo.getUserId())
                .subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
                    @Override
                    public void onError(String message) {
                        ToastHelper.showText(message);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SharedInstanceHolder data) {
                        ToastHelper.showRes(R.string.del_follow_success);
                        friendInfo.setFollowed(0);
                        mBtnFollow.setText(R.string.follow);
                        mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_unfollow, 0, 0);
                        GrowingValue value = givFansValue.getGrowing();
                        if (value != null && value.getValue() > 0) {
                            value.setValue(value.getValue() - 1);
                        }
                        givFansValue.setGrowing(value);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Mirror of unfollow: on success it marks the profile followed, switches the button to
     * unfollow, and adds one to the fan count when a count is present (3 becomes 4).
     */
    private void followUser() {
        loadingDialog.show();
        AccountManager.follow(friendInfo.getUserId())
                .subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
                    @Override
                    public void onError(String message) {
                        ToastHelper.showText(message);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SharedInstanceHolder data) {
                        ToastHelper.showRes(R.string.follow_success);
                        friendInfo.setFollowed(1);
                        mBtnFollow.setText(R.string.unfollow);
                        mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_follow, 0, 0);
                        GrowingValue value = givFansValue.getGrowing();
                        if (value != null) {
                            value.setValue(value.getValue() + 1);
                        }
                        givFansValue.setGrowing(value);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Adds the user to the blacklist. On success the local blocked flag becomes 1, so the next
     * report sheet offers unblocking. Only toasts are shown here; no loading dialog is used.
     */
    private void addToBlack() {
        MessageRepository.addToBlacklist(friendInfo.getUserId())
                .subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
                    @Override
                    public void onError(String s) {
                        ToastHelper.showText("加入黑名单失败");
                    }

                    @Override
                    public void onSuccess(SharedInstanceHolder sharedInstanceHolder) {
                        ToastHelper.showText("加入黑名单成功");
                        friendInfo.setBlocked(1);
                    }
                });
    }

    /**
     * Thin wrapper over MessageBuilder.createCustomMessage that only reorders the arguments:
     * session id, session type, content, attachment, config.
     */
    @NonNull
    public static IMMessage createMessage(String sessionId, MsgAttachment attachment, SessionTypeEnum sessionType, String content, CustomMessageConfig config) {
        return MessageBuilder.createCustomMessage(sessionId, sessionType, content, attachment, config);
    }

    /**
     * Counterpart of addToBlack: on success it sets the blocked flag back to 0, so the sheet
     * offers blocking again.
     */
    private void removeFromBlack() {
        MessageRepository.removeFromBlacklist(friendInfo.getUserId())
                .subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
                    @Override
                    public void onError(String s) {
                        ToastHelper.showText("移除黑名单失败");
                    }

                    @Override
                    public void onSuccess(SharedInstanceHolder sharedInstanceHolder) {
                        ToastHelper.showText("移除黑名单成功");
                        friendInfo.setBlocked(0);
                    }
                });
    }

    /**
     * Opens the more-options sheet with a report item and a block toggle. hasBlack is read once
     * when the sheet is built, so the toggle's label and action reflect the blocked flag at that
     * moment. Blocked value 1 means blocked; any other value means not blocked.
     */
    private void report() {
        CallUserInfo info = friendInfo;
        if(info == null){
            return ;
        }
        boolean hasBlack = info.getBlocked() == 1;
        new ActionSheetDialog(this)
                .create()
                .addItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showReportDialog();
                    }
                })
                .addItem(hasBlack ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        toBlackList(hasBlack);
                    }
                }).show();
    }

    /**
     * Clears both reload flags first, so a later onResume reloads only if something sets them
     * again. It picks the self or other profile endpoint, binds the profile inside flatMap, then
     * requests the chat history. One observer covers both requests, so a failure in either shows
     * its message and closes the loading dialog.
     */
    private void loadFriendData() {
        needsRefresh = false;
        videoCallPending = false;
        // With no id there is nothing to request; the flags above are still cleared.
        if (TextUtils.isEmpty(friendId)) {
            return;
        }
        loadingDialog.show();
        (isSelf ?
                AccountManager.requestSelfInfo(friendId) :
                AccountManager.requestUserInfo(friendId))
                .flatMap(new Function<CallUserInfo, SingleSource<List<HistoryMsg>>>() {
                    @Override
                    public SingleSource<List<HistoryMsg>> apply(CallUserInfo info) throws Exception {
                        // Binding happens before the history request starts, so friendInfo and the
                        // header are set even if the history request then fails.
                        bindFriendInfo(info);
                        return ChatHistoryRepository.getHistory(friendId);
                    }
                })
                .subscribe(new BaseSingleObserver<List<HistoryMsg>>() {
                    @Override
                    public void onSuccess(List<HistoryMsg> value) {
                        // The gift page gets the history list; the check covers the page not
                        // having been created.
                        if (giftView != null) {
                            giftView.setData(value);
                        }

                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showText(message);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Blocking needs confirmation: only the positive button calls addToBlack, while cancel, back
     * or an outside tap just closes the dialog, since it is cancelable.
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.black_list_tip)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addToBlack();
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Lists the reasons from ReportReason.getList() by their string form and reports the tapped
     * reason's code. A null item at that position is skipped, but the dialog still closes.
     */
    private void showReportDialog() {
        final ArrayAdapter<ReportReason> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, ReportReason.getList());
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReportReason reason = adapter.getItem(which);
                        if (reason != null) {
                            startReport(reason.code);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Posts the report with the chosen reason code behind the loading dialog and shows a success
     * or failure toast from string resources; the server message is not shown.
     */
    private void startReport(int reason) {
        loadingDialog.show();
        MessageRepository.report(friendInfo.getUserId(), reason)
                .subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
                    @Override
                    public void onError(String s) {
                        ToastHelper.showRes(R.string.tip_off_failed);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SharedInstanceHolder sharedInstanceHolder) {
                        ToastHelper.showRes(R.string.tip_off_success);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Unblocking runs at once, while blocking goes through the confirmation dialog first.
     */
    private void toBlackList(boolean hasBlack) {
        if (hasBlack) {
            removeFromBlack();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * A followed value of 0 means not followed and triggers follow; any other value triggers
     * unfollow. Nothing happens before the profile is loaded.
     */
    private void toggleFollow() {
        if(friendInfo == null){
            return ;
        }
        if (friendInfo.getFollowed() == 0) {
            followUser();
        } else {
            unfollow();
        }
    }


    /**
     * Shows the call types from R.array.call_type; position 0 starts a video call and any other
     * position an audio call, both to the loaded user.
     */
    private void showCallTypeDialog() {
        if (friendInfo == null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(R.array.call_type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallLauncher.startCall(FriendDetailsActivity.this, friendInfo.getUserId(),
                                which == 0 ?
                                        AVChatType.VIDEO :
                                        AVChatType.AUDIO);
                    }
                })
                .show();
    }


    /**
     * Turns off the base activity's title bar; this screen draws its own TitleLayout over the
     * collapsing header.
     */
    @Override
    public boolean showTitleBar() {
        return false;
    }

    /**
     * Besides returning the layout id, it makes the status bar transparent on API 21 and above,
     * where a status bar color can be set, and applies the status bar mode for every version.
     */
    @Override
    public int getContentViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        }
        StatusBarHelper.setStatusBarMode(true, this);
        return R.layout.activity_friend_details;
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * Setup order matters: the id is checked first, then the logged-in user, which decides self
     * mode. Visibility and the cached summary are set up next, and the loading dialog is created
     * before loadFriendData shows it.
     */
    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            friendId = intent.getStringExtra(EXTRA_FRIEND_ID);
        }
        // A missing id is a caller error, so the screen shows a toast and closes without loading
        // anything.
        if (TextUtils.isEmpty(friendId)) {
            ToastHelper.showRes(R.string.param_error);
            finish();
            return;
        }
        currentUser = AccountManager.getCurrentUser();
        // Without a logged-in user, init stops here: no mode is chosen, no loading dialog is
        // created and nothing is loaded.
        if(currentUser ==null){
            return;
        }
        isSelf = friendId.equals(currentUser.getUserId());
        if (isSelf) {
            mTitleBar.setRightTextButton(R.string.edit, this);
        } else {
            mTitleBar.setRightImageButton(R.mipmap.ic_more_option, this);
            // Asks the UIKit user info provider to fetch this user, passing no callback, so
            // nothing here waits on the result.
            NimUIKit.getUserInfoProvider()
                    .getUserInfoAsync(friendId, null);
        }
        mBottomBar.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        ll_blog_send.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        // Gender 1 shows the bottom video button and hides the greeting button and the other video
        // button; any other gender shows the greeting button instead.
        if (currentUser.getGender() != 1) {
            btn_video_loog.setVisibility(View.GONE);
            btn_greet_loog.setVisibility(View.VISIBLE);
        } else {
            btn_video_loog.setVisibility(View.VISIBLE);
            btn_greet_loog.setVisibility(View.GONE);

            btnVideo.setVisibility(View.GONE);
        }
        // A cached summary gives the header content before the network load returns;
        // bindFriendInfo later overwrites it.
        userInfo = ConfigManager.getInstance().getCachedUser(friendId);
        if (userInfo != null) {
            bindUserInfo(userInfo);
        }
        // Must exist before loadFriendData, which shows it right away.
        loadingDialog = new LoadingDialog(this);

        loadFriendData();
    }

    /**
     * Plays the gift animation when the global animation view is bound; otherwise it is skipped.
     */
    private void showGiftAnim(GiftChatMsg customGiftMsg) {
        if (vGlobAnim != null) {
            vGlobAnim.showGiftAnim(customGiftMsg);
        }
    }

    /**
     * Builds the non-inflated parts: the muted looping player, header sizes, title bar behaviour,
     * counter links, the two pager pages and the horizontal tag list.
     */
    @Override
    public void initView() {
        StatisticsHelper.trackPage("detail");
        isStatusBarTextBlack = false;
        mTitleBar.setLeftButton(0, R.mipmap.ic_back_white, this);
        mTitleBar.setTitle(0);
        // The player fills its parent, loops muted, and reports back to this activity; it is not
        // attached to any container until a video URL is bound or the cover is tapped.
        videoView = new MyKSYTextureView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(layoutParams);
        videoView.setLooping(true);
        videoView.setVolume(0, 0);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setVideoScalingMode(2);
        // The head image and the video container are sized to the status bar height, and the app
        // bar to that plus 114 dp; bindFriendInfo raises the app bar to plus 168 dp when tags are
        // shown.
        flVideoHead.getLayoutParams().height = DensityUtil.statusBarHeight;
        ivHead.getLayoutParams().height = DensityUtil.statusBarHeight;
        appbar_layout.getLayoutParams().height = DensityUtil.statusBarHeight + DensityUtil.dip2px(114f);
        setSupportActionBar(toolbar);
        scrollView.setNeedScroll(false);
        // When the app bar is fully collapsed, the title bar gets dark icons on white; in the
        // expanded and in-between states it gets light icons on a transparent background.
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    updateTitleBar(false);
                } else if (state == State.COLLAPSED) {
                    updateTitleBar(true);
                } else {
                    updateTitleBar(false);
                }
            }
        });
        // The rich and charm counters open an explanation page for accountId; the fans counter
        // opens the fans list only on one's own profile and ignores taps elsewhere.
        givRichValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://chat.example/user/caifu_desc.php?userid=" + accountId;
                Navigator.openBrowser(FriendDetailsActivity.this, url, getString(R.string.rich_value), true);
            }
        });
        givCharmValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://chat.example/user/meili_desc.php?userid=" + accountId;
                Navigator.openBrowser(FriendDetailsActivity.this, url, getString(R.string.charm_value), true);
            }
        });
        givFansValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf) {
                    Navigator.openBrowser(FriendDetailsActivity.this, "https://chat.example/user/funslist.php", null, true);
                }
            }
        });
        btnVideo.setVisibility(View.VISIBLE);
        // Page order is fixed: index 0 is the gift view and index 1 the blog view. selectTab, the
        // tab clicks and bindFriendInfo's jump to the dynamic tab all rely on it.
        pagerAdapter = new ViewPagerAdapter();
        List<View> viewList = new ArrayList<>();
        giftView = new FriendGiftView(this);
        blogView = new FriendBlogView(this);
        viewList.add(giftView);
        viewList.add(blogView);
        pagerAdapter.setViews(viewList, null);
        vp_content.setAdapter(pagerAdapter);
        // Swiping keeps the tab highlight in step with the shown page.
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tags_rv.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new FriendUserTagAdapter();
        tags_rv.setAdapter(tagAdapter);
    }

    /**
     * The more-options image opens the report sheet and the edit text opens profile editing. The
     * two tabs set both the highlight and the pager page: dynamic is 1 and info is 0.
     */
    @OnClick({R.id.tv_title_right, R.id.iv_title_right, R.id.rl_dynamic, R.id.rl_info})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_right:
                report();
                break;
            case R.id.tv_title_right:
                //编辑资料
                Navigator.openEditMain(this);
                break;
            case R.id.rl_dynamic:
                selectTab(1);
                vp_content.setCurrentItem(1);

                break;
            case R.id.rl_info:
                selectTab(0);

                vp_content.setCurrentItem(0);
                break;
        }

    }


    /**
     * Removes this id's cached summary only when one was found at start, and releases the player.
     * Setting the field to null makes the later lifecycle null checks skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userInfo != null) {
            ConfigManager.getInstance().removeCachedUser(friendId);
        }
        if (videoView != null) {
            videoView.release();
        }
        videoView = null;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    /**
     * Only logs the failure and returns false, so the error is reported as not handled.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e("live onError", "video reload Exception");
        return false;
    }


    /**
     * Pauses the header video only while it is playing; onResume restarts it only when the player
     * reports it is playable.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                videoView.runInBackground(false);
            }
        }

    }

    /**
     * Reloads the profile after a video call started here, or when a refresh was requested on
     * one's own profile, and then resumes the header video if it is playable.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((needsRefresh && isSelf) || videoCallPending) {
            loadFriendData();
        }
        if (videoView != null) {
            if (videoView.isPlayable()) {
                videoView.runInForeground();
                videoView.start();
            }
        }

    }

    /**
     * Sends a greeting stamped with the current Unix time in whole seconds; for example, 12345678
     * ms gives "12345". The response is read as a map whose info entry holds text_ext, msg and,
     * for audio greetings, duration.
     */
    public void sendGreeting(final String account) {
        MessageRepository.sendGreet(account, String.valueOf(System.currentTimeMillis() / 1000))
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        Map<String, Object> map = (Map) o;
                        if (map != null && map.containsKey("info")) {
                            Map<String, Object> infomap = (Map) map.get("info");
                            String type = (String) infomap.get("text_ext");
                            String msg = (String) infomap.get("msg");
                            // Any text_ext other than shouye_audio stores msg locally as a read,
                            // outgoing custom text message. shouye_audio treats msg as the audio
                            // URL and duration as its length for the download task.
                            if (!"shouye_audio".equals(type)) {
                                CommonTextMsg customMsg = new CommonTextMsg();
                                customMsg.text_ext = type;
                                customMsg.msg = msg;
                                IMMessage message = buildCustomMessage(account, customMsg, SessionTypeEnum.P2P, null, null);
                                CustomMessageConfig config = new CustomMessageConfig();
                                config.enableUnreadCount = false;
                                message.setConfig(config);
                                message.setDirect(MsgDirectionEnum.Out);
                                message.setStatus(MsgStatusEnum.read);
                                NIMClient.getService(MsgService.class)
                                        .saveMessageToLocal(message, true);
                                // With a null URL, sendAudioGreeting returns at once, so the text
                                // path ends with the local save above.
                                sendAudioGreeting(null, null, null);
                            } else {
                                String duration = (String) infomap.get("duration");
                                sendAudioGreeting(msg, duration, account);
                            }
                        }
                        // The button is marked sent and selected even when the response has no
                        // info entry; onViewClicked ignores a selected button, which stops a
                        // second greeting. A FriendChangedEvent with the user id is then posted.
                        btn_greet_loog.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_greet_p, 0, 0, 0);
                        btn_greet_loog.setText("已发送");
                        btn_greet_loog.setSelected(true);
                        btn_greet_loog.setTextColor(getResources().getColor(R.color.white));
                        FriendChangedEvent event = new FriendChangedEvent();
                        event.userId = account;
                        EventBusManager.getInstance()
                                .post(event);
                    }

                    // Only ApiError codes 200 and 205 show the server's message in a popup, whose
                    // button does nothing beyond closing. Code 205 also marks the button as sent,
                    // as on success; other errors change nothing.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiError) {
                            ApiError errorModel = (ApiError) e;
                            if (errorModel.getCode() == 200 || errorModel.getCode() == 205) {
                                String errorMessage = errorModel.getErrorMessage();
                                WarmTipPopup popup = new WarmTipPopup(getMContext());
                                popup.setTitle("温馨提示")
                                        .setContent(errorMessage)
                                        .setButton("我确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show(scrollView);
                                if (errorModel.getCode() == 205) {
                                    btn_greet_loog.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_greet_p, 0, 0, 0);
                                    btn_greet_loog.setText("已发送");
                                    btn_greet_loog.setSelected(true);
                                    btn_greet_loog.setTextColor(getResources().getColor(R.color.white));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Null or empty URLs are ignored; otherwise the download and local save run on a new thread.
     */
    public void sendAudioGreeting(String url, String duration, String account) {
        if (!TextUtils.isEmpty(url)) {
            startAudioSend(url, duration, account);
        }
    }

    /**
     * Each call starts its own thread; the task keeps this activity only to find the external
     * files directory.
     */
    public void startAudioSend(final String url, final String duration, final String account) {
        new Thread(new AudioSendTask(this, url, account, duration)).start();
    }

    /**
     * Bottom bar, header and gift clicks; actions that target the user need the loaded friendInfo.
     */
    @OnClick({R.id.btn_follow, R.id.btn_video_loog, R.id.btn_greet_loog, R.id.btn_chat, R.id.btn_video, R.id.fl_video_cover, R.id.fl_video_head, R.id.btn_gift, R.id.ll_blog_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_greet_loog:
                // A selected greet button means a greeting was already sent or refused with code
                // 205, so repeat taps do nothing.
                if (friendInfo != null && !view.isSelected()) {
                    sendGreeting(friendInfo.getUserId());
                }
                break;
            case R.id.btn_follow:
                toggleFollow();
                break;
            case R.id.btn_chat:
                if(friendInfo == null){
                    return ;
                }
                StatisticsHelper.trackEvent(this, "DetailsPage_ChatClick");
                // With the P2P jump extra set, closing this screen leads back to the previous one
                // instead of stacking a new session.
                if (getIntent().getBooleanExtra(EXTRA_ISP2P_JUMP, false)) {
                    finish();
                } else {
                    NimUIKit.startP2PSession(this, friendInfo.getUserId());
                }
                break;
            case R.id.btn_video_loog:
            case R.id.btn_video:
                StatisticsHelper.trackEvent(this, "DetailsPage_VideoClick");
                if (friendInfo != null) {
                    // videoCallPending makes onResume reload the profile when the user comes back
                    // from the call.
                    CallLauncher.startCall(this, friendInfo.getUserId(), AVChatType.VIDEO);
                    videoCallPending = true;
                }
                break;
            case R.id.fl_video_cover:
                // Tapping the cover hides it and moves the muted player into the head container,
                // calling runInBackground before the move and runInForeground before restarting
                // playback.
                flVideoCover.setVisibility(View.GONE);
                videoView.setVolume(0, 0);
                videoView.runInBackground(true);
                // Detach the player from its current container before adding it to the head
                // container. Adding a view that still has a parent throws IllegalStateException.
                flVideoCover.removeAllViews();
                if (videoView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                }
                flVideoHead.addView(videoView);
                videoView.runInForeground();
                videoView.start();
                break;
            case R.id.fl_video_head:
                Navigator.openFriendVideo(getMContext(), friendId);
                break;
            case R.id.btn_gift:
                SessionCustomization customization = SessionHelper.getP2pCustomization();
                // The gift shop opens only when the P2P customization provides a gift button
                // listener; pendingGift and giftShopListener carry the last chosen gift from one
                // opening to the next.
                if (friendInfo != null && customization != null && customization.onSendGiftButtonClickListener != null) {
                    customization.onSendGiftButtonClickListener.onClick(getMContext(),
                            friendInfo.getUserId(),
                            pendingGift,
                            MsgUserInfo.from(friendInfo),
                            giftShopListener);
                }
                break;
            case R.id.ll_blog_send:
                Navigator.openPostImgDynamic(this, 2);
                break;
        }
    }

    /**
     * Shows a dimmed popup in the center, 30 dp narrower than the screen, holding the given text;
     * its button only closes it. For example, at density 3 on a 1080 px screen it is 990 px wide.
     */
    public void showReverifyPopup(String content) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_reverify_face, null, false);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        popupWindow = new CommonPopup.PopupBuilder(this)
                .setDimBackground(true)
                .setDimAmount(0.5f)
                .setView(contentView)
                .setSize(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        popupWindow.prepare();
        contentView.findViewById(R.id.finish_two_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        contentTv.setText(content);
        popupWindow.showAtLocation(appbar_layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Rebuilds the face icon row from the loaded profile. Each icon is 16 dp tall, and its width
     * keeps the icon's aspect ratio: a 60 by 30 icon gives 32 dp wide. Verify type "2" opens the
     * popup with the self-verification text, "1" with the real-verification text, and any other
     * type has no click. A null or empty list just clears the row.
     */
    private void showFaceIconsChecked(List<IconInfo> data) {

        flag2Layout.removeAllViews();
        if (data != null && !data.isEmpty()) {
            DisplayMetrics dpMetrics = getResources().getDisplayMetrics();

            for (int i = 0; i < data.size(); i++) {
                final IconInfo iconInfo = data.get(i);
                if (iconInfo != null) {
                    ImageView imageView = new ImageView(this);
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            iconInfo.getWidth() * 16 / iconInfo.getHeight(), dpMetrics);

                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dpMetrics);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(width, height);
                    layoutParams.bottomMargin = DensityUtil.dip2px(5);
                    imageView.setLayoutParams(layoutParams);
                    IconLoader.load(iconInfo.getUrl(), imageView);

                    flag2Layout.addView(imageView);

                    if (iconInfo.getVerifyType() != null && iconInfo.getVerifyType().equals("2")) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showReverifyPopup(getString(R.string.face_self_content));
                            }
                        });
                    } else if (iconInfo.getVerifyType() != null && iconInfo.getVerifyType().equals("1")) {
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showReverifyPopup(getString(R.string.face_real_content));
                            }
                        });

                    } else {
                        imageView.setOnClickListener(null);
                    }
                }
            }

        }
    }

    /**
     * Same row and click rules as showFaceIconsChecked but with no null or empty check on the
     * list; bindUserInfo checks for null before calling it.
     */
    private void showFaceIcons(List<IconInfo> data) {

        flag2Layout.removeAllViews();
        DisplayMetrics dpMetrics = getResources().getDisplayMetrics();

        for (int i = 0; i < data.size(); i++) {
            final IconInfo iconInfo = data.get(i);
            if (iconInfo != null) {
                ImageView imageView = new ImageView(this);
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        iconInfo.getWidth() * 16 / iconInfo.getHeight(), dpMetrics);

                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dpMetrics);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(width, height);
                layoutParams.bottomMargin = DensityUtil.dip2px(5);
                imageView.setLayoutParams(layoutParams);
                IconLoader.load(iconInfo.getUrl(), imageView);

                flag2Layout.addView(imageView);

                if (iconInfo.getVerifyType() != null && iconInfo.getVerifyType().equals("2")) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showReverifyPopup(getString(R.string.face_self_content));
                        }
                    });
                } else if (iconInfo.getVerifyType() != null && iconInfo.getVerifyType().equals("1")) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showReverifyPopup(getString(R.string.face_real_content));
                        }
                    });

                } else {
                    imageView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Builds the flag row from the loaded profile, each icon 16 dp tall with width scaled by its
     * aspect ratio and fit-centered. Entries with zero width or height are skipped, because the
     * width is divided by the height.
     */
    private void showFlagIconsFiltered(List<IconInfo> data) {
        flagLayout.removeAllViews();
        if (data != null && !data.isEmpty()) {
            DisplayMetrics dpMetrics = getResources()
                    .getDisplayMetrics();
            for (int i = 0; i < data.size(); i++) {
                final IconInfo iconInfo = data.get(i);
                if (iconInfo != null && iconInfo.getWidth() != 0 && iconInfo.getHeight() != 0) {
                    ImageView imageView = new ImageView(this);
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            iconInfo.getWidth() * 16 / iconInfo.getHeight(), dpMetrics);
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dpMetrics);

                    ImageLoader2.loadScaled(iconInfo.getUrl(), imageView, ImageView.ScaleType.FIT_CENTER);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(width, height);
                    layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dpMetrics);
                    flagLayout.addView(imageView, layoutParams);
                }
            }
        }

    }

    /**
     * Switches the back icon, the more icon, the background, the bottom line and the title color
     * together, so the title bar stays readable over the collapsed white bar or the expanded
     * header.
     */
    private void updateTitleBar(boolean collapsed) {
        mTitleBar.setLeftImage(collapsed ? R.mipmap.icon_back : R.mipmap.ic_back_white);
        mTitleBar.setRightImage(collapsed ? R.mipmap.ic_more_black_option : R.mipmap.ic_more_option);
        mTitleBar.setBackgroundResource(collapsed ? R.color.white : R.color.transparent);
        mTitleBar.setBottomLineColor(collapsed ? R.color.common_window_background : R.color.transparent);
        mTitleBar.titleView.setTextColor(ContextCompat.getColor(this, collapsed ? R.color.black : R.color.white));
    }

    /**
     * Public alias for createMessage, used by sendGreeting to build the local text greeting.
     */
    public static IMMessage buildCustomMessage(String account, MsgAttachment msgAttachment, SessionTypeEnum sessionType,
                                               String text, CustomMessageConfig config) {
        return createMessage(account, msgAttachment, sessionType, text, config);
    }

    /**
     * Used for the cached summary: each icon is loaded at its own width and height in dp, while
     * the view wraps its content, with a 5 dp bottom margin.
     */
    private void showFlagIcons(List<IconInfo> data) {
        flagLayout.removeAllViews();
        if (data != null && !data.isEmpty()) {
            DisplayMetrics dpMetrics = getResources().getDisplayMetrics();
            for (int i = 0; i < data.size(); i++) {
                ImageView imageView = new ImageView(this);
                IconInfo info = data.get(i);
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        info.getWidth(), dpMetrics);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        info.getHeight(), dpMetrics);
                IconLoader.loadSized(info.getUrl(),
                        imageView, width, height);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dpMetrics);
                flagLayout.addView(imageView, layoutParams);
            }
        }
    }

    /**
     * Fills the header from the cached summary: avatar, gender icon, age, video price and name. It
     * resets the three counters to bare labels and draws flag icons, plus face icons when the
     * summary has any.
     */
    private void bindUserInfo(ClubInviteItem userInfo) {
        ImageLoader2.load(userInfo.getAvatar(), ivHead);
        givRichValue.setGrowing(new GrowingValue(getString(R.string.rich_value)));
        givCharmValue.setGrowing(new GrowingValue(getString(R.string.charm_value)));
        givFansValue.setGrowing(new GrowingValue(getString(R.string.fans_value)));
        tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(userInfo.getGender()== 1 ?
                R.mipmap.ic_male : R.mipmap.ic_female, 0, 0, 0);
        tvGenderAge.setText(getString(R.string.format_age, userInfo.getAge()));
        tvVideoPrice.setText(userInfo.getVideoPrice());
        tvName.setText(userInfo.getNickname());
        showFlagIcons(userInfo.getFlagIcons());
        if (userInfo.getFaceIcons() != null) {
            showFaceIcons(userInfo.getFaceIcons());
        }
    }

    /**
     * Stores the loaded profile and binds it to every part of the screen; a null profile is still
     * stored, but binding stops there.
     */
    private void bindFriendInfo(CallUserInfo info) {
        this.friendInfo = info;
        if(friendInfo == null){
            return ;
        }
        // The resolved URL is attached only when the player has no data source yet, so reloads
        // keep the current playback instead of restarting it.
        String url = PlayUrlResolver.getInstance()
                .resolve(FriendDetailsActivity.this, info.getVideo());
        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(videoView.getDataSource())) {
                flVideoHead.removeAllViews();
                flVideoHead.setVisibility(View.VISIBLE);
                flVideoHead.addView(videoView);
                try {
                    videoView.setDataSource(url);
                    videoView.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        accountId = friendInfo.getUserId();
        mBtnFollow.setText(friendInfo.getFollowed() == 0 ? R.string.follow : R.string.unfollow);
        mBtnFollow.setCompoundDrawablesWithIntrinsicBounds(0,
                friendInfo.getFollowed() == 0 ? R.drawable.ic_unfollow : R.drawable.ic_follow, 0, 0);
        ImageLoader2.load(info.getAvatar(), ivHead);
        // Growing values fill rich, charm and fans in list order. Entries past the third are
        // ignored, and a shorter list leaves the rest unchanged: a two-item list keeps the
        // previous fans value.
        if (info.getGrowingList() != null && !info.getGrowingList().isEmpty()) {
            GrowingItemView[] growingViews = new GrowingItemView[]{
                    givRichValue,
                    givCharmValue,
                    givFansValue,
            };
            for (int i = 0; i < info.getGrowingList().size() && i < growingViews.length; i++) {
                GrowingValue value = info.getGrowingList().get(i);
                growingViews[i].setGrowing(value);
            }
        }
        tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(info.getGender() ==
                        1 ? R.mipmap.ic_male : R.mipmap.ic_female,
                0, 0, 0);
        tvGenderAge.setText(getString(R.string.format_age, info.getAge()));
        tvVideoPrice.setText(info.getVideoPrice());
        tvAudioPrice.setText(info.getAudioPrice());
        tvName.setText(info.getNickname());
        showFlagIconsFiltered(info.getFlagIcons());
        showFaceIconsChecked(info.getFaceIcons());
        if (giftView != null) {
            giftView.setUser(info, isSelf);
        }
        if (blogView != null) {
            blogView.setUser(info, isSelf);
        }

        // Shows the number of blogs and, when there is at least one, switches to the dynamic tab
        // through its click handler, which updates both the highlight and the page.
        if (info.getBlogInfo() != null && info.getBlogInfo().getBlogs() != null) {
            tv_dynamic_num.setText(String.valueOf(info.getBlogInfo().getBlogs().size()));
        }
        if (info.getBlogInfo() != null && info.getBlogInfo().getBlogs() != null && info.getBlogInfo().getBlogs().size() > 0) {
            findViewById(R.id.rl_dynamic).performClick();
        }

        // Any greet status other than "0", null included, marks the greeting as already sent and
        // selects the button so it cannot be sent again.
        if (!"0".equals(friendInfo.getGreetStatus())) {
            btn_greet_loog.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_greet_p, 0, 0, 0);
            btn_greet_loog.setText("已发送");
            btn_greet_loog.setTextColor(getResources().getColor(R.color.white));
            btn_greet_loog.setSelected(true);
        }
        //加载标签tag
        if (info.getTags() != null && !info.getTags().isEmpty()) {
            usertags_ll.setVisibility(View.VISIBLE);
            // With tags, the app bar grows from 114 dp to 168 dp above the status bar to make room
            // for the tag row.
            appbar_layout.getLayoutParams().height = DensityUtil.statusBarHeight + DensityUtil.dip2px(168f);
            tagAdapter.setNewData(info.getTags());

        } else {
            usertags_ll.setVisibility(View.GONE);
        }
        refreshGuardBar();
    }

    /**
     * Needs friendInfo to be set; bindFriendInfo calls it last. With no guard info or status the
     * bar is hidden; otherwise it shows the guard avatar and, when a URL exists, the guard icon at
     * its dp size.
     */
    public void refreshGuardBar() {
        if (friendInfo.getGuardInfo() == null || friendInfo.getGuardInfo().getStatus() == null) {
            guardBar.setVisibility(View.GONE);
        } else {
            IconLoader.load(friendInfo.getGuardInfo().getAvatar(), ivGuard);
            if (friendInfo.getGuardIcon() != null && !TextUtils.isEmpty(friendInfo.getGuardIcon().getUrl())) {
                ivGuardIcon.setVisibility(View.VISIBLE);
                DisplayMetrics dpMetrics = getResources().getDisplayMetrics();
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        friendInfo.getGuardIcon().getWidth(), dpMetrics);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        friendInfo.getGuardIcon().getHeight(), dpMetrics);
                IconLoader.loadSized(friendInfo.getGuardIcon().getUrl(), ivGuardIcon, width, height);
            } else {
                ivGuardIcon.setVisibility(View.GONE);
            }
            guardBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads friendInfo at tap time, so a reload changes its target. A
                    // non-empty link is routed; otherwise status 1 opens the guard detail page and
                    // any other status requests the guard conditions.
                    if (!TextUtils.isEmpty(friendInfo.getGuardInfo().getLink())) {
                        UriRouter.route((Activity) getMContext(), friendInfo.getGuardInfo().getLink());
                    } else {
                        if (friendInfo.getGuardInfo().getStatus() == 1) {
                            Navigator.openBrowser(FriendDetailsActivity.this, "https://chat.example/user/guarddetail.php?userid=" + friendInfo.getUserId(), null, true);
                        } else {
                            GuardUtils.requestGuardCondition(FriendDetailsActivity.this, friendInfo.getUserId());
                        }
                    }
                }
            });
            guardBar.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Only successful results with request code 101 reach the blog view; every result still goes
     * to the base class first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                if (blogView != null) {
                    blogView.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Index 0 highlights the info tab and any other index the dynamic tab, changing the text color
     * and the underline together.
     */
    private void selectTab(int index) {
        tab_info.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.pink : R.color.gray_ccbdb1));
        tab_dynamic.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.gray_ccbdb1 : R.color.pink));
        line_info.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        line_dynamic.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Lets other code request a reload on the next resume; onResume honours it only on one's own
     * profile.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
}
