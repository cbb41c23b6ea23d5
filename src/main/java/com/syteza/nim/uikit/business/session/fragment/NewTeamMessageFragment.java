/*
 * Runs a team chat room screen, from loading the room through sending, receiving and showing gift
 * combos. onActivityCreated reads the arguments, builds the Container and input panel, then shows
 * a loading dialog and asks TeamMsgPresenter for room info. When the presenter reports that the IM
 * room was joined, initViewData builds the message list and @-mention manager, registers the
 * incoming-message observer and sets inTeam, which unlocks sending. Each outgoing message first
 * goes to presenter.sendMsgRequest; only the sendMsgRequestSuccess callback hands it to
 * presenter.sendMsgByNim and appends it to the list. A gift combo shares lastComboGift, combo and
 * the CountDownManager singleton between the gift dialog listener, the combo button and the
 * countdown callbacks.
 */
package com.syteza.nim.uikit.business.session.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.R2;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.NetworkUtil;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.utils.rxbus2.Subscribe;
import com.pingan.baselibs.utils.rxbus2.ThreadMode;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.syteza.apppublicmodule.FastChargeUtils;
import com.syteza.apppublicmodule.anim.gift.ShellAnimUtil;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.apppublicmodule.widget.HintDialog;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.api.UIKitOptions;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.business.ait.AitManager;
import com.syteza.nim.uikit.business.ait.AitUserInfo;
import com.syteza.nim.uikit.business.session.actions.BaseAction;
import com.syteza.nim.uikit.business.session.actions.GuessAction;
import com.syteza.nim.uikit.business.session.actions.ImageAction;
import com.syteza.nim.uikit.business.session.actions.VideoAction;
import com.syteza.nim.uikit.business.session.activity.SendRedPacketDialog;
import com.syteza.nim.uikit.business.session.helper.TopMsgTimerHelper;
import com.syteza.nim.uikit.business.session.module.Container;
import com.syteza.nim.uikit.business.session.module.ModuleProxy;
import com.syteza.nim.uikit.business.session.module.input.TeamInputPanel;
import com.syteza.nim.uikit.business.session.module.list.TeamMessageListPanelEx;
import com.syteza.nim.uikit.business.session.view.TeamTopMsgView;
import com.syteza.nim.uikit.business.uinfo.RecentInfo;
import com.syteza.nim.uikit.common.fragment.TFragment;
import com.syteza.nim.uikit.common.ui.dialog.PopNewMsgView;
import com.syteza.nim.uikit.impl.NimUIKitImpl;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.GlobalAnimView;
import com.syteza.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamKickOutMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamReJoinMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.syteza.nim.uikit.rabbit.game.GameWebPop;
import com.syteza.nim.uikit.rabbit.mvp.mvpview.TeamMsgMvpView;
import com.syteza.nim.uikit.rabbit.mvp.presenter.TeamMsgPresenter;

import common.base.core.utils.CountDownManager;
import common.base.lib.util.DensityUtil;
import lib.base.common.utils.ToastHelper;
import shared.baselib.core.util.CollectionUtil;
import com.base.libs.utils.ScreenUtil;
import common.base.lib.util.image.ImageLoader2;
import common.base.core.util.rx.EventBusManager;
import common.base.core.widget.CommonDialog;
import app.data.net.api.AccountManager;
import common.model.lib.repository.WalletManager;
import config.ConfigManager;
import app.data.model.WalletAccount;
import app.modellib.data.model.entity.CallUserInfo;
import common.data.app.model.entity.ReconnectEvent;
import app.model.data.bean.entity.join.JoinUserInfo;
import common.data.app.model.entity.v2.MsgHintInfo;
import app.modellib.data.model.entity.chatroom.ChatTopInfo;
import base.data.model.tracker.PageTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ModuleProxy for the panels through Container, the countdown listener for the combo
 * button, the presenter's view, and the listener that clears the pinned-message banner when its
 * timer ends.
 */
public class NewTeamMessageFragment extends TFragment implements ModuleProxy, CountDownManager.CountDownListener, TeamMsgMvpView, TopMsgTimerHelper.FinishListener {
    public static final String TAG = "MessageActivity";

    /**
     * The message the list should be positioned at, read from the "anchor" argument and passed to
     * the list panel when it is built or reloaded.
     */
    public IMMessage anchor;

    // View
    public View rootView;
    /**
     * Created once in parseIntent; on later calls the same panel is reloaded with the new
     * container and customization.
     */
    public TeamInputPanel inputPanel;
    public TeamMessageListPanelEx messageListPanel;


    // data
    public String sessionId;
    public SessionTypeEnum sessionType;
    /**
     * Stays null when @-mentions are turned off in the UIKit options, so every use checks for null
     * first.
     */
    public AitManager aitManager;

    //礼物显示
    @BindView(R2.id.btn_send_gift)
    public View btnSendGift;

