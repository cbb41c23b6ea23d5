package com.syteza.nim.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pingan.baselibs.Unread.ReminderItem;
import com.pingan.baselibs.utils.NetworkUtil;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.utils.rxbus2.Subscribe;
import com.pingan.baselibs.utils.rxbus2.ThreadMode;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.ChatRequest_Guardian;
import com.dalretec.modellib.data.model.ChatRoomUrlMsg;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.IconInfo;
import base.model.data.icon.IconManager;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.syteza.apppublicmodule.FastChargeUtils;
import com.syteza.apppublicmodule.anim.gift.ShellAnimUtil;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.api.UIKitOptions;
import com.syteza.nim.uikit.api.model.main.CustomPushContentProvider;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.business.ait.AitManager;
import com.syteza.nim.uikit.business.ait.AitUserInfo;
import com.syteza.nim.uikit.business.session.actions.BaseAction;
import com.syteza.nim.uikit.business.session.actions.GuessAction;
import com.syteza.nim.uikit.business.session.actions.ImageAction;
import com.syteza.nim.uikit.business.session.actions.VideoAction;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.business.session.adapter.WishgiftAdapter;
import cn.cyrovan.chatll.dialog.gift.SendGiftDialog;
import com.syteza.nim.uikit.business.session.helper.SVGAMsgCacheHelper;
import com.syteza.nim.uikit.business.session.module.Container;
import com.syteza.nim.uikit.business.session.module.ModuleProxy;
import com.syteza.nim.uikit.business.session.module.input.InputPanel;
import com.syteza.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.syteza.nim.uikit.common.fragment.TFragment;
import com.syteza.nim.uikit.common.ui.widget.TextSwitcherManager;
import com.syteza.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.syteza.nim.uikit.impl.NimUIKitImpl;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.GlobalAnimView;
import com.syteza.nim.uikit.rabbit.common_words.UsefulLanguageActivity;
import com.syteza.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsUrlTextMsg;
import com.syteza.nim.uikit.rabbit.guard.GuardUtils;
import com.netease.nimlib.sdk.ResponseCode;

import utils.ToastUtil;
import lib.base.core.unread.SessionModuleListener;
import lib.base.core.unread.UnreadReminderManager;
import common.base.core.utils.CountDownManager;
import common.base.lib.util.DensityUtil;
import lib.base.common.utils.ToastHelper;
import common.base.lib.util.image.ImageLoader2;
import shared.baselib.core.util.CollectionUtil;
import common.base.core.util.rx.EventBusManager;
import common.base.core.widget.CommonDialog;
import app.data.net.api.AccountManager;
import lib.model.data.repo.MessageRepository;
import common.model.lib.repository.WalletManager;
import config.ConfigManager;
import app.core.data.local.model.AppConfig;
import app.modellib.data.model.entity.CallUserInfo;
import common.data.app.model.entity.ReconnectEvent;
import app.model.TipItem;
import app.data.model.WalletAccount;
import app.module.data.chat.msg.gift.GiftModel;
import app.model.message.SendMsgResult;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ToastSubscriber;
import base.data.model.tracker.PageTracker;
import shared.modellib.core.stats.StatisticsHelper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点对点聊天界面
 */
