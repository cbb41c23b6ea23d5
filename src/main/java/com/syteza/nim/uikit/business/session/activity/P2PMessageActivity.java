/*
 * Runs a one-to-one chat screen: the message fragment is built from the launching intent's extras,
 * an enter-scene message goes out in onCreate and a quit-scene message in onDestroy. refreshUI,
 * called from onStart and onNewIntent, updates the title and online subtitle when the session
 * changes, and registers the notification, contact, user-info and online-state observers the first
 * time. Incoming custom notifications are first parsed as custom messages and routed to the
 * fragment; anything else for the current P2P session may show a typing toast. Tapping the title
 * adds the peer as a friend if needed and opens a remark popup; the right title icon opens a
 * report and blacklist sheet built from user info fetched by account.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.utils.statusbar.QMUIStatusBarHelper;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.api.model.contact.ContactChangedObserver;
import com.syteza.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.api.model.user.UserInfoObserver;
import com.syteza.nim.uikit.api.wrapper.NimToolBarOptions;
import com.syteza.nim.uikit.business.session.fragment.MessageFragment;
import com.syteza.nim.uikit.business.uinfo.UserInfoHelper;
import com.syteza.nim.uikit.impl.NimUIKitImpl;
import com.syteza.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.syteza.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ChatctrlMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.SceneEnum;
import com.syteza.nim.uikit.rabbit.custommsg.msg.SceneMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateShellMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateguardscoreMsg;
import com.netease.nimlib.sdk.ResponseCode;

import util.ScreenUtils;
import e.u.b.i.StatusBarUtils;
import lib.base.common.utils.ToastHelper;
import base.ui.common.popup.CommonPopup;
import app.data.net.api.AccountManager;
import lib.model.data.repo.MessageRepository;
import app.modellib.data.model.entity.CallUserInfo;
import lib.data.core.entity.model.ReportReason;
import lib.data.core.helper.AppEnvHelper;
import shared.modellib.core.stats.StatisticsHelper;

import app.http.rx.BaseSingleObserver;
import app.http.rx.SharedInstanceHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 点对点聊天界面
 */
public class P2PMessageActivity extends BaseMessageActivity4P2P {
    /**
     * Set true in onResume and false in onStop, not onPause, so it stays true while the screen is
     * paused but not yet stopped; showCommandMessage reads it.
     */
    public boolean isResume = false; // 处于onResume状态
    public UserInfoObserver uinfoObserver;
    /**
     * The intent last passed to refreshUI; fragment() reads its extras.
     */
    public Intent intentData;
    public MessageFragment fragment;


    /**
     * 静态跳转方法
     *
     * @param account : 要聊天的id
     */
    public static void start(Context context, String account, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With SINGLE_TOP, an instance already on top gets this intent through onNewIntent.
        context.startActivity(intent);
    }