    /**
     * Long-press actions on messages are blocked while the input panel is recording voice.
     */
    @Override
    public boolean isLongClickEnabled() {
        return inputPanel != null && !inputPanel.isRecording();
    }

    /**
     * Uses the window token of the editTextMessage view to close the soft keyboard, then also
     * closes the emoji layout, so rootView and inputPanel must already exist.
     */
    public void hideKeyboard() {

        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null){
            manager.hideSoftInputFromWindow(rootView.findViewById(R.id.editTextMessage).getWindowToken(), 0);
        }
        inputPanel. hideEmojiLayout();
    }

    // state
    public boolean inTeam = false;
    // container
    public Container container;

    /**
     * Unlike sendMessage, this path shows no loading dialog and sends the given @-list as JSON
     * with message type 0; it returns false on every path.
     */
    @Override
    public boolean sendRedPacketMessage(IMMessage message, List<AitUserInfo> aitUserInfoList) {
        // Gift messages pass even when the user is not in the team; any other message instead
        // triggers the pay-to-send prompt check and is dropped.
        if (!isAllowSendMessage()) {
            if (!isGiftMsg(message)) {
                checkIfShowFastCharge();
                return false;
            }
        }
        // send message
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastHelper.show(getString(R.string.network_is_not_available));
            return false;
        }
        // Clears the input before the server request returns; sendMsgRequestFail only restores the
        // text again.
        inputPanel.restoreText(true);
        presenter.sendMsgRequest(sessionId, 0, CollectionUtil.toJson(aitUserInfoList), message);
        return false;
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }
    }


    /**
     * inTeam is false until initViewData runs after the room join, so any send attempted before
     * then shows the not-allowed toast.
     */
    public boolean isAllowSendMessage() {
        if (!inTeam) {
            ToastHelper.showRes(R.string.team_send_message_not_allow);
            return false;
        }
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        if (messageListPanel == null) {
            return;
        }
        messageListPanel.scrollToBottom();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager == null || messageListPanel == null || !messageListPanel.isSessionMode()) {
            return;
        }

        RobotAttachment attachment = (RobotAttachment) message.getAttachment();
        UserInfo robot = NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(attachment.getFromRobotAccount());
        aitManager.insertAitRobot(robot.getAccount(), robot.getName(), inputPanel.getEditSelectionStart());
    }

    /**
     * ************************* 生命周期 ****************************
     */

    //init界面
    private void parseIntent() {
        // The arguments supply the session id under "account", plus the room request, session
        // type, anchor and customization; customization must be present because the next lines
        // write to it.
        sessionId = getArguments().getString("account");
        mChatRequest = (ChatRequest) getArguments().getSerializable("chat_request");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        anchor = (IMMessage) getArguments().getSerializable("anchor");
        ownInfo = AccountManager.getCurrentUser();
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        // Stickers are switched off whatever the passed customization said.
        customization.withSticker = false;
        // A new Container on each call binds the activity, session and this fragment as proxy, so
        // panels call back into this class.
        container = new Container(getActivity(), sessionId, sessionType, this);
        if (inputPanel == null) {
            inputPanel = new TeamInputPanel(container, rootView, getActionList());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }
        // The gift button carries the container as its tag for whoever reads the clicked view.
        btnSendGift.setTag(container);
        // The fish game entry is shown only when the config's gameSwitch equals "1".
        findView(R.id.iv_fish).setVisibility("1".equals(ConfigManager.getInstance().getConfig().gameSwitch) ? View.VISIBLE : View.GONE);
    }

    //初始化长聊主界面
    private void initViewData() {
        // Marks the user as a member, which is what isAllowSendMessage checks.
        inTeam = true;
        if (messageListPanel == null) {
            messageListPanel = new TeamMessageListPanelEx(container, rootView, anchor, false, true);
        } else {
            messageListPanel.reload(container, anchor);
        }
        initAitManager();
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null);
        // The incoming-message observer is registered here and removed in onDestroy.
        registerObservers(true);
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }

        // Without room info there is no tips text, so the join animation and gift-animation setup
        // are skipped too.
        if (mChatRequest == null) return;
        // Half a second's delay lets the list and layout settle before the join animation and the
        // screen positions below are read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendOwnJoinAnim();
                //设置群聊提示
                if (!TextUtils.isEmpty(mChatRequest.tips)) {
                    TipsTextMsg msg = new TipsTextMsg();
                    msg.msg = mChatRequest.tips;
                    // The tip is built as a P2P custom message to the own account, then made to
                    // look received from sessionId, already successful and not counted as unread;
                    // it only goes to the list panel's onMsgSend.
                    IMMessage message = MessageBuilder.createCustomMessage(NimUIKit.getAccount(), SessionTypeEnum.P2P, msg);
                    message.setDirect(MsgDirectionEnum.In);
                    message.setFromAccount(sessionId);
                    message.setStatus(MsgStatusEnum.success);
                    CustomMessageConfig config = new CustomMessageConfig();
                    config.enableUnreadCount = false;
                    message.setConfig(config);
                    messageListPanel.onMsgSend(message);
                }

                //设置礼物动画区域
                ShellAnimUtil.getInstance().setEndPoint(new int[]{DensityUtil.screenWidth - DensityUtil.dp2px(30), DensityUtil.screenHeight});
                ShellAnimUtil.getInstance().setParent((ViewGroup) rootView.findViewById(R.id.messageActivityLayout));
                // getLocationOnScreen writes the animation view's position into the array returned
                // by getControlPoint, making it the curve's control point.
                globalAnimView.getLocationOnScreen(ShellAnimUtil.getInstance().getControlPoint());
            }
        }, 500);
    }

    /**
     * Turns a red packet result into a RedPacketMsg and saves it only to local storage, with
     * notify set and unread count off, so the list can pick it up.
     */
    private void addLocalMsg(RedPacketInfo info) {
        CustomMessageConfig config = new CustomMessageConfig();
        RedPacketMsg msg = new RedPacketMsg();
        UserUpdateResp.Redpacket data = info.redpacket;
        msg.redpacketId = data.redpacketId;
        msg.description = data.description;
        msg.avatar = data.avatar;
        msg.money = data.money;
        msg.nickname = data.nickname;
        config.enableUnreadCount = false;
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.Team, null, msg, config);
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    /**
     * The presenter must exist before parseIntent and initChatControl, because initChatControl
     * immediately calls requestRoomInfo.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusManager.getInstance().register(this);
        presenter = new TeamMsgPresenter(this);
        parseIntent();
        initChatControl();
    }

    /**
     * The AitManager gets the result even when the panels are not built yet; the panels only get
     * it once both exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
        }

        if (inputPanel == null || messageListPanel == null) {
            return;
        }

        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Back is consumed in order by collapsing the input panel, then the list panel's own handling,
     * then shrinking an enlarged game pop-up; false lets the host handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (inputPanel != null && inputPanel.collapse(true)) {
            return true;
        }
        if (messageListPanel != null && messageListPanel.onBackPressed()) {
            return true;
        }

        if (gameWebPop != null && gameWebPop.isBigger) {
            gameWebPop.beSmall();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
        if (globalAnimView != null) {
            globalAnimView.initShellAnim();
        }


        // Tells the NIM SDK that this session is in the foreground; onPause resets it to
        // MSG_CHATTING_ACCOUNT_NONE.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        PageTracker.getInstance().track("av_team", null);
        // While the screen is shown, the hardware volume keys adjust the voice-call stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        if (pop_msg_view != null) {
            pop_msg_view.resetData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.getInstance().track("none", null);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);

        if (inputPanel != null) {
            inputPanel.onPause();
        }
        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
    }

    /**
     * Releases the CountDownManager singleton and removes the saved last-combo-gift key, so no
     * combo survives the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);

        if (globalAnimView != null) {
            globalAnimView.destroy();

        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        registerObservers(false);
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        if (aitManager != null) {
            aitManager.reset();
        }
        if (topMsgTimerHelper != null) {
            topMsgTimerHelper.stop();
            topMsgTimerHelper = null;
        }
        if (gameWebPop != null) {
            gameWebPop.onDestroy();
        }

        CountDownManager.getInstance().release();
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound by ButterKnife before the bound fields below are
        // used.
        rootView = inflater.inflate(R.layout.nim_team_message_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // The saved last combo gift is also cleared on creation, so each visit starts with no
        // combo.
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.LAST_COMBO_GIFT);
        // Maps the radio choice to currentMsgType (rn_placement to 2, rn_barrage to 1, anything
        // else to 0), saves it under TEAM_MSG_TYPE for the next visit and refreshes the input
        // hint.
        msgTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int currentType = 0;
                if (checkedId == R.id.rn_placement) {
                    currentType = 2;
                } else if (checkedId == R.id.rn_barrage) {
                    currentType = 1;
                }
                currentMsgType = currentType;
                PropertiesUtil.getInstance().putInt(PropertiesUtil.SpKey.TEAM_MSG_TYPE, currentMsgType);
                updateEditHint();
            }
        });
        pop_msg_view.setStart_height(180);
        // Tapping empty space in the screen closes the keyboard and emoji panel.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        return rootView;
    }

    /**
     * ************************* 消息收发 ****************************
     */

    @Override
    public boolean sendMessage(final IMMessage msg) {
        // Gift messages skip the membership gate as in sendRedPacketMessage; other blocked
        // messages may open the pay-to-send prompt.
        if (!isAllowSendMessage()) {
            if (!isGiftMsg(msg)) {
                checkIfShowFastCharge();
                return false;
            }
        }
        // Kept before the network check so a ReconnectEvent can resend it; sendMsgSuccess clears
        // it.
        sendMessage = msg;
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastHelper.show(getString(R.string.network_is_not_available));
            return false;
        }

        // The @-list is sent as JSON, or null when @-mentions are disabled.
        String content = null;
        if (aitManager != null) {
            content = CollectionUtil.toJson(aitManager.getAllAitUserInfo());
        }
        loadingDialog.setTips("发送消息中...");
        loadingDialog.showAfterTime();
        // The chosen message type (0, 1 or 2) tells the server how to deliver the text; the input
        // is cleared right after the request starts.
        presenter.sendMsgRequest(sessionId, currentMsgType, content, msg);
        inputPanel.restoreText(true);
        return true;
    }


    /**
     * The last message sent through sendMessage, held until the server confirms it.
     */
    public IMMessage sendMessage = null;

    /**
     * On reconnect, a room that never loaded (mChatRequest null) gets a retry dialog whose confirm
     * button reruns initChatControl with isReload set; a loaded room just resends any pending
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(ReconnectEvent event) {
        if (mChatRequest == null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            // The dialog is built once and reused, but its confirm listener is set again on each
            // event.
            if (commonDialog == null)
                commonDialog = new CommonDialog(getContext()).setTitleText("连接超时").setContentText("当前连接已超时，请重新连接哦~");

            commonDialog.setConfirm("重新连接", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReload = true;
                    initChatControl();
                }
            });
            if (!commonDialog.isShowing())
                commonDialog.showAt(rootView);

        } else {
            if (sendMessage != null) sendMessage(sendMessage);
        }
    }

    /**
     * Null barrage info is ignored, as are calls made before the animation view is bound.
     */
    public void addBarrageModel(BarrageInfo barrageInfo) {
        if (barrageInfo == null || globalAnimView == null) return;
        globalAnimView.addBarrageAnim(barrageInfo);
    }

    public void addGiftPrizeMsg(GiftPrizeMsg prizeInfo) {
        if (globalAnimView != null) globalAnimView.addGiftPrizeAnim(prizeInfo);
    }

    public void kickOut() {
    }

    /**
     * setComboBtnVisibility(GONE) with a pending gift sends the combo-end message and resets the
     * combo.
     */
    @Override
    public void onCountDownFinish() {
        setComboBtnVisibility(View.GONE);
    }

    @Override
    public void onCountDownTicks(long tick) {
        timeTv.setText(String.valueOf(tick));
    }

    public SessionCustomization customization;

    /**
     * Image, video and guess actions always come first, then any actions from the customization
     * are added in their own order.
     */
    public List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new GuessAction());

        if(customization != null) {
            ArrayList<BaseAction> baseActions = customization.actions;
            if (baseActions != null) {
                actions.addAll(baseActions);
            }
        }
        return actions;
    }

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Control attachments for this room are consumed here and never reach the list: a rejoin
     * notice asks for room info again, a kick-out shows its text and closes the activity. Other
     * messages are kept only if the list panel counts them as its own; kept gifts play their
     * animation and kept dice texts get a local tag.
     */
    public Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    if (messageListPanel == null) return;
                    boolean isMycoming = false;
                    List<IMMessage> msgList = new ArrayList<>();
                    for (IMMessage msg : messages) {
                        // Messages without an attachment skip the control and gift checks but
                        // still pass the session filter below.
                        if (msg != null && msg.getAttachment() != null) {
                            MsgAttachment attachment = msg.getAttachment();

                            if (attachment instanceof TeamReJoinMsg) {
                                TeamReJoinMsg reJoinMsg = (TeamReJoinMsg) attachment;
                                // The room id must match this session so notices for other rooms
                                // are ignored, and isDestroyed stops work on a screen that is
                                // going away.
                                if (sessionId.equals(reJoinMsg.msgroomid) && !isDestroyed())
                                    presenter.requestRoomInfo(sessionId, false);
                                continue;

                            } else if (attachment instanceof TeamKickOutMsg) {
                                TeamKickOutMsg kickOutMsg = (TeamKickOutMsg) attachment;
                                if (sessionId.equals(kickOutMsg.msgroomid) && !isDestroyed()) {
                                    ToastHelper.show(kickOutMsg.msg);
                                    getActivity().finish();
                                }
                                continue;
                            }

                            if (messageListPanel.isMyMessage(msg)) {
                                if (isGiftMsg(msg)) {
                                    onGiftMsg((GiftChatMsg) attachment);
                                } else if (attachment instanceof CommonTextMsg && "LIVE_DICE".equals(((CommonTextMsg) attachment).text_ext)) {
                                    // The extension map is created when absent and the tag is set
                                    // only on this message object before it goes to the list.
                                    Map<String, Object> localExtension = msg.getLocalExtension();
                                    if (localExtension == null) {
                                        localExtension = new HashMap<>();
                                    }
                                    localExtension.put("tag_dice", "tag_dice");
                                    msg.setLocalExtension(localExtension);
                                }
                            }
                        }
                        //过滤其他消息
                        if (!messageListPanel.isMyMessage(msg)) {
                            continue;
                        }

                        msgList.add(msg);
                        isMycoming = true;
                    }

                    // Called even when nothing was kept, with an empty list and isMycoming false.
                    messageListPanel.onIncomingMessage(msgList, isMycoming);
                }
            };

    /**
     * instanceof is false for a null attachment, so messages without one never count as gifts.
     */
    private boolean isGiftMsg(IMMessage msg) {
        MsgAttachment attachment = msg.getAttachment();
        return attachment != null && attachment instanceof GiftChatMsg;
    }

    /**
     * Replaced by each setTopMsg call and stopped and cleared in onDestroy.
     */
    public TopMsgTimerHelper topMsgTimerHelper;
    @BindView(R2.id.team_notify_bar_panel)
    public FrameLayout team_notify_bar_panel;

    @BindView(R2.id.timeTv)
    public TextView timeTv;
    @BindView(R2.id.btn_combo)
    public View btn_combo;

    @BindView(R2.id.iv_dice)
    public ImageView iv_dice;

    @BindView(R2.id.buttonRedPackage)
    public ImageView buttonRedPackage;

    @BindView(R2.id.globalAnimView)
    public GlobalAnimView globalAnimView;

    @BindView(R2.id.msgTypeGroup)
    public RadioGroup msgTypeGroup;

    /**
     * With no pending gift the button is always hidden. Showing it restarts the combo count from
     * the gift's multi_amount and loads its icon. Hiding it sends the combo-end message, forgets
     * the gift and resets combo to 1.
     */
    private void setComboBtnVisibility(int visibility) {
        if (lastComboGift == null) {
            btn_combo.setVisibility(View.GONE);
        } else {
            if (visibility == View.VISIBLE) {
                combo = lastComboGift.multi_amount;
                ImageLoader2.load(lastComboGift.info.gift.icon, giftIv);
            } else {
                NimCustomMsgManager.sendComboEndMsg(lastComboGift);
                lastComboGift = null;
                combo = 1;
            }
            btn_combo.setVisibility(visibility);
        }
    }

    @BindView(R2.id.groupIcon)
    public ImageView giftIv;


    /**
     * The current combo count; 1 when no combo is running.
     */
    public int combo = 1;

    @BindView(R2.id.pop_msg_view)
    public PopNewMsgView pop_msg_view;

    public GiftChatMsg lastComboGift;
    /**
     * Passed to the customization's gift dialog; onGiftDismiss with the gift that was sent starts
     * the countdown listener and shows the combo button, while the other two callbacks do nothing
     * and report zero spend.
     */
    public GiftShopListener optionListener = new GiftShopListener() {
        @Override
        public void onSendGiftMsg(GiftChatMsg msg) {
        }

        @Override
        public void onGiftDismiss(GiftChatMsg msg) {
            //开始显示连击按钮和倒计时
            CountDownManager.getInstance().register(NewTeamMessageFragment.this);
            lastComboGift = msg;
            setComboBtnVisibility(View.VISIBLE);
        }

        @Override
        public int getSpend() {
            return 0;
        }
    };

    /**
     * Checks and updates the locally stored wallet, not the server. With a balance of 100, a price
     * of 30 and combo 1, the balance is saved as 70, combo and multi_amount become 2, the gift is
     * sent again and the countdown restarts. With a balance of 20, the fast-charge list opens and
     * nothing is sent.
     */
    private void sendGift() {
        if (lastComboGift == null) return;
        WalletAccount localAccount = WalletManager.getAccount();
        int balance = localAccount.balance;
        int gold_cost = lastComboGift.info.gift.price;
        if (balance < gold_cost) {
            FastChargeUtils.getInstance().showFastChargeListDialog(getActivity().getString(com.syteza.apppublicmodule.R.string.gold_not_enough), "sendgift", "room");
            return;
        }
        localAccount.balance = balance - gold_cost;
        WalletManager.saveAccount(localAccount);
        combo++;
        lastComboGift.multi_amount = combo;
        NimCustomMsgManager.sendGiftMsg(lastComboGift, "room", SessionTypeEnum.Team);
        // Restarting the countdown on each click keeps the combo button up while the user keeps
        // tapping.
        CountDownManager.getInstance().start();
    }

    //显示打赏弹窗
    public void showGiftDialog(MsgUserInfo targetInfo, View view, GiftChatMsg msg) {
        if (customization != null) {
            if (customization.onSendGiftButtonClickListener != null) {
                customization.onSendGiftButtonClickListener.onClick(getActivity(), sessionId, msg, targetInfo, optionListener);
            }
            CountDownManager.getInstance().unregister(this);
            setComboBtnVisibility(View.GONE);

        }
    }

    public CallUserInfo ownInfo;
    public GameWebPop gameWebPop;

    @OnClick({R2.id.btn_send_gift, R2.id.btn_combo, R2.id.iv_dice, R2.id.buttonRedPackage, R2.id.iv_fish})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_gift) {
            showGiftDialog(null, view, lastComboGift);
        } else if (view.getId() == R.id.buttonRedPackage) {
            // Without room info the red packet dialog gets a null bundle and none of the room's
            // tip texts.
            Bundle bundle = null;
            if (mChatRequest != null) {
                bundle = new Bundle();
                bundle.putString("roomId", sessionId);
                bundle.putString("coin_tip", mChatRequest.coinTip);
                bundle.putString("num_tip", mChatRequest.numTip);
                bundle.putString("content_tip", mChatRequest.contentTip);
                bundle.putString("content_tip", mChatRequest.contentTip);
                bundle.putString("redpack_num_double", mChatRequest.redpackNumDouble);
                bundle.putString("redpack_num_describe", mChatRequest.redpackNumDescribe);
                bundle.putString("redpack_num_default_describe", mChatRequest.redpackNumDefaultDescribe);
            }
            SendRedPacketDialog.start(getActivity(), bundle, new BaseDialogFragment.OnDialogResultListener() {
                @Override
                public void onDialogResult(int resultCode, Intent data) {
                    // Only a result carrying a serialized "data" extra becomes a local red packet
                    // message; the result code is not checked.
                    if (data != null &&  data.getSerializableExtra("data") != null) addLocalMsg((RedPacketInfo) data.getSerializableExtra("data"));
                }
            });
        } else if (view.getId() == R.id.btn_combo) {
            sendGift();
        } else if (view.getId() == R.id.iv_dice) {
            // The dice button is disabled and dimmed until sendDiceMsgSuccess or sendDiceMsgFail
            // restores it; the request uses message type 3 with no message or @-list.
            iv_dice.setClickable(false);
            iv_dice.setAlpha(0.5f);
            presenter.sendMsgRequest(sessionId, 3, null, null);
        } else if (view.getId() == R.id.iv_fish) {
            hideKeyboard(view);
            // The game pop-up is reused unless destroyed. It is added at full size.
            if (gameWebPop != null && !gameWebPop.isDestroy()) {
                gameWebPop.shown();
            } else {
                gameWebPop = new GameWebPop(getContext());
                ((ViewGroup) rootView.findViewById(R.id.messageActivityLayout)).addView(gameWebPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The large game height is the screen height minus 106dp and the status bar; for
                // example 2340 − 318 − 90 = 1932px at 3x density with a 90px status bar.
                gameWebPop.setBig_game_height(ScreenUtil.getScreenHeight(getContext()) - ScreenUtil.dpToPx(getContext(), 106) - ScreenUtil.getStatusBarHeight(getContext()));
                gameWebPop.shown();
            }
        }
    }

    public void refreshMessageList() {
        if (messageListPanel != null) {
            messageListPanel.refreshMessageList();
        }
    }

    public TeamMsgPresenter presenter;
    public ChatRequest mChatRequest;
    public CommonDialog commonDialog;
    public LoadingDialog loadingDialog;

    /**
     * The button list from the server is preferred; a lone button is wrapped into a one-item list.
     * The dialog is shown only when a main-module bridge is registered.
     */
    @Override
    public void showChatHintDialog(SendMsgInfo sendMsgInfo) {
        final ErrorDialogInfo info = new ErrorDialogInfo();
        info.content = sendMsgInfo.content;
        info.status = sendMsgInfo.status;
        if (sendMsgInfo.buttons != null && !sendMsgInfo.buttons.isEmpty()) {
            info.buttons = sendMsgInfo.buttons;
        } else if (sendMsgInfo.button != null) {
            List<ButtonInfo> buttonInfoList = new ArrayList<>();
            buttonInfoList.add(sendMsgInfo.button);
            info.buttons = buttonInfoList;
        }
        final MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
        if (bridge != null) {
            bridge.showError207Dialog(getActivity(), info);
        }
    }

    /**
     * Reached only after the server accepted the request; the message is then sent over NIM, shown
     * in the list, and the @-mentions used for it are cleared.
     */
    @Override
    public void sendMsgRequestSuccess(IMMessage sessionMsg) {
        presenter.sendMsgByNim(sessionMsg);
        messageListPanel.onMsgSend(sessionMsg);
        if (aitManager != null) {
            aitManager.reset();
        }

    }

    /**
     * Turns off the loading dialog's show flag and dismisses it if visible; sendMessage is kept so
     * a reconnect can resend it.
     */
    @Override
    public void sendMsgFaild() {
        loadingDialog.setShow(false);
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void sendMsgSuccess() {
        sendMessage = null;
        loadingDialog.setShow(false);
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public boolean isReload = false;

    /**
     * Being on the other side's blacklist is treated as a silent drop: the message is marked
     * successful and a local tip is saved without unread count. Other error codes change nothing.
     */
    @Override
    public void sendFailWithBlackList(int code, IMMessage msg) {
        if (messageListPanel == null) {
            return;
        }
        // 如果被对方拉入黑名单，变成drop行为。不显示，也不用发送通知给对方，自己在自己的界面表现为发送成功，对方看不到这条消息。
        if (code == ResponseCode.RES_IN_BLACK_LIST) {
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            messageListPanel.refreshMessageList();
            // 同时，本地插入被对方拉黑的tip
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getActivity().getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }


    /**
     * The presenter asks for the message to be shown locally only, so it is added to the list
     * without a NIM send, and the input and @-mentions are cleared.
     */
    @Override
    public void showAsLocalMsg(IMMessage sessionMsg) {
        inputPanel.restoreText(true);
        messageListPanel.onMsgSend(sessionMsg);

        if (aitManager != null) {
            aitManager.reset();

        }
    }

    @Override
    public void onTipMsg(final String msg) {
        ToastHelper.show(msg);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onTipMsg(int msg) {
        ToastHelper.showRes(msg);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Builds a fresh loading dialog on every call, including reconnects, then requests room info
     * with the first-load flag; joinImRoomSuccess later dismisses the dialog and builds the list.
     */
    private void initChatControl() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setTips("初始化聊天室...");

        loadingDialog.show();
        //        获取房间状态
        presenter.requestRoomInfo(sessionId, true);
    }

    /**
     * The saved message type is restored here; checking a radio button fires the group listener,
     * which saves the type and updates the hint. Type 0 leaves the group unchanged.
     */
    @Override
    public void requestRoomInfoSuccess(ChatRequest chatReq) {
        if (isReload) ToastHelper.show("重新连接成功!");
        mChatRequest = chatReq;
        currentMsgType = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.TEAM_MSG_TYPE, 0);
        int checkId = 0;
        if (currentMsgType == 2) checkId = R.id.rn_placement;
        if (currentMsgType == 1) checkId = R.id.rn_barrage;
        if (checkId != 0) msgTypeGroup.check(checkId);
        //置顶消息
        if (chatReq.topMsgWrapper != null && chatReq.topMsgWrapper.topMsg != null && getActivity() != null) {
            final ChatTopInfo topMsgInfo = chatReq.topMsgWrapper.topMsg;
            if (topMsgInfo != null && topMsgInfo.duration > 1) {
                setTopMsg(topMsgInfo, false);
            }
        }
    }

    /**
     * Picks the placement hint for type 2, the barrage hint for type 1, and otherwise the normal
     * input hint.
     */
    private void updateEditHint() {
        if (mChatRequest == null || inputPanel == null) return;
        String edhint = mChatRequest.inputHint;
        if (currentMsgType == 2) {
            edhint = mChatRequest.placementHint;
        } else if (currentMsgType == 1) {
            edhint = mChatRequest.barrageHint;
        }
        inputPanel.setEDHint(edhint);
    }

    /**
     * Puts the typed text back into the input after the server refused the request.
     */
    @Override
    public void sendMsgRequestFail() {
        inputPanel.restoreText(true);
    }

    // 骰子请求结束（成功或失败）后按钮恢复可点
    @Override
    public void sendDiceMsgSuccess() {
        iv_dice.setClickable(true);
        iv_dice.setAlpha(1f);
    }

    /**
     * Failure restores the dice button the same way as success.
     */
    @Override
    public void sendDiceMsgFail() {
        sendDiceMsgSuccess();
    }

    /**
     * The 50ms delay puts initViewData after the current callback finishes.
     */
    @Override
    public void joinImRoomSuccess() {
        if (loadingDialog != null) loadingDialog.dismiss();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initViewData();
            }
        }, 50);
    }

    /**
     * Retry calls joinRoom again with the same isActive flag behind the loading dialog; cancel
     * closes the activity.
     */
    public void joinErrorHintDialog(String msg, boolean isActive) {
        final HintDialog hintDialog = new HintDialog(getActivity());
        hintDialog.setContent(msg).setOption(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                presenter.joinRoom(sessionId, isActive);
                hintDialog.disMiss();

            }
        }, "重新加入")
                .setCancel(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintDialog.disMiss();
                        getActivity().finish();
                    }
                }, "取消").show();
    }

    @Override
    public void joinImRoomTimeOut(boolean isActive) {
        if (loadingDialog != null) loadingDialog.dismiss();
        joinErrorHintDialog("进入大厅超时,", isActive);
    }

    public void joinRoom(TeamJoinMsg msg) {
        if (globalAnimView != null) {
            globalAnimView.joinRoomAnim(msg);
        }
    }

    /**
     * Any running timer is stopped first, so only one banner timer ends the panel. isShow false
     * times the banner by msg.duration, true uses the helper's default; the panel then holds only
     * the new banner.
     */
    public void setTopMsg(ChatTopInfo msg, boolean isShow) {
        if (topMsgTimerHelper != null) {
            topMsgTimerHelper.stop();
            topMsgTimerHelper = null;
        }

        if (!isShow) topMsgTimerHelper = new TopMsgTimerHelper(msg.duration);
        else topMsgTimerHelper = new TopMsgTimerHelper();
        topMsgTimerHelper.start(this);
        team_notify_bar_panel.removeAllViews();
        TeamTopMsgView teamTopMsgView = new TeamTopMsgView(getActivity());
        teamTopMsgView.setData(msg);
        team_notify_bar_panel.addView(teamTopMsgView);
    }


    /**
     * Clears the banner once the timer reports it has finished.
     */
    @Override
    public void onTopTimerFinish() {
        if (team_notify_bar_panel != null) team_notify_bar_panel.removeAllViews();
    }

    /**
     * Acts only when the room info says sending is not allowed (allowed == 0): with a button it
     * shows the hint dialog, otherwise the fast-charge list with the server's text.
     */
    private void checkIfShowFastCharge() {
        if (mChatRequest != null && mChatRequest.sendMsgInfo != null && mChatRequest.sendMsgInfo.allowed == 0) {
            if (mChatRequest.sendMsgInfo.button != null)
                showChatHintDialog(mChatRequest.sendMsgInfo);
            else
                FastChargeUtils.getInstance().showFastChargeListDialog(mChatRequest.sendMsgInfo.content, "putpackets", "room");
        }
    }

    /**
     * New barrage and placement hints are stored and applied only once room info exists.
     */
    @Override
    public void sendMsgHint(MsgHintInfo hint) {
        if (hint == null) return;
        if (mChatRequest != null) {
            mChatRequest.barrageHint = hint.barrageHint;
            mChatRequest.placementHint = hint.placementHint;
            updateEditHint();
        }
    }

    /**
     * Wraps the sender's details into a RecentInfo and adds it to the pop-up message view.
     */
    public void showNewMsgTip(String avatar, String name, int unreadCount, String account) {
        RecentInfo recentInfo = new RecentInfo(avatar, name, unreadCount, account);
        pop_msg_view.addNewMessage(recentInfo);
    }

    // 未读数最多显示 99
    public String unreadCountShowRule(int unreadCount) {
        return String.valueOf(Math.min(unreadCount, 99));
    }

    /**
     * 0 when neither special radio is checked, 1 for rn_barrage, 2 for rn_placement; restored from
     * preferences when room info arrives.
     */
    public  int currentMsgType = 0;

    /**
     * The animation plays only when the gift info, its extra, gift and target user are all present
     * and the user's own info was loaded.
     */
    public void onGiftMsg(GiftChatMsg msg) {
        if (msg == null || msg.info == null || msg.info.extra == null || ownInfo == null)
            return;
        if (msg.info.gift == null || msg.info.toUser == null) return;
        globalAnimView.showGiftAnim(msg);
    }


    /**
     * The own join animation is shown only at level 6 or above, judged by extraLevel when userType
     * is 1 and by level otherwise. For example, userType 0 with level 5 shows nothing, while level
     * 7 shows it with level "7".
     */
    private void sendOwnJoinAnim() {
        if (ownInfo == null) return;
        final TeamJoinMsg msg = new TeamJoinMsg();
        JoinUserInfo joinInfo = new JoinUserInfo();
        if (ownInfo.userType == 1) {
            if (ownInfo.extraLevel == null || ownInfo.extraLevel.value < 6) return;
            joinInfo.extraLevel = String.valueOf(ownInfo.extraLevel.value);
        } else {
            if (ownInfo.level == null || ownInfo.level.value < 6) return;
        }
        if (ownInfo.level != null) joinInfo.level = String.valueOf(ownInfo.level.value);

        joinInfo.userId = ownInfo.userid;
        joinInfo.nickname = ownInfo.nickname;
        joinInfo.userType = ownInfo.userType;
        msg.userinfo = joinInfo;
        joinRoom(msg);
    }

    /**
     * Team-member mentions use sessionId only for Team sessions; the manager watches the input
     * text and reports changes back to the panel.
     */
    private void initAitManager() {
        UIKitOptions uiOptions = NimUIKitImpl.getOptions();
        if (uiOptions.aitEnable) {
            aitManager = new AitManager(getContext(), uiOptions.aitTeamMember && sessionType == SessionTypeEnum.Team ? sessionId : null, uiOptions.aitIMRobot);
            inputPanel.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(inputPanel);
        }
    }

}