public class MessageFragment extends TFragment implements ModuleProxy, MessageListPanelEx.GiftMsgListener,
        CountDownManager.CountDownListener, SessionModuleListener {

    // constant
    public static final String TAG = "MessageActivity";

    // view
    public View rootView;
    public InputPanel inputPanel;
    public TextSwitcherManager<TipItem> tsManager;
    public MessageListPanelEx messageListPanel;
    public View next_msg_rl;
    public View notice_ll;
    public TextView tvUnread;
    public View btnSendGift;
    public View btnVideoCall;
    public View btnVoiceCall;
    public View btn_send_pic;
    public View btn_send_video;
    public GlobalAnimView globalAnimView;
    public EditText editTextMessage;
    public View btn_combo;
    public ImageView giftIv;
    public TextView timeTv; // 剩余秒数
    public TextView tvShell;
    public ImageView ivShell;
    public LinearLayout llShell;
    public P2PMessageActivity activity;
    public LoadingDialog loadingDialog;
    public View inviteVerifyBar;
    public TextView tvInviteVerify;
    public View guardBar;
    public TextView tvGuardDesc;
    public TextView tvGuard;
    public RecyclerView top_gift;
    public WishgiftAdapter wishgiftAdapter;

    // data
    public String sessionId; // 聊天对象帐号
    public SessionTypeEnum sessionType; // 聊天类型，单聊或群组
    public SessionCustomization customization;
    public GiftChatMsg lastComboGift; // 连击礼物
    public int combo = 1; // 连击次数
    public AitManager aitManager;
    public boolean needAddLocal = true;
    public ChatRequest mChatRequest;
    public CallUserInfo mUserInfo;
    public boolean isReload = false;
    public int mMsgToFriendNumCache;
    public CommonDialog commonDialog;
    public boolean isAddLocalMsgTip = true;
    public List<BaseAction> bottom_actions = new ArrayList<>();
    public boolean isNeedNextPop = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        activity = (P2PMessageActivity) getActivity();
        parseIntent();
        initChatControl(); //初始化聊天室状态、消息服务
        AppConfig appConfig = ConfigManager.getInstance().getConfig();
        if ("1".equals(appConfig.showP2pNotify)) {
            getP2pNotify();
        }
        if(!"1".equals(appConfig.showNextMsgPop)){
            UnreadReminderManager.getInstance().removeListener(this);
            isNeedNextPop = false;
            if(next_msg_rl != null) next_msg_rl.setVisibility(View.GONE);
        }
        EventBusManager.getInstance().register(this);
    }

    public boolean isAllowSendMessage() {
        if (mChatRequest != null && mChatRequest.sendMsgInfo != null) {
            mMsgToFriendNumCache = 0;
            return true;
        }
        return false;
    }

    public boolean isNeedAddLocal() {
        return needAddLocal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        btnSendGift = rootView.findViewById(R.id.btn_send_gift);
        btnVideoCall = rootView.findViewById(R.id.btn_video_call);
        btnVoiceCall = rootView.findViewById(R.id.btn_voice_call);
        btn_send_pic = rootView.findViewById(R.id.btn_send_pic);
        btn_send_video = rootView.findViewById(R.id.btn_send_video);
        inviteVerifyBar = rootView.findViewById(R.id.invite_verify_bar);
        tvInviteVerify = rootView.findViewById(R.id.tv_invite_verify);
        globalAnimView = rootView.findViewById(R.id.v_glob_anim); //全局特效
        editTextMessage = rootView.findViewById(R.id.editTextMessage);
        btn_combo = rootView.findViewById(R.id.btn_combo); //连击按钮
        timeTv = rootView.findViewById(R.id.tv_time); //连击剩余时间
        giftIv = rootView.findViewById(R.id.iv_gift_select);
        timeTv = rootView.findViewById(R.id.tv_time);
        tvShell = rootView.findViewById(R.id.tv_shell);
        ivShell = rootView.findViewById(R.id.iv_shell);
        llShell = rootView.findViewById(R.id.ll_shell);
        notice_ll = rootView.findViewById(R.id.notice_ll);
        tvUnread = rootView.findViewById(R.id.dot_num_tv);
        next_msg_rl = rootView.findViewById(R.id.next_msg_rl);

        TextSwitcher textSwitcher = rootView.findViewById(R.id.text_switcher);
        tsManager = new TextSwitcherManager<>(textSwitcher);

        TextPaint textPaint = tvInviteVerify.getPaint();
        textPaint.setAntiAlias(true);
        textPaint.setUnderlineText(true);
        tvInviteVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimCustomMsgManager.sendInviteVerifyNotification(sessionId);
                ToastHelper.showRes(R.string.already_invite);
            }
        });

        guardBar = rootView.findViewById(R.id.guard_bar); //守护提示
        tvGuardDesc = rootView.findViewById(R.id.tv_guard_desc); //守护内容
        tvGuard = rootView.findViewById(R.id.tv_guard); //成为守护

        TextPaint textPaint2 = tvGuard.getPaint();
        textPaint2.setAntiAlias(true);
        textPaint2.setUnderlineText(true);

        tvGuard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardUtils.requestGuardCondition(getActivity(), sessionId);
            }
        });


        btn_combo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        btnVideoCall.setVisibility(View.VISIBLE);
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        top_gift = rootView.findViewById(R.id.top_gift);
        wishgiftAdapter = new WishgiftAdapter();
        wishgiftAdapter.setList_item(1);
        top_gift.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        top_gift.setAdapter(wishgiftAdapter);
        wishgiftadaterclick();
        getMyAccount();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        rootView.findViewById(R.id.notice_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeP2pNotify();
            }
        });
        onUnreadNumChanged(UnreadReminderManager.getInstance().getReminderItem());
        next_msg_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                List<RecentContact> recentContactItems = bridge.getRecentContactItems();
                if (recentContactItems == null || recentContactItems.size() == 0 ) return;
                for(RecentContact recent : recentContactItems) {
                    String contactId =  recent.getContactId();
                    if (contactId.equals(sessionId)) {
                        continue;
                    }
                    if (recent.getUnreadCount() > 0 ) {
                        getActivity().finish();
                        bridge.startP2PSession(getContext(), contactId);
                        return;
                    }
                }
            }
        });
        return rootView;
    }

    public void editHasFouces(boolean hasFouces) {
        if (tsManager != null) {
            tsManager.setNeedFocus(!hasFouces);
        }

    }

    public List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new GuessAction());

        // 添加用户自定义的Action
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }

        return actions;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootView.findViewById(R.id.editTextMessage).getWindowToken(), 0);
        }
        inputPanel.hideEmojiLayout();
    }

    // 点击心愿礼物，弹出送礼对话框
    private void wishgiftadaterclick() {
        wishgiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Gift gift = (Gift) adapter.getItem(position);
                WalletManager.getAccount();
                MsgUserInfo user = MsgUserInfo.from(mUserInfo);
                GiftChatMsg lastComboGift =
                        (gift != null && MessageFragment.this.lastComboGift != null && gift.id.equals(
                                MessageFragment.this.lastComboGift.info.gift.id))
                                ? MessageFragment.this.lastComboGift
                                : null;

                int combo = lastComboGift != null ? lastComboGift.multi_amount : 0;

                SendGiftDialog dialog = new SendGiftDialog().setGift(gift)
                        .setChoseUser(user)
                        .setLastComboGift(lastComboGift)
                        .setCombo(combo)
                        .setForward(user.userid)
                        .setGiftShopListener(new GiftShopListener() {
                            @Override
                            public void onSendGiftMsg(GiftChatMsg giftChatMsg) {
                                MessageFragment.this.lastComboGift = giftChatMsg;
                                CountDownManager.getInstance().addListener(MessageFragment.this);
                                setComboBtnVisibility(View.VISIBLE);
                                if (MessageFragment.this.lastComboGift.multi_amount > 0) {
                                    MessageFragment.this.combo = MessageFragment.this.lastComboGift.multi_amount - 1;
                                }
                                if ("multi".equals(giftChatMsg.info.gift.type) &&
                                        giftChatMsg.info.number == 1) {
                                    sendGift();
                                }
                            }

                            @Override
                            public void onGiftDismiss(GiftChatMsg giftChatMsg) {

                            }

                            @Override
                            public int getSpend() {
                                return 0;
                            }
                        });
                dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
            }
        });
    }


    private void parseIntent() {
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        IMMessage anchor = (IMMessage) getArguments().getSerializable("anchor");
        customization = (SessionCustomization) getArguments().getSerializable("customization");

        Container container = new Container(getActivity(), sessionId, sessionType, this);

        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false);
        } else {
            messageListPanel.reload(container, anchor);
        }
        messageListPanel.setGiftMsgListener(this);

        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, getActionList());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }

        initAitManager();
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null);
        if (isNeedNextPop) {
            UnreadReminderManager.getInstance().addListener(this);
        }
        registerObservers(true);

        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);

            btnSendGift.setTag(container);
            btnVideoCall.setTag(container);
            btnSendGift.setOnClickListener(onSendGiftButtonClickListener);
            btnVideoCall.setOnClickListener(onVideoCallButtonClickListener);
            btnVoiceCall.setOnClickListener(onVoiceCallButtonClickListener);
            BaseAction image = new ImageAction();
            image.setContainer(container);
            btn_send_pic.setTag(image);
            btn_send_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object v_tag = v.getTag();
                    if (v_tag != null) {
                        ImageAction imageAction = ((ImageAction) v_tag);
                        imageAction.onClick();
                    }
                }
            });

            BaseAction video = new VideoAction();
            video.setContainer(container);
            btn_send_video.setTag(video);
            btn_send_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object v_tag = v.getTag();
                    if (v_tag != null) {
                        VideoAction videoAction = ((VideoAction) v_tag);
                        videoAction.onClick();
                    }
                }
            });
            image.setIndex(0);
            video.setIndex(1);
            bottom_actions.add(image);
            bottom_actions.add(video);
        }
    }

    private void initAitManager() {
        UIKitOptions options = NimUIKitImpl.getOptions();
        if (options.aitEnable) {
            aitManager = new AitManager(getContext(),
                    options.aitTeamMember && sessionType == SessionTypeEnum.Team ? sessionId : null, options.aitIMRobot);
            inputPanel.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(inputPanel);
        }
    }

    // 初始化聊天室状态、消息服务
    private void initChatControl() {
        loadingDialog.showAfterTime();
        loadingDialog.setTips("初始化聊天室...");
        Single.zip(AccountManager.getUserInfo(sessionId),
                MessageRepository.getChatRequest(sessionId), new BiFunction<CallUserInfo, ChatRequest, Boolean>() {
                    @Override
                    public Boolean apply(CallUserInfo info, ChatRequest chatMsg) throws Exception {
                        if (isReload) {
                            ToastHelper.show("重新连接成功!");
                        }
                        loadingDialog.setShow(false);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        top_gift.setVisibility(TextUtils.equals(info.userid, "10000") ? View.GONE
                                : View.VISIBLE);
                        mChatRequest = chatMsg;
                        inviteVerifyBar.setVisibility(mChatRequest.verifyType == 1 ? View.GONE : View.VISIBLE);
                        if (activity != null && chatMsg.guardian != null) {
                            activity.updateGuardScore(chatMsg.guardian.guardScore);
                        }
                        if (chatMsg.guardian != null) {
                            updateShell(chatMsg.guardian.shell);
                        }

                        if (mChatRequest.verifyType == 1) {
                            ChatRequest_Guardian info2 = chatMsg.guardian;
                            if (info2 != null && info2.guardStatus == 0 && !TextUtils.isEmpty(info2.guardDesc)) {
                                guardBar.setVisibility(View.VISIBLE); //成为守护 提示文案
                                tvGuardDesc.setText(chatMsg.guardian.guardDesc);
                                tvGuard.setText(getString(R.string.format_text_with_arrow, chatMsg.guardian.guardBtnText));
                            } else {
                                guardBar.setVisibility(View.GONE);
                            }
                        } else {
                            guardBar.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(chatMsg.welcome)) { //欢迎词
                            TipsTextMsg customMsg = new TipsTextMsg();
                            customMsg.msg = chatMsg.welcome;
                            IMMessage imMessage = MessageBuilder.createCustomMessage(NimUIKit.getAccount(),
                                    SessionTypeEnum.P2P,
                                    customMsg);
                            imMessage.setDirect(MsgDirectionEnum.In);
                            imMessage.setFromAccount(sessionId);
                            imMessage.setStatus(MsgStatusEnum.success);
                            CustomMessageConfig config = new CustomMessageConfig();
                            config.enableUnreadCount = false;
                            imMessage.setConfig(config);
                            messageListPanel.onMsgSend(imMessage);
                        }
                        addTipUrlMsg(chatMsg.tipUrlList);
                        messageListPanel.scrollToBottom();
                        if (TextUtils.isEmpty(chatMsg.inputHint)) {
                        if(AccountManager.getCurrentUser().videoStatus == 1)
                            editTextMessage.setHint("说点什么吧...");
                        } else {
                            editTextMessage.setHint(chatMsg.inputHint);
                        }
                        if(chatMsg.wishGifts != null && chatMsg.wishGifts.size()>0){
                            wishgiftAdapter.setNewData(chatMsg.wishGifts);
                        }else{
                            top_gift.setVisibility(View.GONE);
                        }
                        mUserInfo = info;

                        if (info.videoStatus == 1) {
                            inviteVerifyBar.setVisibility(View.GONE);
                        }
                        messageListPanel.setUserInfoShowMsg(mUserInfo);
                        return true;
                    }
                }).subscribe(new BaseSingleObserver<Boolean>() {
            @Override
            public void onError(String msg) {
                loadingDialog.setShow(false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(msg);
            }
        });
    }

    public GiftShopListener optionListener = new GiftShopListener() {
        @Override
        public void onSendGiftMsg(GiftChatMsg giftChatMsg) {

        }

        @Override
        public void onGiftDismiss(GiftChatMsg giftChatMsg) {
            CountDownManager.getInstance().addListener(MessageFragment.this);
            lastComboGift = giftChatMsg;
            setComboBtnVisibility(View.VISIBLE);
        }

        @Override
        public int getSpend() {
            return 0;
        }
    };
    public View.OnClickListener onSendGiftButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customization != null && customization.onSendGiftButtonClickListener != null) {
                // 网络检查
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    ToastHelper.showRes(R.string.network_is_not_available);
                    return;
                }
                final SessionCustomization.GiftButtonClickListener clickListener =
                        customization.onSendGiftButtonClickListener;
                if (mUserInfo == null) {
                    AccountManager.getUserInfo(sessionId).subscribe(new BaseSingleObserver<CallUserInfo>() {
                        @Override
                        public void onError(String msg) {
                            ToastHelper.show(msg);
                        }

                        @Override
                        public void onSuccess(CallUserInfo callUserInfo) {
                            mUserInfo = callUserInfo;
                            clickListener.onClick(getActivity(), sessionId, lastComboGift,
                                    MsgUserInfo.from(mUserInfo), optionListener);
                            CountDownManager.getInstance().removeListener(MessageFragment.this);
                            setComboBtnVisibility(View.GONE);
                        }
                    });
                } else {
                    clickListener.onClick(getActivity(), sessionId, lastComboGift, MsgUserInfo.from(mUserInfo),
                            optionListener);
                    CountDownManager.getInstance().removeListener(MessageFragment.this);
                    setComboBtnVisibility(View.GONE);
                }
            }
        }
    };
    public View.OnClickListener onVideoCallButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            StatisticsHelper.onEvent(getContext(), "ChatPage_VideoClick");
            if (customization != null && customization.onVideoCallButtonClickListener != null) {
                SessionCustomization.ExtraButtonClickListener clickListener =
                        customization.onVideoCallButtonClickListener;
                clickListener.onClick(getActivity(), v, sessionId);
            }
        }
    };
    public View.OnClickListener onVoiceCallButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            StatisticsHelper.onEvent(getContext(), "ChatPage_VideoClick");
            if (customization != null && customization.onVoiceCallButtonClickListener != null) {
                SessionCustomization.ExtraButtonClickListener clickListener =
                        customization.onVoiceCallButtonClickListener;
                clickListener.onClick(getActivity(), v, sessionId);
            }
        }
    };

    /**
     * 与机器人聊天或@机器人时，将消息转换为机器人消息
     */
    private IMMessage changeToRobotMsg(IMMessage message) {
        if (aitManager == null) {
            return message;
        }

        if (message.getMsgType() == MsgTypeEnum.robot) {
            // 如果message已经是robot类型，那么就是消息重发的情况
            return message;
        }

        if (isChatWithRobot()) {
            if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null) {
                String messageCon = message.getContent().equals("") ? " " : message.getContent();
                return MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(),
                        message.getSessionId(), messageCon, "01", messageCon, null, null);
            }
            return message;
        } else {
            // 群聊要AIT
            String robot = aitManager.getAitRobot();
            if (TextUtils.isEmpty(robot)) {
                return message;
            }

            String content = message.getContent();
            String text = aitManager.removeRobotAitString(content, robot);
            text = text.equals("") ? " " : text;
            return MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(), robot, content,
                    "01", text, null, null);
        }
    }

    private boolean isChatWithRobot() {
        return NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager == null) {
            return;
        }

        if (messageListPanel.isSessionMode()) {
            // 会话模式
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            UserInfo robot = NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(attachment.getFromRobotAccount());
            aitManager.insertAitRobot(robot.getAccount(), robot.getName(), inputPanel.getEditSelectionStart());
        }
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        if (item.getId() != 0 && !isNeedNextPop) return;
        int newNum = item.getUnreadCount() - UnreadReminderManager.getInstance().getCurrentSessionUnread();
        if (tvUnread == null) {
            return;
        }
        if (newNum > 0) {
            next_msg_rl.setVisibility(View.VISIBLE);
            tvUnread.setText(String.valueOf(newNum > 99 ? 99 : newNum));
        } else {
            next_msg_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnreadReminderManager.getInstance().removeListener(this);
        messageListPanel.onDestroy();
        registerObservers(false);
        if (globalAnimView != null) {
            globalAnimView.destroy();
        }
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        if (aitManager != null) {
            aitManager.reset();
        }

        ShellAnimUtil.getInstance().clear();
        CountDownManager.getInstance().release();
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        if (inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel.onBackPressed()) {
            return true;
        }

        return false;
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    // 录音时不允许长按
    @Override
    public boolean isLongClickEnabled() {
        return !inputPanel.isRecording();
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    private void checkIfShowFastCharge() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastHelper.show(getString(R.string.network_is_not_available));
        }
    }

    private boolean isGiftMsg(IMMessage message) {
        MsgAttachment messageAttachment = message.getAttachment();
        return (messageAttachment != null && messageAttachment instanceof GiftChatMsg) ? true : false;
    }

    @Override
    public boolean sendRedPacketMessage(IMMessage message, List<AitUserInfo> aitUserInfoList) {
        return false;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        sendMessage = message; // 缓存待发消息，重新连接后重发
        if(!isAllowSendMessage() && !isGiftMsg(message)){
            checkIfShowFastCharge();return false;
        }
        if(!isGiftMsg(message)){
            prepareMsgPlus();
        }
        appendTeamMemberPush(message);
        IMMessage finalMessage = changeToRobotMsg(message);
        appendPushConfig(finalMessage);
        loadingDialog.showAfterTime();
        loadingDialog.setTips("发送消息中...");
        MessageRepository.sendMsg(sessionId, finalMessage != null ? finalMessage.getContent() : null,
                String.valueOf(System.currentTimeMillis()/1000L), finalMessage.getMsgType().name())
                .toFlowable()
                .subscribe(new ToastSubscriber<SendMsgResult>() {
                    @Override
                    public void onError(String msg) {
                        ToastHelper.show(msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadingDialog.setShow(false);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        hideKeyboard();
                    }

                    @Override
                    public void onSafeNext(final SendMsgResult sendMsgResult) {
                        sendMessage = null;
                        loadingDialog.setShow(false);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        //给自定义扩展字段赋值
                        Map<String, Object> remoteExtension = finalMessage.getRemoteExtension();
                        if(remoteExtension == null){
                            remoteExtension = new HashMap<>();
                        }
                        remoteExtension.put("minute_beike",sendMsgResult.minuteBeike);
                        remoteExtension.put("minute_after_beike",sendMsgResult.minuteAfterBeike);
                        remoteExtension.put("minute_text",sendMsgResult.minuteText);
                        remoteExtension.put("minute_after_text",sendMsgResult.minuteAfterText);
                        remoteExtension.put("text_ext",sendMsgResult.textExt);
                        remoteExtension.put("expire_time",sendMsgResult.expireTime);
                        remoteExtension.put("ext_field",sendMsgResult.extField);
                        finalMessage.setRemoteExtension(remoteExtension);
                        NIMClient.getService(MsgService.class).sendMessage(finalMessage, false)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        if (TextUtils.isEmpty(sendMsgResult.inputHint)) {
                                            editTextMessage.setHint("说点什么吧...");
                                        } else {
                                            editTextMessage.setHint(sendMsgResult.inputHint);
                                        }
                                        if(isAddLocalMsgTip){
                                            isAddLocalMsgTip = false;
                                            if(mChatRequest.localTipUrl != null && mChatRequest.localTipUrl.size()>0) {
                                                if (sendMsgResult.tipUrlList == null) {
                                                    sendMsgResult.tipUrlList = new ArrayList<>();
                                                }
                                                sendMsgResult.tipUrlList.add(0, mChatRequest.localTipUrl);
                                            }
                                        }
                                        addTipUrlMsg(sendMsgResult.tipUrlList);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        sendFailWithBlackList(code, finalMessage);
                                    }

                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                        messageListPanel.onMsgSend(finalMessage);
                    }
                });

        inputPanel.restoreText(true);
        if (aitManager != null) {
            aitManager.reset();
        }
        return true;
    }

    public void setSendMsg(SendMsgInfo msgInfo) {
        if (mChatRequest == null) {
            mChatRequest = new ChatRequest();
            mChatRequest.userid = sessionId;
        }
        mChatRequest.sendMsgInfo = msgInfo;
    }

    private void prepareMsgPlus() {
    }

    /**
     * 发送消息失败时，监测返回 code ，如果被对方拉入黑名单，插入一条tip消息，并刷新界面
     */
    private void sendFailWithBlackList(int code, IMMessage msg) {
        if (code == ResponseCode.RES_IN_BLACK_LIST) {
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            messageListPanel.refreshMessageList();

            // add to ui
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getActivity().getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    @Override
    public void onGiftMsg(GiftChatMsg giftChatMsg) {
        CallUserInfo userInfo = AccountManager.getCurrentUser();
        if (giftChatMsg == null || mUserInfo == null || userInfo == null) {
            return;
        }
        boolean isSelfAccount = userInfo.userid.equals(giftChatMsg.info.fromUserid);
        if (giftChatMsg.info.prize == null) {
            return;
        }
        if (needAddLocal) { //进入页面时不弹动画
            return;
        }
        String name = isSelfAccount ? mUserInfo.nickname : userInfo.nickname;
        if (giftChatMsg.info.userInfo == null) {
            MsgUserInfo giftMsgUserInfo = new MsgUserInfo();
            giftMsgUserInfo.nickname = name;
            giftChatMsg.info.userInfo = giftMsgUserInfo;
        }
        globalAnimView.showGiftAnim(giftChatMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UsefulLanguageActivity.REQUEST_WORD) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                CommonTextMsg msgResult = (CommonTextMsg) data.getSerializableExtra("result_msg");
                File msgFile = (File) data.getSerializableExtra("file_msg");
                if (msgResult != null) { //文本
                    final IMMessage textMessage =
                            createMessage(mUserInfo.userid, msgResult, SessionTypeEnum.P2P, null, null);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMessage(textMessage);
                        }
                    });
                } else if (msgFile != null) {//语音
                    IMMessage textMessage = MessageBuilder.createAudioMessage(mUserInfo.userid, SessionTypeEnum.P2P, msgFile,
                            data.getLongExtra("duration", 0L));
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendMessage(textMessage);
                        }
                    });
                }
            }
            return;
        }

        // 取出底部自定义Action的序号
        final int actionRequestCode = (requestCode << 16) >> 24;
        if (actionRequestCode != 0) {
            int index = actionRequestCode - 1;
            if (index < 0 || index >= bottom_actions.size()) {
                AbsNimLog.d(TAG, "request code out of actions' range");
                return;
            }
            int innerActionCode = requestCode & 0xFF;
            BaseAction action = bottom_actions.get(index);
            if (action != null) {
                action.onActivityResult(innerActionCode, resultCode, data);
            }
        }
        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    public IMMessage sendMessage = null;

    /**
     * 推送
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig != null) {
            String content = customConfig.getPushContent(message);
            Map<String, Object> payload = customConfig.getPushPayload(message);
            message.setPushContent(content);
            message.setPushPayload(payload);
        }
    }

    /**
     * @消息补充
     */
    private void appendTeamMemberPush(IMMessage message) {
        if (aitManager == null) {
            return;
        }
        if (sessionType == SessionTypeEnum.Team) {
            List<String> aitList = aitManager.getAitTeamMember();
            if (aitList == null || aitList.isEmpty()) {
                return;
            }
            MemberPushOption memberPushOption = new MemberPushOption();
            memberPushOption.setForcePush(true);
            memberPushOption.setForcePushContent(message.getContent());
            memberPushOption.setForcePushList(aitList);
            message.setMemberPushOption(memberPushOption);
        }
    }

    @Override
    public void onCountDownTicks(long millisUntilFinished) {
        timeTv.setText(String.valueOf(millisUntilFinished));
    }

    @Override
    public void onCountDownFinish() {
        setComboBtnVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        needAddLocal = true;
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        PageTracker.getInstance().setChatting("none", null); //统计pause
        inputPanel.onPause();
        messageListPanel.onPause();
        if (tsManager != null) {
            tsManager.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isActive) {
                    return;
                }
                needAddLocal = false;
                getLocalUnreadSvga();
                if (globalAnimView != null) {
                    globalAnimView.initShellAnim();
                }
            }
        }, 500L);
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        PageTracker.getInstance().setChatting("p2p", sessionId); //统计resume
        activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        if (tsManager != null) {
            tsManager.onResume();
        }
    }

    /************************** 消息监听 ****************************/

    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            messageListPanel.onIncomingMessage(messages);
            sendMsgReceipt();
        }
    };



    public Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            receiveReceipt();
        }
    };

    private void sendMsgReceipt() {
        messageListPanel.sendReceipt();
    }

    public void receiveReceipt() {
        messageListPanel.receiveReceipt();
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    public void addBarrageModel(BarrageInfo info) {
        if (info != null) {
            globalAnimView.addBarrageAnim(info);
        }
    }

    public void addGiftPrizeMsg(GiftPrizeMsg msg) {
        if (globalAnimView != null) {
            globalAnimView.addGiftPrizeAnim(msg);
        }
    }

    @NonNull
    public static IMMessage createMessage(String address, MsgAttachment msgAttachment, SessionTypeEnum sessionType,
                                          String content, CustomMessageConfig config) {
        return MessageBuilder.createCustomMessage(address, sessionType, content, msgAttachment, config);
    }

    // 连击功能
    private void setComboBtnVisibility(int visibility) {
        if (lastComboGift == null) {
            btn_combo.setVisibility(View.GONE);
        } else {
            if (visibility == View.VISIBLE) {
                combo = lastComboGift.multi_amount;
                ImageLoader2.load(lastComboGift.info.gift.image, giftIv);
            } else {
                NimCustomMsgManager.sendComboEndMsg(lastComboGift);
                lastComboGift = null;
                combo = 1;
            }
            btn_combo.setVisibility(visibility);
        }

    }

    /**
     * 连击送礼
     */
    private void sendGift() {
        if (lastComboGift != null) {
            WalletAccount account = WalletManager.getAccount();
            int myGold = account.balance;
            int price = lastComboGift.info.gift.price;
            int num = lastComboGift.info.number;
            int needGold = price * num;

            if (myGold < price) {
                FastChargeUtils.getInstance()
                        .showFastChargeListDialog(getActivity().getString(com.syteza.apppublicmodule.R.string.gold_not_enough), "sendgift",
                                "user");
                return;
            }
            account.balance = myGold - needGold;
            WalletManager.saveAccount(account);
            combo++;
            lastComboGift.multi_amount = combo;

            NimCustomMsgManager.sendGiftMsg(lastComboGift, "user", SessionTypeEnum.P2P);

            CountDownManager.getInstance().start();
        }
    }

    private void getLocalUnreadSvga() {
        List<GiftModel> timeMsgList = SVGAMsgCacheHelper.getInstance().getSVGAMsgCache(sessionId);
        List timeMsg = CollectionUtil.castList(CollectionUtil.copy(timeMsgList), GiftModel.class);
        if (timeMsgList != null && globalAnimView != null) {
            globalAnimView.showGiftAnim(timeMsg);
        }
    }

    // 获取账户余额
    public void getMyAccount() {
        WalletManager.requestAccount().subscribe(new SingleObserver<WalletAccount>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(WalletAccount account) {
                WalletManager.updateGold(account.balance);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    // 获取系统通知
    public void getP2pNotify() {
        MessageRepository.getP2pNotify().toObservable().subscribe(new DisposableObserver<List<TipItem>>() {
            @Override
            public void onNext(List<TipItem> tipItems) {
                if (tipItems != null && tipItems.size() > 0) {
                    tsManager.upDateDataAndStart(tipItems);
                    notice_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                notice_ll.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });

    }


    public void closeP2pNotify() {
        MessageRepository.closeP2pNotify().toObservable().subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                notice_ll.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable throwable) {
                notice_ll.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }
        });

    }

    // 加载小贴士消息(多个贴士)
    public void addTipUrlMsg(List<List<ChatRoomUrlMsg>> tipUrlList) {
        if (tipUrlList != null && tipUrlList.size() > 0) {
            for (List<ChatRoomUrlMsg> urlMsgList : tipUrlList) {
                TipsUrlTextMsg tipsUrlTextMsg = new TipsUrlTextMsg();
                tipsUrlTextMsg.tip = urlMsgList;
                IMMessage imMessage =
                        MessageBuilder.createCustomMessage(NimUIKit.getAccount(), SessionTypeEnum.P2P, tipsUrlTextMsg);
                imMessage.setDirect(MsgDirectionEnum.In);
                imMessage.setFromAccount(sessionId);
                imMessage.setStatus(MsgStatusEnum.success);
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;
                imMessage.setConfig(config);
                messageListPanel.onMsgSend(imMessage);
            }
        }
    }

    // 更新 shell 标签
    public void updateShell(final ChatShellInfo shellInfo) {
        if (llShell == null) {
            return;
        }

        if (shellInfo != null && shellInfo.icon != null) {
            llShell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                    if (bridge != null) {
                        bridge.setInternalTag(getActivity(), shellInfo.target);
                    }
                }
            });

            tvShell.setText(shellInfo.name);
            IconInfo iconInfo = IconManager.getInstance().getIconInfo(shellInfo.icon);
            ViewGroup.LayoutParams lp = ivShell.getLayoutParams();
            lp.width = iconInfo.width * DensityUtil.dp2px(14.0F) / iconInfo.height;
            lp.height = DensityUtil.dp2px(14.0F);
            ivShell.setLayoutParams(lp);
            ImageLoader2.load(iconInfo.url, ivShell);
            llShell.setVisibility(View.VISIBLE);
        } else {
            llShell.setVisibility(View.GONE);
        }
    }

    /**
     * 重新连接事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(ReconnectEvent event) {
        if (mChatRequest == null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (commonDialog == null) {
                commonDialog = new CommonDialog(getContext()).setTitle("连接超时").setContent("当前连接已超时，请重新连接哦~");
            }
            commonDialog.setPositiveButton("重新连接", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReload = true;
                    initChatControl();
                }
            });

            if (!commonDialog.isShowing()) {
                commonDialog.show(rootView);
            }
        } else {
            if (sendMessage != null) {
                sendMessage(sendMessage);
            }
        }
    }
}
