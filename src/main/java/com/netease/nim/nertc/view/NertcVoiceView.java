/*
 * Drives the in-call control overlay for a one-to-one voice call. init() reads the SDK speaker
 * state and sets up the message list, the global animation view and the keyboard listener.
 * setCallConfig() fills in the peer's profile, price and guardian data, and onUserJoin() starts
 * the chronometer. Each chronometer tick then recomputes spend and points and rotates the guard
 * and intimacy panels. Clicks toggle audio, send text, dice and gifts, or end the call, and
 * incoming custom messages go to the chat list, the animations, the guard score or the shell
 * badge. Gift combos link giftShopListener, the combo button and the shared CountDownManager
 * countdown through lastComboGift and combo.
 */
package com.netease.nim.nertc.view;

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

import cn.cyrovan.chatll.R;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nim.demo.R2;
import com.netease.nim.demo.avchat.AvChatMsgAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.presenter.AvCallNimPresenter;
import com.netease.nim.rabbit.view.BaseControllerView;
import com.netease.nim.rabbit.view.VideoCallSurfaceView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.JoinInfo;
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
import common.base.core.utils.CountDownManager;
import common.base.lib.util.ClickFilter;
import common.base.lib.util.DensityUtil;
import common.base.lib.util.IconLoader;
import common.base.lib.util.SoftKeyBoardUtil;
import common.base.lib.util.image.ImageLoader2;
import common.model.lib.repository.WalletManager;
import app.modellib.data.model.entity.CallUserInfo;
import app.data.model.WalletAccount;
import graphics.transform.shape.circle.CircleTransform;

import java.util.Arrays;
import java.util.List;

/**
 * 1v1聊天view
 */

