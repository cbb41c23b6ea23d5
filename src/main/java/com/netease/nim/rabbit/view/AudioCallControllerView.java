/*
 * Drives the on-screen controls of a one-to-one audio call. setCallConfig fills in the peer's
 * profile, and onUserJoin starts the chronometer. Each chronometer tick then recomputes the coin
 * spend and points and rotates the guard and intimacy panels. Button clicks toggle speaker and
 * mute, send text or dice messages, end the call, or open the gift shop; a sent gift arms a combo
 * button whose countdown ends the combo. Incoming custom messages are routed by type to the chat
 * list, the gift, prize and barrage animations, the intimacy score or the shell badge, while
 * keyboard callbacks move the input bar and message list.
 */
package com.netease.nim.rabbit.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.netease.nim.demo.R2;
import com.netease.nim.demo.avchat.AvChatMsgAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.presenter.AvCallNimPresenter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.syteza.apppublicmodule.FastChargeUtils;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.common.ui.imageview.HeadImageView;
import com.syteza.nim.uikit.common.util.sys.TimeUtil;
import com.syteza.nim.uikit.rabbit.GiftShopListener;
import com.syteza.nim.uikit.rabbit.GlobalAnimView;
import com.syteza.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateShellMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateguardscoreMsg;
import com.syteza.nim.uikit.rabbit.guard.GuardUtils;

import base.model.data.icon.IconManager;
import common.base.lib.util.image.ImageLoader2;
import common.base.core.utils.CountDownManager;
import common.base.lib.util.ClickFilter;
import common.base.lib.util.IconLoader;
import common.base.lib.util.DensityUtil;
import common.base.lib.util.SoftKeyBoardUtil;
import common.model.lib.repository.WalletManager;
import app.data.model.WalletAccount;
import app.modellib.data.model.entity.CallUserInfo;
import graphics.transform.shape.circle.CircleTransform;

import java.util.Arrays;
import java.util.List;

