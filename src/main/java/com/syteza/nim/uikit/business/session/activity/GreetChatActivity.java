/*
 * Shows the recent contacts held in the hello cache and lets the user answer every pending
 * greeting at once with one canned phrase. On create, the activity binds the cached contact list
 * to an adapter, hooks a cache-change listener that refreshes it, and loads the phrase list in the
 * background. The reply button opens a wheel picker of phrases. Sending posts the ids of contacts
 * still awaiting a reply to the server, then writes a local reply message and clears unread counts
 * for each user id the server returns. Tapping a row opens a chat or an internal tag route,
 * tapping an avatar opens a profile, and long-pressing offers deletion unless a delete lock is
 * set.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;
import lib.model.data.repo.MessageRepository;
import com.app.module.model.data.GreetReplyResult;
import app.model.data.bean.entity.join.JoinUserInfo;
import shared.modellib.core.stats.StatisticsHelper;
import shared.baselib.core.util.CollectionUtil;
import com.base.libs.utils.ScreenUtil;
import com.base.libs.utils.StatusBarUtil;
import lib.base.common.utils.ToastHelper;
import app.net.api.ErrorMessages;
import base.ui.common.popup.CommonPopup;
import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.syteza.nim.uikit.business.uinfo.UserInfoHelper;
import com.syteza.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.syteza.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.syteza.nim.uikit.impl.cache.NimHelloRecentCache;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import support.ui.base.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GreetChatActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecentContactAdapter adapter;
    /**
     * Reassigned in onCreate to the cache's own list object, so the adapter and the cache share
     * one list; set to null once the activity finishes.
     */
    public List<RecentContact> contacts = new ArrayList<>();
    /**
     * Replaced wholesale by the server result; stays empty until the request succeeds, and the
     * reply button refuses to open the picker while it is empty.
     */
    public List<String> greetList = new ArrayList<>();
    /**
     * Inflated once on the first picker display and reused afterwards; the popup wrapping it is
     * rebuilt on every display.
     */
    public View greetView;
    public CommonPopup popGreetView;
    public LoadingDialog dialog;

    public static void startByGreetData(Context context) {
        Intent intent = new Intent(context, GreetChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        registerObservers(false);
    }

    public void getGreetChatList() {
        // Errors are ignored here, so a failed load leaves greetList empty and the reply button
        // keeps showing the loading toast.
        MessageRepository.getGreetList().subscribe(new SingleObserver<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(List<String> strings) {
                greetList = strings;
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Keeps only contacts whose last message is a hello message sent by the other side, found by
     * the contact id matching the sender account. Example: a contact "42" with a say_hello
     * attachment from account "42" is kept, but one from the current user's own account is not.
     */
    public List<RecentContact> getNeedReply() {
        List<RecentContact> needReplyMsgList = new ArrayList<>();
        for (RecentContact c : contacts) {
            MsgAttachment attachment = c.getAttachment();
            if (attachment instanceof CommonTextMsg) {
                if ("say_hello".equals(((CommonTextMsg) attachment).text_ext) && c.getContactId().equals(c.getFromAccount())
                ) {
                    needReplyMsgList.add(c);
                }
            }
        }
        return needReplyMsgList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        //设置电量栏字体颜色
        StatusBarUtil.setLightMode(true, this);
        setContentView(R.layout.act_reply_greet_chat);
        recyclerView = findViewById(R.id.recycler_view);
        // Assigns the shared cache list instead of a copy, so cache updates appear in the list
        // once the listener below calls notifyDataSetChanged.
        contacts = NimHelloRecentCache.helloContacts;
        adapter = new RecentContactAdapter(recyclerView, contacts);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(touchListener);
        adapter.setCallback(null);
        findViewById(R.id.reply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (greetList == null || greetList.size() == 0) {
                    ToastHelper.show("数据加载中,请稍后...");
                    return;
                }
                showGreetPicker();
            }
        });
        findViewById(R.id.tv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers the listener before the data request, so later cache changes refresh the list;
        // finish() clears it again.
        registerObservers(true);
        getGreetChatList();
        // Created last, but always before any send can happen, since sending needs the picker and
        // the picker needs the button handlers set up above.
        dialog = new LoadingDialog(this);
    }

    /**
     * The popup is dismissed either way; the loading dialog is shown only when a reply request
     * goes out and is dismissed when that request succeeds or fails.
     */
    public void sendMsg(String msg) {
        // Also guards against the null list left by finish(); the loading dialog appears only when
        // a request is actually made.
        if (contacts != null && contacts.size() > 0) {
            dialog.show();
            sendReplyMsgArray(msg);
            if (popGreetView.isShowing()) {
                popGreetView.dismiss();
            }
        } else {
            if (popGreetView.isShowing()) {
                popGreetView.dismiss();
            }
        }
    }


    /**
     * Contact ids must be numeric strings, because each is parsed with Long.parseLong before being
     * serialized to a JSON array such as [42,77].
     */
    public void sendReplyMsgArray(String msg) {
        List<Long> list = new ArrayList<>();
        for (RecentContact contact : getNeedReply()) {
            list.add(Long.parseLong(contact.getContactId()));
        }
        // The timestamp is sent in whole seconds: 12345 ms becomes "12".
        MessageRepository.replyGreet(JSON.toJSONString(list), msg, String.valueOf(System.currentTimeMillis() / 1000), "1").subscribe(new SingleObserver<GreetReplyResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(GreetReplyResult s) {
                // Uses the ids the server confirms, not the ids that were sent, so only accepted
                // users get a local reply record.
                List<String> list = s.userIds;
                MsgService msgService = NIMClient.getService(MsgService.class);
                for (int i = 0; i < list.size(); i++) {
                    CommonTextMsg msgContent = new CommonTextMsg();
                    msgContent.text_ext = "reply_hello";
                    msgContent.msg = msg;
                    IMMessage message = createMessage(list.get(i), msgContent, SessionTypeEnum.P2P, null, null);
                    // The reply is only stored locally with a success status, not sent through the
                    // SDK, so the chat shows it as delivered while the server carries out the
                    // delivery.
                    message.setStatus(MsgStatusEnum.success);
                    msgService.saveMessageToLocal(message, false);
                    // Clearing the unread count removes the greeting badge for each confirmed
                    // user.
                    msgService.clearUnreadCount(list.get(i), SessionTypeEnum.P2P);


                }
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                ToastHelper.show(ErrorMessages.getMessage(e));
            }
        });
    }

    /**
     * Bound on the first picker display and read by the send button to get the chosen phrase.
     */
    public WheelView wheelView;

    /**
     * Requires a non-empty greetList, because Random.nextInt throws on zero; the reply button
     * checks for this before calling.
     */
    public void showGreetPicker() {
        if (greetView == null) {
            greetView = getLayoutInflater().inflate(R.layout.pop_greet_chat, null, false);
            wheelView = greetView.findViewById(R.id.wheelview_single);
            // Starts the wheel on a random phrase, e.g. index 0, 1 or 2 for a three-item list.
            wheelView.setItems(greetList, new Random().nextInt(greetList.size()));
            wheelView.setTextColor(0xFF333333);
            wheelView.setTextSize(16f);
            WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
            dividerConfig.setRatio(0.0F);
            dividerConfig.setColor(0xFFcccccc);
            dividerConfig.setAlpha(100);
            dividerConfig.setThick(DisplayUtil.dp2px(this, 1.0f));
            wheelView.setDividerConfig(dividerConfig);
            wheelView.setLineSpaceMultiplier(3f);
            wheelView.setUseWeight(true);
            wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
                @Override
                public void onSelected(int index) {
                }
            });
            greetView.findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = wheelView.getSelectedIndex();
                    // The selected index indexes greetList as it is when the button is pressed,
                    // which is the list last handed to the wheel.
                    String msg = greetList.get(index);
                    sendMsg(msg);
                }
            });
            greetView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popGreetView.dismiss();
                }
            });
        } else {
            // On a repeat display, only the items and the random start index are refreshed; the
            // listeners bound the first time are kept.
            WheelView wheelView = greetView.findViewById(R.id.wheelview_single);
            wheelView.setItems(greetList, new Random().nextInt(greetList.size()));
        }
        TextView replyUserCountTv = greetView.findViewById(R.id.reply_tv);
        // The count uses the filtered pending-reply list, so it can be smaller than the number of
        // visible rows.
        if (contacts != null && contacts.size() > 0) {
            replyUserCountTv.setText(String.format("共回复%d位用户", getNeedReply().size()));
        }
        // The popup is 30 dp narrower than the screen, and its height follows its content.
        popGreetView = new CommonPopup.PopupBuilder(this)
                .setCancelable(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(greetView).setSize(
                        ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 30),
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        popGreetView.show();
        popGreetView.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
    }


    // 点击事件响应处理，包括点击头像，点击条目，长按条目
    public SimpleClickListener<RecentContactAdapter> touchListener = new SimpleClickListener<RecentContactAdapter>() {
        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            // The item can be null, and onItemClick handles that case.
            RecentContact recent = adapter.getItem(position);
            GreetChatActivity.this.onItemClick(recent);
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
            RecentContact recent = adapter.getItem(position);
            if (recent == null) {
                return;
            }
            // A delete lock in either the user's NIM extension or the locally stored properties
            // for this id stops the delete menu from opening.
            NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId());
            if (nimUserInfo != null) {
                if (interceptDelete(nimUserInfo.getExtension())) return;
            }
            String userInfo = PropertiesUtil.getInstance().getString(recent.getContactId(), "");
            if (interceptDelete(userInfo)) return;
            showLongClickMenu(adapter.getItem(position), position);
        }

        @Override
        public void onItemChildClick(RecentContactAdapter adapter, View view, int position) {
            if (view.getId() == R.id.img_head) {
                RecentContact recent = adapter.getItem(position);
                if (recent == null || recent.getSessionType() == SessionTypeEnum.Team) {
                    return;
                }
                String uid = recent.getContactId();
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                // Starts an async user-info fetch with no callback before leaving for the profile;
                // the screen opens and the statistics event fires only when a module bridge is
                // present.
                NimUIKit.getUserInfoProvider().getUserInfoAsync(recent.getContactId(), null);
                MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                if (bridge != null) {
                    bridge.jumpToFriendDetail(GreetChatActivity.this, recent.getContactId());
                    StatisticsHelper.onEvent(GreetChatActivity.this, "MessagesList_Head_Click");
                }
            }

        }

        @Override
        public void onItemChildLongClick(RecentContactAdapter adapter, View view, int position) {
        }
    };

    /**
     * Parses a JSON user blob; deleteLock equal to 1 blocks deletion, and a null parse result or
     * any other value allows it.
     */
    private boolean interceptDelete(String userInfo) {
        JoinUserInfo jsonObject = new Gson().fromJson(userInfo, JoinUserInfo.class);
        if (jsonObject != null) {
            if (jsonObject.deleteLock == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the click has been handled by the internal tag route, so the caller skips
     * opening the chat; this route also clears unread messages for the contact.
     */
    private boolean jumpTag(RecentContact recent, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
        if (bridge != null) {
            bridge.setInternalTag(GreetChatActivity.this, tag);
            if (recent.getUnreadCount() > 0) {
                NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
            }
            return true;
        }
        return false;
    }

    private void onItemClick(RecentContact recent) {
        if (recent == null) {
            return;
        }
        // The async fetch refreshes the cache for later calls, while the synchronous read just
        // after it may still return null or stale data, in which case the chat opens directly.
        NimUIKit.getUserInfoProvider().getUserInfoAsync(recent.getContactId(), null);
        NimUserInfo nimUserInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId());
        if (nimUserInfo != null && !TextUtils.isEmpty(nimUserInfo.getExtension())) {
            JoinUserInfo joinUserInfo = CollectionUtil.fromJson(nimUserInfo.getExtension(), JoinUserInfo.class);
            if (joinUserInfo != null) {
                if (jumpTag(recent, joinUserInfo.internalTag)) return;
            }
        }
        NimUIKit.startP2PSession(this, recent.getContactId());
    }


    /**
     * The listener is a static field on the cache, so it must be cleared on exit; otherwise the
     * cache would keep calling this activity's adapter. Clearing also drops the shared list
     * reference.
     */
    private void registerObservers(boolean register) {
        if (register) {
            NimHelloRecentCache.helloContactsListener = new NimHelloRecentCache.HelloContactsListener() {
                @Override
                public void notifyChange() {
                    adapter.notifyDataSetChanged();
                }
            };
        } else {
            contacts = null;
            NimHelloRecentCache.helloContactsListener = null;
        }
    }

    private void showLongClickMenu(final RecentContact recent, final int dataPosotion) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setTitle(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append(getString(R.string.main_msg_list_delete_chatting));
        alertDialog.addItem(stringBuffer.toString(),
                new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        // Removes the recent entry and the stored history, then drops the row at
                        // its position; the extra refresh is posted so it runs after the current
                        // event.
                        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                        NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                        adapter.remove(dataPosotion);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                });
        alertDialog.show();
    }


    /**
     * Thin wrapper over the SDK builder; in this class content and config are always null, so the
     * attachment alone carries the text.
     */
    @NonNull
    public static IMMessage createMessage(String sessionId, MsgAttachment attachment,
                                          SessionTypeEnum sessionType, String content, CustomMessageConfig config) {
        IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId, sessionType, content, attachment, config);
        return imMessage;
    }
}