public class NertcVoiceView extends BaseControllerView implements Chronometer.OnChronometerTickListener,
        CountDownManager.CountDownListener, VideoCallSurfaceView.DefTouch, SoftKeyBoardUtil.KeyBoardListener {

    @BindView(R2.id.iv_bg_head)
    public ImageView bgHead;
    @BindView(R2.id.chronometer)
    public Chronometer avchatVideoTime;
    @BindView(R2.id.rv_avmsg)
    public RecyclerView rvMsg;
    @BindView(R2.id.view_head)
    public HeadImageView ivHead;

    @BindView(R2.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R2.id.tv_tuhao_label)
    public TextView tvTuhaoLabel;
    @BindView(R2.id.tv_charm_level)
    public TextView tvCharm;
    @BindView(R2.id.tv_guard_desc)
    public TextView tvIntimacyDesc;
    @BindView(R2.id.tv_jifen)
    public TextView tvJifen;
    @BindView(R2.id.tv_guard)
    public TextView tvGuard;
    @BindView(R2.id.tv_find_count)
    public TextView tvDesc;

    @BindView(R2.id.functionBar)
    public RelativeLayout functionBar;
    @BindView(R2.id.inputBar)
    public LinearLayout inputBar;
    @BindView(R2.id.iv_level_label)
    public ImageView ivLevelLabel;
    @BindView(R2.id.btn_speaker)
    public ImageView btnSpeaker;
    @BindView(R2.id.btn_mute)
    public ImageView btnMute;
    @BindView(R2.id.ll_level_label)
    public LinearLayout llLevelLabel;
    @BindView(R2.id.ll_flag_label)
    public LinearLayout flagLabelLayout;
    @BindView(R2.id.ll_intimacy)
    public LinearLayout llIntimacy;
    @BindView(R2.id.ll_leve_label)
    public LinearLayout llLabel;
    @BindView(R2.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R2.id.iv_guard)
    public ImageView ivGuard;
    @BindView(R2.id.ivshell)
    public ImageView ivShell;
    @BindView(R2.id.ll_shell)
    public LinearLayout llShell;
    @BindView(R2.id.ll_charm_level)
    public LinearLayout charmLayout;
    @BindView(R2.id.edit_input)
    public EditText etInput;


    public AvChatMsgAdapter chatMsgAdapter;
    /**
     * Only messages whose cmd is in this list are appended to the chat list by onNewNotification;
     * other types are animated or applied to state without showing in the list.
     */
    public List<String> showMsgType = Arrays.asList(new String[]{"live_notice", "videotext", "gift"});
    //公屏
    @BindView(R2.id.vGlobAnim)
    public GlobalAnimView vGlobAnim;
    @BindView(R2.id.iv_gift)
    public ImageView giftIv;
    @BindView(R2.id.btn_combo)
    public View btn_combo;
    @BindView(R2.id.tv_countdown)
    public TextView timeTv;
    @BindView(R2.id.iv_intimacy)
    public ImageView ivIntimacy;

    @BindView(R2.viewid.tv_shell)
    public TextView tvShell;


    /**
     * Starts as the joinInfo price and is recomputed on every tick as price times started minutes;
     * giftShopListener.getSpend hands it to the gift shop.
     */
    public int spend;
    /**
     * Sequence number for repeated sends of lastComboGift. It is seeded from multi_amount when the
     * combo button appears, incremented by each sendGift, and reset to 1 when the combo ends.
     */
    public int combo;
    /**
     * Gift that the combo button resends. It is cleared whenever the button is hidden, so a null
     * value means no combo is active.
     */
    public GiftChatMsg lastComboGift;


    public SoftKeyBoardUtil softKeyBoardUtil;

    //0代表显示守护 1 代表显示亲密度
    public int showType = 0;
    /**
     * Taken from joinInfo; its remainTime decides the panel rotation and its guardscore is shown
     * on the intimacy side.
     */
    public Guardian guardian;

    /**
     * Starts at 0; refreshGuardView subtracts its interval argument on every guard-side refresh
     * and shows the result through TimeUtil.secToTime.
     */
    public long freeCall = 0;

    /**
     * Ticks counted since the last panel switch; onChronometerTick adds one per tick and the
     * carousel resets it at 30 or 15.
     */
    public int tempInterval = 0;

    /**
     * True only when joinInfo carries a guardian whose guardStatus is 1.
     */
    public boolean isGuard = false;

    /**
     * Mirrors the selected state of btnMute; true means the local microphone is muted.
     */
    public boolean muteAudio = false;

    /**
     * Mirrors the selected state of btnSpeaker; true means the speakerphone is off, the inverse of
     * the SDK flag.
     */
    public boolean muteSpeaker = false;

    public NertcVoiceView(@NonNull Context context) {
        super(context);
    }

    public NertcVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NertcVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        // Layout resource returned to BaseControllerView for this control overlay.
        return com.netease.nim.demo.R.layout.view_audio_call_control;
    }

    @Override
    public void init() {
        super.init();
        muteAudio = false;
        // Inverted so that a selected speaker button means speaker off, matching how onClick
        // toggles it.
        muteSpeaker = !NERtcEx.getInstance().isSpeakerphoneOn();
        btnSpeaker.setSelected(muteSpeaker);
        btnMute.setSelected(muteAudio);

        // Messages are stacked top to bottom; addMsgData scrolls to the newest entry once the list
        // outgrows a few rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvMsg.setLayoutManager(layoutManager);
        chatMsgAdapter = new AvChatMsgAdapter(getContext());
        rvMsg.setAdapter(chatMsgAdapter);

        vGlobAnim.initShellAnim();

        // The cast needs this view to be hosted with an Activity as its context; any other context
        // throws ClassCastException here.
        softKeyBoardUtil = new SoftKeyBoardUtil((Activity) getContext());
        softKeyBoardUtil.setKeyBoardListener(this);
    }

    @Override
    public void onUserJoin(String account) {
        // Without the bound chronometer no ticks run, so spend, points and the panel rotation
        // never update.
        if (avchatVideoTime == null)
            return;
        avchatVideoTime.setOnChronometerTickListener(this);
        // Resetting the base to now makes the elapsed time, and therefore the billing, count from
        // the moment the peer joins.
        avchatVideoTime.setBase(SystemClock.elapsedRealtime());
        avchatVideoTime.start();
    }

    @Override
    public void focusSuccess() {

    }

    @Override
    public void setpresenter(AvCallNimPresenter presenter) {

    }

    @Override
    public void onCallEstablished() {

    }

    @Override
    public void setCallConfig(AvCallConfig callConfig) {
        super.setCallConfig(callConfig);
        // A null config keeps only the base-class handling; none of the profile views are filled.
        if (callConfig == null)
            return;
        CallUserInfo otherUserInfo = callConfig.otherUserInfo;
        JoinInfo joinInfo = callConfig.joinInfo;
        if (joinInfo != null) {
            spend = joinInfo.price;
            guardian = joinInfo.guardian;
            // Guardian status is set before updateShell and the tuhao branch below, because both
            // depend on it.
            isGuard = guardian !=null && guardian.guardStatus == 1;
            if (guardian != null) {
                updateShell(guardian.shellInfo);
            }
        }
        tvNickname.setText(otherUserInfo.nickname);
        if (otherUserInfo.charm != null) {
            tvCharm.setText(getContext().getString(com.netease.nim.demo.R.string.format_level, otherUserInfo.charm.level));
            charmLayout.setVisibility(VISIBLE);
        }

        if (otherUserInfo.tuhao != null) {
            tvTuhaoLabel.setVisibility(VISIBLE);
            // Guards see the tuhao icon with a bare level number, and only when the icon string is
            // non-empty; others see the formatted level text with no icon.
            if (isGuard) {
                if (!TextUtils.isEmpty(otherUserInfo.tuhao.icon)) {
                    IconLoader.load(otherUserInfo.tuhao.icon, ivLevelLabel);
                    tvTuhaoLabel.setText(String.valueOf(otherUserInfo.tuhao.level));
                    llLevelLabel.setVisibility(VISIBLE);
                }
            } else {
                tvTuhaoLabel.setText(getContext().getString(com.netease.nim.demo.R.string.format_level, otherUserInfo.tuhao.level));
            }
        }
        tvGuard.setVisibility(isGuard ? VISIBLE : GONE);
        // The same avatar fills both views: a circle-cropped copy for the background and the plain
        // image for the head view.
        ImageLoader2.load(otherUserInfo.avatar, bgHead, new CircleTransform());
        ImageLoader2.load(otherUserInfo.avatar, ivHead);
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Milliseconds elapsed since onUserJoin reset the base.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        // Counts whole 6-second units, that is tenths of a minute; 90,000 ms gives 15.
        int tenthMinutes = (int) (time / (60 * 100));
        if (callConfig != null) {
            if (callConfig.joinInfo != null) {
                // Long division by 60 followed by division by 1000 and a ceiling yields started
                // minutes. For example, 61,000 ms gives 1016, then 1.016, which rounds up to 2, so
                // spend is twice the price; 0 ms gives 0.
                spend = callConfig.joinInfo.price * (int) Math.ceil(Math.ceil(time / 60) / 1000);
            }
            // Integer arithmetic gives pointRate per full minute. With 15 units and pointRate 4:
            // 15 × 4 = 60, then 60 / 10 = 6 points. The text stays unchanged until the value
            // exceeds 0.
            int addJifen = tenthMinutes * callConfig.mUserInfo.pointRate / 10;
            //更新增加的积分
            if (addJifen > 0) {
                tvJifen.setText(getContext().getString(com.netease.nim.demo.R.string.format_jifen, String.valueOf(addJifen)));
            }
        }
        if (controlCallback != null) {
            controlCallback.countTime();
        }
        // Counted on every tick, whichever branch runs below.
        tempInterval++;
        if (guardian != null && isGuard) {
            // Guards with remaining time and all non-guards rotate the panels. A guard with no
            // remaining time is pinned to the intimacy side, with the accumulated ticks passed as
            // the interval.
            if (guardian.remainTime > 0) {
                setGuardIntimacyCarousel();
            } else if (guardian.remainTime <= 0) {
                showType = 1;
                refreshGuardView(tempInterval, false);
            }
        } else {
            setGuardIntimacyCarousel();
        }
    }

    /**
     * Shows the guard side for 30 ticks, then intimacy for 15. On tick 30, showType flips to 1
     * before the refresh, so intimacy appears on that tick. At intimacy tick 15, the guard side is
     * refreshed with interval 15, so freeCall drops by the 15 ticks spent away from it.
     */
    private void setGuardIntimacyCarousel() {
        //设置轮播
        if (showType == 0) {
            if (tempInterval == 30) {
                showType = 1;
                tempInterval = 0;
            }
            // Runs on every guard-side tick, lowering freeCall by one each time.
            refreshGuardView(1, true);
        } else {
            if (tempInterval == 15) {
                showType = 0;
                refreshGuardView(tempInterval, true);
                tempInterval = 0;
            }
        }
    }

    private void addMsgData(BaseCustomMsg msg) {
        // Messages that arrive before init has created the adapter are dropped.
        if (chatMsgAdapter == null)
            return;
        chatMsgAdapter.addData(msg);
        // The first four entries are shown without scrolling; after that each new message scrolls
        // the newest into view.
        if (chatMsgAdapter.getItemCount() > 4) {
            rvMsg.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
        }
    }

    //     0代表显示守护显示 其他 1 代表显示亲密度
    private void refreshGuardView(int interval, boolean isCarousel) {
        // Guard side: the icon reflects guard status, the countdown text shows only for guards,
        // and freeCall is lowered by interval.
        if (showType == 0) {
            ivGuard.setImageResource(isGuard ? com.netease.nim.demo.R.drawable.avchat_guard : com.netease.nim.demo.R.drawable.avchat_guard_n);
            tvDesc.setVisibility(isGuard ? VISIBLE : GONE);
            freeCall = freeCall - interval;
            tvDesc.setText(String.valueOf(TimeUtil.secToTime((int) freeCall)));
            //隐藏后将亲密度也隐藏
            if (llGuard.getVisibility() == GONE) {
                if (isCarousel) {
                    llIntimacy.setVisibility(GONE);
                } else {
                    if (llGuard.getVisibility() == GONE) {
                        llIntimacy.setVisibility(GONE);
                    }
                    if (llIntimacy.getVisibility() == VISIBLE) {
                        llIntimacy.setVisibility(GONE);
                    }
                }
                llGuard.setVisibility(VISIBLE);
            }
        } else {
            // Intimacy side: the score text is refreshed from guardian before the panel is shown,
            // and is left as it was when there is no guardian.
            if (guardian != null) {
                tvIntimacyDesc.setText(String.valueOf(guardian.guardscore));
            }
            //轮播到亲密度：隐藏守护，显示亲密度
            if (isCarousel) {
                llGuard.setVisibility(GONE);
                llIntimacy.setVisibility(VISIBLE);
            } else {
                //如果亲密度跟守护都在显示 将守护隐藏
                if (llGuard.getVisibility() == VISIBLE) {
                    llGuard.setVisibility(View.GONE);
                }
                if (llIntimacy.getVisibility() == GONE) {
                    llIntimacy.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityStop() {

    }

    @OnClick({R2.id.btn_dice, R2.id.btn_gift, R2.id.btn_mute, R2.id.btn_speaker, R2.id.btn_send, R2.id.btn_endcall, R2.id.btn_msg, R2.id.btn_combo, R2.id.ll_guard})
    public void onClick(View view) {
        final int id = view.getId();
        // The combo button skips the fast-click filter so that rapid taps each send another gift.
        if (id == com.netease.nim.demo.R.id.btn_combo) {
            sendGift();
        } else {
            if (ClickFilter.isFastClick())
                return;
            //显示软键盘
            if (id == com.netease.nim.demo.R.id.btn_msg) {
                showMsgInput();
            } else if (id == com.netease.nim.demo.R.id.btn_speaker) {
                //扬声器开关
                muteSpeaker = !muteSpeaker;
                btnSpeaker.setSelected(muteSpeaker);
                NERtcEx.getInstance().setSpeakerphoneOn(!muteSpeaker);
            } else if (id == com.netease.nim.demo.R.id.btn_mute) {
                //静音
                muteAudio = !muteAudio;
                btnMute.setSelected(muteAudio);
                NERTCVideoCall.sharedInstance().muteLocalAudio(muteAudio);
            } else if (id == com.netease.nim.demo.R.id.btn_gift) {
                // The gift shop receives lastComboGift and giftShopListener before the combo is
                // ended. Ending it stops this view from listening to the countdown, sends the
                // combo-end message and clears lastComboGift.
                SessionCustomization customization = SessionHelper.getAvChatCustomization();
                if (customization != null && customization.onSendGiftButtonClickListener != null) {
                    customization.onSendGiftButtonClickListener.onClick(getContext(), callConfig.otherUserInfo.userid, lastComboGift, MsgUserInfo.from(callConfig.otherUserInfo), giftShopListener);
                    CountDownManager.getInstance().removeListener(this);
                    setComboBtnVisibility(GONE);
                }
            } else if (id == com.netease.nim.demo.R.id.btn_send) {
                String text = etInput.getText().toString();
                // Empty input is ignored. Text is sent and echoed into the local list, and the
                // field is cleared only when both user infos are present.
                if ("".equals(text)) {
                    return;
                }
                if (callConfig != null && callConfig.otherUserInfo != null && callConfig.mUserInfo != null) {
                    addMsgData(NimCustomMsgManager.sendVideoTextMessage(callConfig.otherUserInfo.userid, text, callConfig.mUserInfo));
                    etInput.getText().clear();
                }
            } else if (id == com.netease.nim.demo.R.id.btn_endcall) {
                if (controlCallback != null) {
                    controlCallback.closeActivity();
                }
            } else if (id == com.netease.nim.demo.R.id.ll_guard) {
                // Only non-guards get the guard-condition request, made with
                // callConfig.mUserInfo.userid.
                if (!isGuard && callConfig.otherUserInfo != null) {
                    GuardUtils.requestGuardCondition((Activity) getContext(), callConfig.mUserInfo.userid);
                }
            } else if (id == com.netease.nim.demo.R.id.btn_dice) {
                // Relies on controlCallback still being set; it is nulled in onDetachedFromWindow.
                this.controlCallback.getDice();
            }
        }
    }

    @Override
    public void sendDice(String result) {
        // The dice result is sent to the peer and also appended locally, because the sender's own
        // message is not delivered back through onNewNotification here.
        addMsgData(NimCustomMsgManager.sendVideoDiceMsg(callConfig.otherUserInfo.userid, result, callConfig.mUserInfo));
    }


    private void updateGuardScore(int score) {
        // Score updates that arrive without a guardian are ignored.
        if (guardian != null) {
            guardian.guardscore = score;
            tvIntimacyDesc.setText(String.valueOf(guardian.guardscore));
        }
    }

    private void sendGift() {
        if (lastComboGift != null) {
            WalletAccount account = WalletManager.getAccount();
            int balance = account.balance;
            int cost = lastComboGift.info.gift.price;
            // The balance check uses the locally cached wallet. When the balance is short, a
            // quick-charge dialog opens and nothing is sent.
            if (balance < cost) {
                FastChargeUtils.getInstance().showFastChargeListDialog(getContext().getString(com.syteza.apppublicmodule.R.string.gold_not_enough), "sendgift", "call");
                return;
            }
            // The deduction is saved locally before sending, so repeated combo taps see the
            // reduced balance straight away.
            account.balance = balance - cost;
            WalletManager.saveAccount(account);
            combo++;
            // Each resend carries the running count. If the button appeared with multi_amount 2,
            // the next tap sends 3.
            lastComboGift.multi_amount = combo;
            NimCustomMsgManager.sendGiftMsg(lastComboGift, "call", SessionTypeEnum.P2P);
            // Restarting the countdown on every send keeps the combo button alive while the user
            // keeps tapping.
            CountDownManager.getInstance().start();
            addMsgData(lastComboGift);
            showGiftMsgAnim(lastComboGift);
        }
    }

    private void showMsgInput() {
        // Focus is taken before the keyboard is requested, so showSoftInput targets etInput.
        etInput.requestFocus();
        inputBar.setVisibility(VISIBLE);
        functionBar.setVisibility(GONE);
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    @Override
    public void keyBoardShow(int h) {
        // The input bar is lifted by the keyboard height h, and the message list by h plus 50 dp
        // so that it stays above the bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputBar.getLayoutParams();
        layoutParams.bottomMargin = h;
        inputBar.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        layoutParams1.bottomMargin = h + DensityUtil.dp2px((getContext()), 50);
        rvMsg.setLayoutParams(layoutParams1);
    }

    @Override
    public void keyBoardHide(int h) {
        // Reverses showMsgInput and keyBoardShow: the function bar returns and the list goes back
        // to its 50 dp base margin.
        inputBar.setVisibility(GONE);
        functionBar.setVisibility(VISIBLE);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) rvMsg.getLayoutParams();
        layoutParams1.bottomMargin = DensityUtil.dp2px((getContext()), 50);
        rvMsg.setLayoutParams(layoutParams1);
    }

    @Override
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input field's window token, so it works whether or not etInput currently has
        // focus.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }


    @Override
    public void onActivityResume() {
        if (vGlobAnim != null) {
            // Runs the same shell-animation setup that init does whenever the activity resumes.
            vGlobAnim.initShellAnim();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops ticks, so spend, points and the panel rotation freeze once the view leaves the
        // window.
        if (avchatVideoTime != null) {
            avchatVideoTime.stop();
        }

        if (softKeyBoardUtil != null) {
            softKeyBoardUtil.setKeyBoardListener(null);
        }

        // Later callbacks, such as countTime in onChronometerTick, check for null and skip the
        // host once this is cleared.
        controlCallback = null;

    }

    @Override
    public void onCountDownFinish() {
        // When the countdown expires, the combo ends: the end message is sent and the button is
        // hidden.
        setComboBtnVisibility(GONE);
    }

    @Override
    public void onCountDownTicks(long millisUntilFinished) {
        // Shows the raw millisecond value passed by CountDownManager.
        timeTv.setText(String.valueOf(millisUntilFinished));
    }

    /**
     * Callback given to the gift shop: it reports sent gifts, supplies the current spend and arms
     * the combo when the shop closes.
     */
    public GiftShopListener giftShopListener = new GiftShopListener() {


        @Override
        public void onSendGiftMsg(GiftChatMsg giftChatMsg) {
            if (giftChatMsg == null) {
                return;
            }
            // Records the gift as the combo candidate, but the button appears only after the shop
            // is dismissed.
            lastComboGift = giftChatMsg;
            addMsgData(lastComboGift);
            showGiftMsgAnim(lastComboGift);
        }

        @Override
        public int getSpend() {
            Log.e("GiftShopListener spend", spend + "");
            return spend;
        }

        @Override
        public void onGiftDismiss(GiftChatMsg giftChatMsg) {
            // Subscribes to the countdown before the combo button is shown; passing a null gift
            // simply keeps the button hidden.
            CountDownManager.getInstance().addListener(NertcVoiceView.this);
            lastComboGift = giftChatMsg;
            setComboBtnVisibility(VISIBLE);
        }
    };


    private void setComboBtnVisibility(int visibility) {
        // With no gift, the button is hidden and no combo-end message is sent.
        if (lastComboGift == null) {
            btn_combo.setVisibility(GONE);
            return;
        }
        if (visibility == VISIBLE) {
            // Continues numbering from the gift's existing multi_amount.
            combo = lastComboGift.multi_amount;
            ImageLoader2.load(lastComboGift.info.gift.icon, giftIv);
        } else {
            // Any hide ends the combo: the end message is sent for the last gift, then the state
            // resets to no gift and a count of 1.
            NimCustomMsgManager.sendComboEndMsg(lastComboGift);
            lastComboGift = null;
            combo = 1;
        }
        btn_combo.setVisibility(visibility);
    }


    private void showGiftMsgAnim(GiftChatMsg giftChatMsg) {
        if (vGlobAnim != null) {
            vGlobAnim.showGiftAnim(giftChatMsg);
        }
    }

    @Override
    public void onNewNotification(BaseCustomMsg baseCustomMsg) {
        if (baseCustomMsg == null) {
            return;
        }
        // Appending to the list is independent of the type dispatch below, so a gift message can
        // be both listed and animated.
        if (showMsgType.contains(baseCustomMsg.cmd)) {
            addMsgData(baseCustomMsg);
        }

        if (baseCustomMsg instanceof GiftChatMsg) {
            //直接展示礼物动画
            showGiftMsgAnim((GiftChatMsg) baseCustomMsg);
        } else if (baseCustomMsg instanceof GiftPrizeMsg) {
            //展示中奖动画队列
            addGiftPrizeMsg((GiftPrizeMsg) baseCustomMsg);
        } else if (baseCustomMsg instanceof GiftBarrageMsg) {
            //展示弹幕动画队列
            addBarrageModel(((GiftBarrageMsg) baseCustomMsg).barrage);
        } else if (baseCustomMsg instanceof BarrageMsg) {
            //展示弹幕动画队列
            addBarrageModel(((BarrageMsg) baseCustomMsg).barrage);
        } else if (baseCustomMsg instanceof UpdateguardscoreMsg) {
            updateGuardScore(((UpdateguardscoreMsg) baseCustomMsg).guardscore);
        } else if (baseCustomMsg instanceof UpdateShellMsg) {
            updateShell(((UpdateShellMsg) baseCustomMsg).shellInfo);
        }
    }

    /**
     * The shell badge is shown only when the info has an icon; otherwise it is hidden.
     */
    private void updateShell(ChatShellInfo shellInfo) {
        if (llShell == null)
            return;
        if (shellInfo != null && shellInfo.icon != null) {
            // Tapping the badge passes shellInfo.target to the main-module bridge, and does
            // nothing when no bridge is registered.
            llShell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                    if (bridge != null) {
                        bridge.setInternalTag((Activity) getContext(), shellInfo.target);
                    }
                }
            });
            tvShell.setText(shellInfo.name);

            IconInfo shell = IconManager.getInstance().getIconInfo(shellInfo.icon);
            ViewGroup.LayoutParams layoutParams1 = ivShell.getLayoutParams();
            // Height is fixed at 14 dp and the width keeps the icon's aspect ratio in integer
            // math. At 3x density, 42 px × 40 / 20 gives 84 px.
            layoutParams1.width = DensityUtil.dp2px(14) * shell.width / shell.height;
            layoutParams1.height = DensityUtil.dp2px(14);
            ivShell.setLayoutParams(layoutParams1);
            ImageLoader2.load(shell.url, ivShell);
            llShell.setVisibility(VISIBLE);
        } else {
            llShell.setVisibility(GONE);
        }
    }

    private void addBarrageModel(BarrageInfo barrage) {
        // Barrages are queued on the global animation view and dropped when it is not bound.
        if (vGlobAnim != null) {
            vGlobAnim.addBarrageAnim(barrage);
        }
    }

    private void addGiftPrizeMsg(GiftPrizeMsg giftPrizeMsg) {
        // Prize animations are queued the same way and dropped when the view is absent.
        if (vGlobAnim != null) {
            vGlobAnim.addGiftPrizeAnim(giftPrizeMsg);
        }
    }

}