    /**
     * Same as start, but also stores the intent data under "result"; finish() launches that intent
     * just before closing this screen.
     */
    public static void startAndResult(Context context, String account, SessionCustomization customization, IMMessage anchor, Intent data) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("result", data);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Only startAndResult puts "result", so after a plain start this is null and the screen
        // just finishes.
        Intent intent = getIntent().getParcelableExtra("result");
        if (null != intent)
            startActivity(intent);
        super.finish();
    }

    @Override
    public MessageFragment fragment() {
        // Reuses every extra of the stored intent, such as account, customization and anchor, as
        // the fragment arguments, adding only the P2P session type.
        Bundle arguments = intentData.getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.nim_message_activity;
    }

    @Override
    public void initToolBar() {
        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the QUIT_SCENE message sent in onDestroy, so the chat scene is entered once
        // per created instance.
        SceneMsg msg = new SceneMsg();
        msg.scene = SceneEnum.CHAT.getValue();
        msg.cmd = "ENTER_SCENE";
        NimCustomMsgManager.sendSceneMessage(msg);
        AppEnvHelper.init();
        StatisticsHelper.trackPage("p2p");
        mLoadingDialog = new LoadingDialog(this);
        // account and the user info fetched below are read here, in onCreate. A later intent
        // delivered to onNewIntent reads both again for the new session.
        account = getIntent().getStringExtra("account");
        getUserInfo(getIntent().getStringExtra("account"));
        tv_title_view = findViewById(R.id.tv_title_view);
        // Tapping the title leads to the remark popup, but only once the peer is a friend; for a
        // non-friend a direct add with an empty message is tried first.
        tv_title_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NIMClient.getService(FriendService.class).isMyFriend(account)) {
                    NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, ""))
                            .setCallback(new RequestCallbackWrapper<Void>() {
                                @Override
                                public void onResult(int code, Void result, Throwable exception) {
                                    // Only a success code opens the popup; any other code shows a
                                    // failure toast and no popup.
                                    if (code == ResponseCode.RES_SUCCESS) {
                                        tv_title_view.requestFocus();
                                        showRemarkDialog();
                                    } else {
                                        ToastHelper.showMessage("打开失败,权限不够");
                                    }
                                }
                            });
                } else {
                    tv_title_view.requestFocus();
                    showRemarkDialog();
                }
            }
        });
    }

    private void refreshUI(Intent intent) {
        if (intent == null) {
            return;
        }
        intentData = intent;
        parseIntent(intent);
        // Title, subtitle and observers are refreshed only when the session changes, so the
        // onStart call on every return to the screen does nothing for the same session.
        if (!sessionId.equals(lastSessionId)) {
            requestBuddyInfo();
            displayOnlineState();
            lastSessionId = sessionId;
            // Observers are registered once per instance, the first time a session is set up.
            // onDestroy removes them through registerObservers(false).
            if (uinfoObserver == null) {
                registerObservers(true);
                registerOnlineStateChangeListener(true);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() reads in onStart, finish(),
        // getFId() and the remark save use the new session's extras.
        setIntent(intent);
        account = intent.getStringExtra("account");
        // Cleared so report() returns early until the new peer's info arrives, instead of acting
        // on the previous peer.
        mUserInfo = null;
        getUserInfo(account);
        refreshUI(intent);
    }

    private void displayOnlineState() {
        // When online state is disabled the subtitle is left untouched.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    public OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (accounts.contains(sessionId)) {
                displayOnlineState();
            }
        }
    };

    /**
     * Registers or removes the user-info, custom-notification and contact-change observers
     * together, so each call with true must be matched by one with false.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
    }

    public boolean isNeedAddLocal() {
        // True while no fragment exists yet; otherwise the fragment decides.
        return fragment == null || fragment.isNeedAddLocal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SceneMsg msg = new SceneMsg();
        msg.scene = SceneEnum.CHAT.getValue();
        msg.cmd = "QUIT_SCENE";
        NimCustomMsgManager.sendSceneMessage(msg);
        // Removes what refreshUI registered; the user-info observer is skipped if it was never
        // created.
        registerObservers(false);
        registerOnlineStateChangeListener(false);
    }

    /**
     * 命令消息接收观察者
     */
    public Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Custom messages are handled whatever session the notification names; only
            // notifications not recognised here are checked against the current P2P session.
            if (!handleRabbitCustomNotification(message)) { // rabbit自定义透传
                if (sessionId.equals(message.getSessionId())
                        && message.getSessionType() == SessionTypeEnum.P2P) {
                    showCommandMessage(message);
                }
            }
        }
    };

    /**
     * Returns true when the content parses into one of the handled message types and was passed
     * on; empty content, a parse result of null or an unhandled type return false so the caller
     * can treat it as a command.
     */
    private boolean handleRabbitCustomNotification(CustomNotification notification) {
        String content = notification.getContent();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        BaseCustomMsg customMsg = CustomMsgParser.parseMsg(content);
        if (customMsg == null) {
            return false;
        }

        if (customMsg instanceof UpdateguardscoreMsg) { // 更新守护值
            UpdateguardscoreMsg msg = (UpdateguardscoreMsg) customMsg;
            // Only stores the value in guardScore; nothing on screen is redrawn here.
            updateGuardScore(msg.guardscore);
            return true;
        }

        if (customMsg instanceof ChatctrlMsg) { // 禁言
            ChatctrlMsg msg = (ChatctrlMsg) customMsg;
            // The mute message passes its send_msg value to the fragment, which decides whether
            // sending is allowed.
            fragment.setSendMsg(msg.send_msg);
            return true;
        }

        if (customMsg instanceof GiftPrizeMsg) {// 礼物中奖
            GiftPrizeMsg msg = (GiftPrizeMsg) customMsg;
            fragment.addGiftPrizeMsg(msg);
            return true;
        }

        // Gift barrages and plain barrages both end in addBarrageModel; only the message class
        // differs.
        if (customMsg instanceof GiftBarrageMsg) { // 礼物弹幕
            GiftBarrageMsg msg = (GiftBarrageMsg) customMsg;
            fragment.addBarrageModel(msg.barrage);
            return true;
        }

        if (customMsg instanceof BarrageMsg) { // 普通弹幕
            BarrageMsg msg = (BarrageMsg) customMsg;
            fragment.addBarrageModel(msg.barrage);
            return true;
        }

        if (customMsg instanceof UpdateShellMsg) { // 换皮肤
            UpdateShellMsg msg = (UpdateShellMsg) customMsg;
            fragment.updateShell(msg.shellInfo);
            return true;
        }
        return false;
    }


    /**
     * 好友资料变更观察者
     */
    public ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Each contact callback re-reads the title for the current peer, whichever accounts
            // changed.
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    private void registerUserInfoObserver() {
        // Created once and kept, so refreshUI can use a non-null uinfoObserver as the sign that
        // observers are already registered.
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // A change to any other account's info leaves the title as it is.
                    if (accounts.contains(sessionId)) {
                        requestBuddyInfo();
                    }
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(uinfoObserver, false);
        }
    }

    // 刷新标题
    private void requestBuddyInfo() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; the session comparison inside refreshUI keeps repeat calls cheap.
        refreshUI(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Both branches paint the status bar white; only the last argument differs, 0 when light
        // mode was applied and 80 otherwise.
        if (QMUIStatusBarHelper.setStatusBarLightMode(this)) {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, com.pingan.baselibs.R.color.white),0);
        } else {
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, com.pingan.baselibs.R.color.white),80);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 命令消息接收
     */
    public void showCommandMessage(CustomNotification message) {
        // Command notifications are dropped while the screen is stopped, so no toast appears over
        // other screens.
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        try {
            // The content is read as JSON and only an integer id of 1 shows the typing toast; for
            // example {"id":1} shows it, while {"id":2} or content without id (read as 0) shows
            // nothing. Content that fails to parse is ignored by the empty catch.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                Toast.makeText(P2PMessageActivity.this, "对方正在输入...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }

    // 当前守护值（进入聊天时和收到更新通知时）
    public int guardScore;

    public void updateGuardScore(int score) {
        guardScore = score;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String account;
    public TextView tv_title_view;
    public CommonPopup popRemarkWindow;
    public EditText et_name;

    public String getFId() {
        // Reads the account extra of the current intent, which onNewIntent keeps up to date.
        return getIntent().getStringExtra("account");
    }

    public void showRemarkDialog() {
        // The current title becomes the hint, so an empty field shows the name that a save would
        // replace.
        String title = tv_title_view.getText().toString();
        View view = getLayoutInflater().inflate(R.layout.pop_set_remark, null, false);
        et_name = view.findViewById(R.id.et_name);
        et_name.setHint(title);
        // The skip button is the one that saves: the typed text goes both to the NIM friend alias
        // and to the remark API, then the popup closes. An empty field is sent as an empty alias.
        view.findViewById(R.id.skip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                et_name.clearFocus();
                tv_title_view.requestFocus();
                Map<FriendFieldEnum, Object> map = new HashMap<>();
                map.put(FriendFieldEnum.ALIAS, et_name.getText().toString());
                setRemarkName(et_name.getText().toString());
                // The result of the alias update is ignored; the popup closes without waiting for
                // it.
                NIMClient.getService(FriendService.class).updateFriendFields(getIntent().getStringExtra("account"), map)
                        .setCallback(new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                            }
                        });
                popRemarkWindow.dismiss();
            }
        });
        // The finish button only closes the popup without saving anything.
        view.findViewById(R.id.finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popRemarkWindow.dismiss();
            }
        });
        popRemarkWindow = new CommonPopup.PopupBuilder(this)
                .setFocusable(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(view)
                .setSize(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 60), WindowManager.LayoutParams.WRAP_CONTENT)
                .build();
        popRemarkWindow.showAtLocation(tv_title_view, Gravity.CENTER, 0, 0);
    }

    private void setRemarkName(String newName) {
        // Uses the account field, which onCreate and onNewIntent set from the same extra the alias
        // update reads; both outcomes are ignored.
        MessageRepository.updateRemark(account, newName).subscribe(new BaseSingleObserver<Object>() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    public void hideKeyboard() {
        // Uses the remark field's window token, so it relies on showRemarkDialog having set
        // et_name, which is the only caller here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
        }
    }

    public CallUserInfo mUserInfo;
    public LoadingDialog mLoadingDialog;

    public void getUserInfo(String userId) {
        AccountManager.getUserInfo(userId).subscribe(new BaseSingleObserver<CallUserInfo>() {
            @Override
            public void onError(String errorMsg) {
                ToastHelper.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(CallUserInfo userInfoModel) {
                super.onSuccess(userInfoModel);
                mUserInfo = userInfoModel;
                // A user id of at most five characters hides the report icon; for example "10086"
                // hides it while "100861" keeps it. The click listener is still attached either
                // way.
                if (mUserInfo.userid.length() <= 5) {
                    findView(R.id.iv_title_right).setVisibility(View.GONE);
                }
                findView(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        report();
                    }
                });
            }
        });
    }

    /**
     * 举报
     */
    public void report() {
        // Nothing happens until getUserInfo has succeeded for the current peer.
        if (mUserInfo == null) {
            return;
        }
        // A blackStatus of 1 makes the second item offer removal; any other value offers blocking.
        final boolean isInBlack = mUserInfo.blackStatus == 1;
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showReportDialog();
                    }
                });
        dialog.addSheetItem(isInBlack ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        toBlackList(isInBlack);
                    }
                }).show();
    }

    private void toBlackList(boolean isInBlack) {
        // Removing runs at once; adding goes through a confirmation dialog first.
        if (isInBlack) {
            removeFromBlack();
        } else {
            showConfirmDialog();
        }
    }

    private void removeFromBlack() {
        MessageRepository.removeBlack(mUserInfo.userid).subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
            @Override
            public void onError(String errorMsg) {
                ToastHelper.showMessage("移除黑名单失败");
            }

            @Override
            public void onSuccess(SharedInstanceHolder response) {
                ToastHelper.showMessage("移除黑名单成功");
                // The local flag is flipped on success so the next report sheet offers the
                // opposite action without fetching user info again.
                mUserInfo.blackStatus = 0;
            }
        });
    }

    private void showConfirmDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.black_list_tip)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button calls addToBlack; cancelling or dismissing leaves the
                // blacklist unchanged.
                addToBlack();
                dialogInterface.dismiss();
            }
        }).show();
    }

    private void addToBlack() {
        MessageRepository.addBlack(mUserInfo.userid).subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
            @Override
            public void onError(String errorMsg) {
                ToastHelper.showMessage("加入黑名单失败");
            }

            @Override
            public void onSuccess(SharedInstanceHolder response) {
                ToastHelper.showMessage("加入黑名单成功");
                // Mirrors removeFromBlack: on success the local flag becomes 1 so the sheet next
                // offers removal.
                mUserInfo.blackStatus = 1;
            }
        });
    }

    private void showReportDialog() {
        // Each reason is shown through its toString in a plain one-line list item.
        final ArrayAdapter<ReportReason> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, ReportReason.getList());

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The chosen row's reason code is sent; a null item sends nothing, and the
                        // dialog closes in both cases.
                        ReportReason reason = adapter.getItem(i);
                        if (reason != null) {
                            startReport(reason.code);
                        }
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    private void startReport(int reason) {
        // The loading dialog is shown before the request and dismissed on both success and
        // failure, each with its own toast.
        mLoadingDialog.show();
        MessageRepository.report(mUserInfo.userid, reason).subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
            @Override
            public void onError(String errorMsg) {
                ToastHelper.showMessageRes(R.string.tip_off_failed);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(SharedInstanceHolder response) {
                ToastHelper.showMessageRes(R.string.tip_off_success);
                mLoadingDialog.dismiss();
            }
        });
    }

}