public class AudioCallControllerView extends BaseControllerView implements Chronometer.OnChronometerTickListener
                                       , CountDownManager.CountDownListener, VideoCallSurfaceView.DefTouch, SoftKeyBoardUtil.KeyBoardListener {
    /**
     * Only messages whose cmd is in this list are added to the chat list in onNewNotification;
     * other messages only trigger animations or panel updates.
     */
    public List<String> showMsgType = Arrays.asList("live_notice", "videotext", "gift");
    @BindView(R2.id.view_head)
    public HeadImageView ivHead;
    @BindView(R2.id.tv_tuhao_label)
    public TextView tvTuhaoLabel;
    @BindView(R2.id.iv_level_label)
    public ImageView ivLevelLabel;
    @BindView(R2.id.ll_level_label)
    public LinearLayout llLevelLabel;
    @BindView(R2.id.ll_leve_label)
    public LinearLayout llLabel;
    @BindView(R2.id.ll_flag_label)
    public LinearLayout flagLabelLayout;
    @BindView(R2.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R2.id.ll_charm_level)
    public LinearLayout charmLayout;
    @BindView(R2.id.tv_charm_level)
    public TextView tvCharm;
    @BindView(R2.id.edit_input)
    public EditText etInput;
    @BindView(R2.id.tv_find_count)
    public TextView tvDesc;
    @BindView(R2.id.tv_guard)
    public TextView tvGuard;
    @BindView(R2.id.btn_speaker)
    public ImageView btnSpeaker;
    @BindView(R2.id.btn_mute)
    public ImageView btnMute;
    @BindView(R2.id.iv_bg_head)
    public ImageView bgHead;
    @BindView(R2.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R2.id.rv_avmsg)
    public RecyclerView rvMsg;
    @BindView(R2.id.iv_guard)
    public ImageView ivGuard;
    @BindView(R2.id.iv_intimacy)
    public ImageView ivIntimacy;
    @BindView(R2.id.vGlobAnim)
    public GlobalAnimView vGlobAnim;
    @BindView(R2.id.ll_intimacy)
    public LinearLayout llIntimacy;
    @BindView(R2.id.chronometer)
    public Chronometer avchatVideoTime;
    @BindView(R2.id.tv_guard_desc)
    public TextView tvIntimacyDesc;
    @BindView(R2.id.inputBar)
    public LinearLayout inputBar;
    @BindView(R2.id.functionBar)
    public RelativeLayout functionBar;
    @BindView(R2.id.btn_combo)
    public View btn_combo;
    @BindView(R2.id.iv_gift)
    public ImageView giftIv;
    @BindView(R2.id.tv_countdown)
    public TextView timeTv;
    @BindView(R2.id.tv_jifen)
    public TextView tvJifen;
    @BindView(R2.id.ivshell)
    public ImageView ivShell;
    @BindView(R2.id.tv_shell)
    public TextView tvShell;
    @BindView(R2.id.ll_shell)
    public LinearLayout llShell;
    /**
     * Set in setCallConfig; true only when the join info carries a guardian whose guardStatus is
     * 1.
     */
    public boolean isGuard = false;
    public Guardian guardian;
    public AvChatMsgAdapter chatMsgAdapter;
    /**
     * Selects the panel refreshGuardView shows: 0 is the guard panel, any other value is the
     * intimacy panel.
     */
    public int showType = 0;
    /**
     * Decremented in refreshGuardView by the interval passed in, and shown through
     * TimeUtil.secToTime as remaining free time.
     */
    public long freeCall = 0L;
    /**
     * Counts chronometer ticks. setGuardIntimacyCarousel uses it to switch panels and resets it at
     * each switch.
     */
    public int tempInterval = 0;
    public boolean muteAudio = false;
    public boolean muteSpeaker = false;
    /**
     * Starts as joinInfo.price in setCallConfig, is recomputed on every tick, and is handed to the
     * gift shop through getSpend.
     */
    public int spend;

    /**
     * The gift that the combo button resends. Cleared to null, with a combo-end message sent,
     * whenever the combo button is hidden.
     */
    public GiftChatMsg lastComboGift;
    public int combo;//New combo
    public SoftKeyBoardUtil softKeyBoardUtil;

    /**
     * Callback given to the gift shop. A dismissed shop arms the combo countdown and button with
     * the chosen gift, and a sent gift is echoed into the local list and animation.
     */
    public GiftShopListener giftShopListener = new GiftShopListener() {
        @Override
        public int getSpend() {
            Log.e("GiftShopListener spend",""+spend);
            return spend;
        }

        @Override
        public void onGiftDismiss(GiftChatMsg msg) {

            // Registering makes onCountDownTicks and onCountDownFinish fire, and
            // setComboBtnVisibility(VISIBLE) then resumes combo from the gift's multi_amount.
            CountDownManager.getInstance().register(AudioCallControllerView.this);
            lastComboGift = msg;
            setComboBtnVisibility(View.VISIBLE);
        }

        @Override
        public void onSendGiftMsg(GiftChatMsg msg) {

            if (msg == null) {
                return;
            }

            lastComboGift = msg;
            addMsgData(lastComboGift);
            showGiftMsgAnim(lastComboGift);
        }
    };


    public AudioCallControllerView(@NonNull Context context) {
        super(context);
    }

    public AudioCallControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioCallControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_audio_call_control;
    }

    @Override
    public void setpresenter(AvCallNimPresenter presenter) {

    }

    @Override
    public void hideInputMethod() {
        // Hides the soft keyboard opened for etInput, using that field's window token.
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }
    @Override
    public void init() {
        super.init();
        // Mute state is read from the SDK, but the speaker is forced on, so muteSpeaker starts
        // false. Each button's selected state mirrors its "muted" flag.
        muteAudio = AVChatManager.getInstance().isLocalAudioMuted();
        AVChatManager.getInstance().setSpeaker(true);
        muteSpeaker = false;
        AVChatManager.getInstance().selectAudioDevice(0);
        btnSpeaker.setSelected(muteSpeaker);
        btnMute.setSelected(muteAudio);
        //Message display
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvMsg.setLayoutManager(manager);
        chatMsgAdapter = new AvChatMsgAdapter(getContext());
        rvMsg.setAdapter(chatMsgAdapter);
        //initialize shell animation resources
        vGlobAnim.initShellAnim();
        //keyboard state listener
        softKeyBoardUtil = new SoftKeyBoardUtil((Activity) getContext());
        softKeyBoardUtil.setListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the timer and detaches the keyboard listener so neither calls back into a view
        // that has left the window, then drops the control callback.
        super.onDetachedFromWindow();
        if(avchatVideoTime!=null)
            avchatVideoTime.stop();
        if(softKeyBoardUtil!=null)
            softKeyBoardUtil.setListener(null);
        controlCallback= null;
    }

    @Override
    public void onUserJoin(String account) {
        // start call timing
        if(avchatVideoTime==null)
            return;
        // The tick listener is attached only once the peer joins, and the base is reset to now, so
        // all billing and points count from this moment rather than from dialing.
        avchatVideoTime.setOnChronometerTickListener(this);
        avchatVideoTime.setBase(SystemClock.elapsedRealtime());
        avchatVideoTime.start();
    }

    @Override
    public void onCallEstablished() {

    }

    @OnClick({R2.id.btn_msg, R2.id.btn_gift, R2.id.btn_speaker, R2.id.btn_endcall, R2.id.btn_mute
            , R2.id.btn_combo, R2.id.btn_send, R2.id.btn_dice, R2.id.ll_guard})
    public void onClick(View v) {
        int id = v.getId();
        // The combo button is handled before the fast-click filter, so rapid repeated taps each
        // send one more gift.
        if(id == R.id.btn_combo){
            sendGift();
            return;
        }
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (id == R.id.btn_msg) {
            // display input
            showMsgInput();
        } else if (id == R.id.btn_speaker) {
            // The local flag flips together with the controller toggle, so the selected state
            // keeps showing the new muted state.
            muteSpeaker = !muteSpeaker;
            btnSpeaker.setSelected(muteSpeaker);
            AvController.getInstance().toggleSpeaker();
        } else if (id == R.id.btn_mute) {
            muteAudio = !muteAudio;
            btnMute.setSelected(muteAudio);
            AvController.getInstance().toggleMute();
        } else if (id == R.id.btn_gift) {
            // gift
            SessionCustomization customization = SessionHelper.getAvChatCustomization();
            if(customization !=null && customization.onSendGiftButtonClickListener!=null){
                customization.onSendGiftButtonClickListener.onClick(getContext(),
                        callConfig.otherUserInfo.userid,lastComboGift, MsgUserInfo.from(callConfig.otherUserInfo), giftShopListener);
                CountDownManager.getInstance().unregister(this);
                setComboBtnVisibility(View.GONE);
            }
        } else if (id == R.id.btn_send) {
            // Empty text is ignored. The message is echoed into the local list and the input is
            // cleared only when both user infos are present and the message was sent.
            String content = etInput.getText().toString();
            if("".equals(content))
                return;
            if(callConfig!=null && callConfig.otherUserInfo!=null && callConfig.mUserInfo!=null){
                BaseCustomMsg message = NimCustomMsgManager.sendVideoTextMessage(callConfig.otherUserInfo.userid,content,callConfig.mUserInfo);
                addMsgData(message);
                etInput.getText().clear();
            }
        } else if (id == R.id.btn_endcall) {//end call
            if(controlCallback!=null)
                controlCallback.closeActivity();
        }else if (id == R.id.ll_guard) {
            // Guard conditions are requested only when the user is not already a guard, and the
            // request uses the local user's id.
            if(!isGuard && callConfig.otherUserInfo!=null) {
                GuardUtils.requestGuardCondition((Activity) getContext(), callConfig.mUserInfo.userid);
                }
            }else if(id==R.id.btn_dice) {
            controlCallback.getDice();
        }

    }


    /**
     * Swaps the function bar for the input bar and opens the keyboard. keyBoardHide reverses the
     * swap when the keyboard closes.
     */
    private void showMsgInput() {
        etInput.requestFocus();
        inputBar.setVisibility(View.VISIBLE);
        functionBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    /**
     * Timing
     *
     * @param chronometer call timer
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // time is elapsed milliseconds since the call base was set. tenthMinutes divides it by 6000,
        // so 120000 ms gives tenthMinutes = 20.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        int tenthMinutes = (int) (time / 60 / 100);
        // Coins are billed per started minute: time/60 is integer division, then dividing by 1000
        // and rounding up gives whole minutes. For example, 90000 ms gives 1500, then 1.5, then 2,
        // so spend is twice the price; 1000 ms gives 16, then 0.016, then 1.
        if (callConfig != null) {
            //payment confirmation
            if (callConfig.joinInfo != null) {
                // gold coins
                spend = callConfig.joinInfo.price * (int) Math.ceil(Math.ceil(time / 60) / 1000);
            }
            // points
            int point = tenthMinutes * callConfig.mUserInfo.pointRate / 10;
            if (point > 0)
                tvJifen.setText(getContext().getString(R.string.format_jifen,String.valueOf(point)));
        }
        if(controlCallback!=null){
            controlCallback.countTime();
        }

        tempInterval++;
        // A guard with free time left, or any non-guard, follows the guard/intimacy carousel. A
        // guard whose remaining time is used up is pinned to the intimacy panel on every tick, and
        // tempInterval is not reset on that path.
        if (guardian != null && isGuard) {
            if (guardian.remainTime > 0) {
                setGuardIntimacyCarousel();
            } else {
                showType = 1;
                refreshGuardView(tempInterval, false);
            }
        } else {
            setGuardIntimacyCarousel();
        }
    }
    /**
     * Shows the guard panel (showType 0) or the intimacy panel. isCarousel marks calls from the
     * carousel, which always swap panels; the pinned call only swaps when the wrong panel is
     * visible.
     */
    private void refreshGuardView(int interval, boolean isCarousel) {
        // guard mode
        if (showType == 0) {
            // The guard icon and the free-time countdown reflect isGuard, and freeCall is reduced
            // by interval on every refresh of this panel, even while it is already showing.
            ivGuard.setImageResource(isGuard ? com.netease.nim.demo.R.drawable.avchat_guard : com.netease.nim.demo.R.drawable.avchat_guard_n);
            tvDesc.setVisibility(isGuard ? View.VISIBLE : View.GONE);
            freeCall -= interval;
            tvDesc.setText(String.valueOf(TimeUtil.secToTime((int) freeCall)));

            // Switching to the guard panel always hides the intimacy panel first, because llGuard
            // is already known to be GONE inside this block.
            if (llGuard.getVisibility() == View.GONE) {
                // intimacy
                if (isCarousel) {
                    llIntimacy.setVisibility(View.GONE);
                } else {
                    if (llGuard.getVisibility() == View.GONE) {
                        llIntimacy.setVisibility(View.GONE);
                    } else if (llIntimacy.getVisibility() == View.VISIBLE) {
                        llIntimacy.setVisibility(View.GONE);
                    }
                }
                llGuard.setVisibility(View.VISIBLE);
            }
        } else {
            // The intimacy score is refreshed from the guardian before the panel is shown, and is
            // left unchanged when there is no guardian.
            if (guardian != null)
                tvIntimacyDesc.setText(String.valueOf(guardian.guardscore));

            if (isCarousel) {
                llGuard.setVisibility(View.GONE);
                llIntimacy.setVisibility(View.VISIBLE);
            } else {
                if (llGuard.getVisibility() == View.VISIBLE) {
                    llGuard.setVisibility(View.GONE);
                    llIntimacy.setVisibility(View.VISIBLE);
                } else if (llIntimacy.getVisibility() == View.GONE) {
                    llIntimacy.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * While showType is 0, every tick refreshes the guard panel with interval 1, so freeCall drops
     * one second per tick. At the 30th tick the panel flips to intimacy and the counter restarts.
     */
    private void setGuardIntimacyCarousel() {
        if (showType == 0) {
            if (tempInterval == 30) {
                showType = 1;
                tempInterval = 0;
            }
            refreshGuardView(1, true);
        } else {
            // After 15 intimacy ticks, the guard panel returns with interval 15, so freeCall
            // catches up the seconds that passed while intimacy was shown. Only then is the
            // counter reset.
            if (tempInterval == 15) {
                showType = 0;
                refreshGuardView(tempInterval, true);
                tempInterval = 0;
            }
        }
    }
    /**
     * Give a gift
     */
    private void sendGift() {
        // Resending needs a prior gift. The balance is checked against the gift price, and a
        // shortfall opens the quick-charge dialog instead of sending.
        if(lastComboGift==null)
            return;
        WalletAccount walletAccount = WalletManager.getAccount();
        int currGold = walletAccount.balance;
        int price = lastComboGift.info.gift.price;
        if (currGold < price) {
            FastChargeUtils.getInstance().showFastChargeListDialog(getContext().getString(com.syteza.apppublicmodule.R.string.gold_not_enough)
                    , "sendgift","call");
            return;
        }

        // The balance is deducted and saved locally before sending. For example, a balance of 100
        // with a price of 30 saves 70.
        walletAccount.balance = currGold - price;
        WalletManager.saveAccount(walletAccount);

        // combo continues from the multi_amount captured when the button was shown, so each tap
        // sends the next count. For example, multi_amount 1 becomes 2.
        combo++;
        lastComboGift.multi_amount = combo;
        NimCustomMsgManager.sendGiftMsg(lastComboGift, "call",SessionTypeEnum.P2P);
        // Restarting the countdown keeps the combo button alive for another full period after each
        // send.
        CountDownManager.getInstance().start();
        //send the message to yourself
        addMsgData(lastComboGift);
        showGiftMsgAnim(lastComboGift);
    }
    private void showGiftMsgAnim(GiftChatMsg info) {
        if (vGlobAnim == null){
            return;
        }
        vGlobAnim.showGiftAnim(info);
    }

    /**
     * shell anim refresh
     */
    private void updateShell(final ChatShellInfo info) {
        // A missing shell or shell icon hides the badge. Otherwise tapping the badge passes
        // info.target to the main module bridge, when one is registered.
        if (llShell == null)
            return;
        if (info == null || info.icon == null) {
            llShell.setVisibility(GONE);
            return;
        }
        llShell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainModuleBridge mainBridge = MainModuleBridgeManager.getBridge();
                if (mainBridge != null) {
                    mainBridge.setInternalTag((Activity) getContext(), info.target);
                }
            }
        });
        tvShell.setText(info.name);
        IconInfo iInfo = IconManager.getInstance().getIconInfo(info.icon);
        ViewGroup.LayoutParams lp = ivShell.getLayoutParams();
        // Keeps the icon's aspect ratio at a 14 dp height; multiplication comes before division to
        // limit integer truncation. For example, a 60×20 icon at 42 px height gives a width of 60
        // × 42 / 20 = 126 px.
        lp.width = iInfo.width * DensityUtil.dp2px(14.0F) / iInfo.height;
        lp.height = DensityUtil.dp2px(14.0F);
        ivShell.setLayoutParams(lp);
        ImageLoader2.load(iInfo.url, ivShell);
        llShell.setVisibility(VISIBLE);
    }

    @Override
    public void onActivityResume() {
        // Shell animation resources are set up again on every resume, after the first setup in
        // init.
        if (vGlobAnim != null) {
            vGlobAnim.initShellAnim();
        }
    }

    @Override
    public void onActivityStop() {

    }

    /**
     * Setting CallConfig({@link AvCallConfig})
     */
    @Override
    public void setCallConfig(AvCallConfig callConfig) {
        // The parent stores the config first, and a null config leaves the view unchanged.
        super.setCallConfig(callConfig);
        if (callConfig == null)
            return;
        CallUserInfo userInfo = callConfig.otherUserInfo;
        if (callConfig.joinInfo != null) {
            // spend starts at one unit of price until the first tick recomputes it.
            spend = callConfig.joinInfo.price;
            guardian = callConfig.joinInfo.guardian;
            isGuard = guardian != null && guardian.guardStatus == 1;
            if (guardian != null) {
                updateShell(guardian.shellInfo);
            }
        }
        tvNickname.setText(userInfo.nickname);
        if(userInfo.charm != null){
            tvCharm.setText(getContext().getString(R.string.format_level,userInfo.charm.level));
            charmLayout.setVisibility(View.VISIBLE);
        }
        if(userInfo.tuhao != null){
            tvTuhaoLabel.setVisibility(View.VISIBLE);
            // Guards see the tuhao icon with a bare level number, shown only when the icon is
            // non-empty. Non-guards see only the formatted level text.
            if(isGuard) {
                if(!TextUtils.isEmpty(userInfo.tuhao.icon)){
                    IconLoader.loadIcon(userInfo.tuhao.icon,ivLevelLabel);
                    tvTuhaoLabel.setText(String.valueOf(userInfo.tuhao.level));
                    llLevelLabel.setVisibility(View.VISIBLE);
                }
            }else {
                tvTuhaoLabel.setText(getContext().getString(R.string.format_level,userInfo.tuhao.level));
            }

        }
        tvGuard.setVisibility(isGuard ? View.VISIBLE : View.GONE);
        // The same avatar is loaded twice: circle-cropped into the background image and unchanged
        // into the head view.
        ImageLoader2.load(userInfo.avatar, bgHead, new CircleTransform());
        ImageLoader2.load(userInfo.avatar, ivHead);
    }

    /**
     * New message received
     */
    @Override
    public void onNewNotification(BaseCustomMsg message) {
        if (message == null)
            return;
        // Listing in the chat depends only on cmd, while the type checks below run regardless. A
        // gift whose cmd is listed is therefore both added to the list and animated.
        if (showMsgType.contains(message.cmd)) {
            addMsgData(message);
        }
        // gift
        if (message instanceof GiftChatMsg) {
            GiftChatMsg giftInfo = (GiftChatMsg) message;
            showGiftMsgAnim(giftInfo);
            // mega prize
        } else if (message instanceof GiftPrizeMsg) {
            GiftPrizeMsg giftPrizeMsg = (GiftPrizeMsg) message;
            addGiftPrizeMsg(giftPrizeMsg);
            // gift barrage
        } else if(message instanceof GiftBarrageMsg){
            addBarrageModel(((GiftBarrageMsg) message).barrage);
            // barrage
        } else if(message instanceof BarrageMsg){
            addBarrageModel(((BarrageMsg) message).barrage);
        }//intimacy
        else if(message instanceof  UpdateguardscoreMsg){
           updateGuardScore(((UpdateguardscoreMsg)message).guardscore);
        }//shell
        else if(message instanceof UpdateShellMsg){
            updateShell( ((UpdateShellMsg) message).shellInfo);
        }

    }
    private void addGiftPrizeMsg(GiftPrizeMsg message) {
        if(vGlobAnim!=null){
            vGlobAnim.addGiftPrizeAnim(message);
        }
    }

    private void addBarrageModel(BarrageInfo message) {
        if(vGlobAnim!=null){
            vGlobAnim.addBarrageAnim(message);
        }
    }
    /**
     * Update Intimacy
     *
     * @param guardscore {@link UpdateguardscoreMsg } guardscore
     */
    private void updateGuardScore(int guardscore) {
        // Score updates that arrive when there is no guardian are dropped.
        if (guardian != null) {
            guardian.guardscore = guardscore;
            tvIntimacyDesc.setText(String.valueOf(guardian.guardscore));
        }
    }
    /**
     * add a message to the list
     * @param message custom message
     */
    private void addMsgData(BaseCustomMsg message) {
        if(chatMsgAdapter == null)
            return;
        // The list scrolls to the newest item only once it holds more than 4 items, so short lists
        // stay at the top.
        chatMsgAdapter.addData(message);
        //return to the last line
        if(chatMsgAdapter.getItemCount()>4)
            rvMsg.scrollToPosition(chatMsgAdapter.getItemCount() -1);
    }

    @Override
    public void sendDice(String message) {
        // The dice result is sent to the peer and echoed into the local list like a text message.
        BaseCustomMsg baseCustomMsg = NimCustomMsgManager.sendVideoDiceMsg(callConfig.otherUserInfo.userid,message,callConfig.mUserInfo);
        addMsgData(baseCustomMsg);
    }

    @Override
    public void focusSuccess() {
    }

    @Override
    public void keyBoardShow(int height) {
        // Lifts the input bar by the keyboard height and keeps the message list 50 dp above the
        // bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputBar.getLayoutParams();
        layoutParams.bottomMargin = height;
        inputBar.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams rvParams = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        rvParams.bottomMargin = height + DensityUtil.dp2px(getContext(),50.0F);//inputBar
        rvMsg.setLayoutParams(rvParams);
    }

    @Override
    public void keyBoardHide(int height) {
        // Restores the function bar and puts the list back at 50 dp above the bottom. The input
        // bar's own margin stays as keyBoardShow last set it.
        inputBar.setVisibility(View.GONE);
        functionBar.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams rvParams = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        rvParams.bottomMargin = DensityUtil.dp2px(getContext(),50.0F);//inputBar
        rvMsg.setLayoutParams(rvParams);
    }

    @Override
    public void onCountDownTicks(long ticks) {
        // Shows the remaining countdown ticks beside the combo button.
        timeTv.setText(String.valueOf(ticks));
    }

    @Override
    public void onCountDownFinish() {
        // When the countdown runs out, the combo ends: the button hides and a combo-end message is
        // sent.
        setComboBtnVisibility(View.GONE);
    }

    private void setComboBtnVisibility(int visibility) {
        // With no combo gift the button is always hidden and nothing is sent.
        if(lastComboGift==null){
            btn_combo.setVisibility(View.GONE);
            return;
        }
        if (visibility == View.VISIBLE) {
            // Showing the button resumes combo from the gift's current multi_amount and loads the
            // gift image into the button.
            combo = lastComboGift.multi_amount;
            ImageLoader2.load(lastComboGift.info.gift.image, giftIv);
        } else {
            // Hiding the button reports the combo end, clears the gift and resets combo to 1.
            NimCustomMsgManager.sendComboEndMsg(lastComboGift);
            lastComboGift = null;
            combo = 1;
        }
        btn_combo.setVisibility(visibility);
    }
}
