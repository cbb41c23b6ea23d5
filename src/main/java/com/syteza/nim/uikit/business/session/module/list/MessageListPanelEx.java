/*
 * Keeps the messages of one session in items and shows them through MsgAdapter. Construction loads
 * up to twenty local messages before now or before an anchor, and incoming and sent messages are
 * appended. A status observer refreshes the rows when a shown message changes. Incoming messages
 * of other sessions are dropped, and gift attachments among the new ones also go to
 * giftMsgListener. The observer is registered in init and removed only in onDestroy, so the owner
 * must call onDestroy.
 */
package com.syteza.nim.uikit.business.session.module.list;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.business.session.module.Container;
import com.syteza.nim.uikit.business.uinfo.UserInfoHelper;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;

import app.modellib.data.model.entity.CallUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话的消息列表：进入时载入本地历史，收到、发出的本会话消息追加到末尾
 */
public class MessageListPanelEx {

    // 收到礼物消息时回调会话 Fragment（播放动画）
    public interface GiftMsgListener {
        void onGiftMsg(GiftChatMsg giftChatMsg);
    }

    /**
     * Page size for the single local history query made on each load.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;

    public Container container;

    public View rootView;

    public RecyclerView messageListView;

    /**
     * Shared with the adapter, whose rows are positions in this list, so every change must be
     * followed by refreshMessageList.
     */
    public final List<IMMessage> items = new ArrayList<>();

    public MsgAdapter adapter;

    public boolean recordOnly;

    public boolean remote;

    public GiftMsgListener giftMsgListener;

    // 对方资料（显示昵称）
    public CallUserInfo userInfo;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.rootView = rootView;
        this.recordOnly = recordOnly;
        this.remote = remote;
        init(anchor);
    }

    private void init(IMMessage anchor) {
        messageListView = rootView.findViewById(R.id.messageListView);
        // The adapter is attached before loading, so the query callback always has an adapter to
        // notify.
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter();
        messageListView.setAdapter(adapter);
        registerObservers(true);
        loadMessages(anchor);
    }

    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        // Cleared before loading, because the query result is prepended and the old rows would
        // otherwise stay after the new history.
        items.clear();
        loadMessages(anchor);
    }

    /**
     * 从锚点（没有时从现在）往前取本会话的本地消息
     */
    private void loadMessages(IMMessage anchor) {
        if (anchor == null) {
            // The temporary tip message stands for the present time, so the query returns the
            // newest messages of this session.
            anchor = MessageBuilder.createTipMessage(container.account, container.sessionType);
        }
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            // Inserted at index 0, so the history sits before messages appended
                            // while the query was running. A null result still refreshes and
                            // scrolls.
                            items.addAll(0, result);
                        }
                        refreshMessageList();
                        scrollToBottom();
                    }
                });
    }

    public void setGiftMsgListener(GiftMsgListener listener) {
        this.giftMsgListener = listener;
    }

    public void setUserInfoShowMsg(CallUserInfo userInfo) {
        this.userInfo = userInfo;
        refreshMessageList();
    }

    public void setChattingBackground(String uri, int color) {
        if (color != 0) {
            // The uri is not used, and color 0 keeps the current background.
            messageListView.setBackgroundColor(color);
        }
    }

    public boolean isSessionMode() {
        return !recordOnly && !remote;
    }

    public boolean isMyMessage(IMMessage message) {
        // Both type and account must match, so a team session and a personal session with the same
        // id stay apart.
        return message.getSessionType() == container.sessionType
                && message.getSessionId() != null
                && message.getSessionId().equals(container.account);
    }

    /**
     * 收到消息：只留本会话的，礼物消息另外交给 giftMsgListener
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            // contains relies on IMMessage equality to skip messages already shown, so a
            // redelivered message is not added twice and its gift is not replayed.
            if (isMyMessage(message) && !items.contains(message)) {
                items.add(message);
                added = true;
                if (giftMsgListener != null && message.getAttachment() instanceof GiftChatMsg) {
                    giftMsgListener.onGiftMsg((GiftChatMsg) message.getAttachment());
                }
            }
        }
        // Refresh and scroll happen once per batch, and only when something was added.
        if (added) {
            refreshMessageList();
            scrollToBottom();
        }
    }

    public void onIncomingMessage(List<IMMessage> messages, boolean isMyComing) {
        // isMyComing is ignored, so both overloads behave the same.
        onIncomingMessage(messages);
    }

    /**
     * 发出（或本地插入）的消息加到末尾
     */
    public void onMsgSend(IMMessage message) {
        // There is no session check here, so the caller must pass only this session's messages. A
        // message already present is not added again, but the list still refreshes and scrolls.
        if (!items.contains(message)) {
            items.add(message);
        }
        refreshMessageList();
        scrollToBottom();
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // An empty list is skipped, since position -1 is not a valid scroll target.
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    // 已读回执：内存中的 SDK 没有回执，收发都只刷新列表
    public void sendReceipt() {
    }

    public void receiveReceipt() {
        refreshMessageList();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
        // The same observer object is used to register and to unregister, which is what lets
        // register false remove it.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, register);
    }

    // 消息状态变化（发送成功、失败）时刷新
    public Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Only rows in this list are refreshed; a status change for a message that is not
            // shown is ignored.
            if (isMyMessage(message) && items.contains(message)) {
                refreshMessageList();
            }
        }
    };

    /**
     * 一条消息显示的文字
     */
    public static String getDisplayText(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof GiftChatMsg) {
            GiftChatMsg gift = (GiftChatMsg) attachment;
            if (gift.info != null && gift.info.gift != null) {
                // For example, a gift named Rose with number 3 gives "送出[Rose] x3". Without info
                // or gift, the fallback label is used.
                return String.format("送出[%s] x%s", gift.info.gift.name, gift.info.number);
            }
            return "[礼物]";
        } else if (attachment instanceof TipsTextMsg) {
            return ((TipsTextMsg) attachment).msg;
        } else if (attachment instanceof CommonTextMsg) {
            return ((CommonTextMsg) attachment).msg;
        } else if (attachment instanceof RedPacketMsg) {
            return "[红包] " + ((RedPacketMsg) attachment).description;
        }
        // The known attachment types are checked first. An image, video or audio message is
        // labeled by its type, and text or any other type falls back to getContent.
        if (message.getMsgType() == MsgTypeEnum.image) {
            return "[图片]";
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            return "[视频]";
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            return "[语音]";
        }
        return message.getContent();
    }

    public class MsgAdapter extends RecyclerView.Adapter<MsgViewHolder> {

        @NonNull
        @Override
        public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false);
            return new MsgViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
            IMMessage message = items.get(position);
            boolean tip = message.getMsgType() == MsgTypeEnum.tip || message.getAttachment() instanceof TipsTextMsg;
            // When the direction is unknown, a message whose sender equals NimUIKit.getAccount()
            // counts as outgoing.
            boolean out = message.getDirect() == MsgDirectionEnum.Out
                    || (message.getDirect() == null && TextUtils.equals(message.getFromAccount(), NimUIKit.getAccount()));
            ((LinearLayout) holder.itemView).setGravity(tip ? Gravity.CENTER_HORIZONTAL : out ? Gravity.END : Gravity.START);
            holder.nameView.setVisibility(tip || out ? View.GONE : View.VISIBLE);
            // The stored userInfo nickname is used only when its userid equals the sender;
            // otherwise the name comes from UserInfoHelper. The text is set even when the view is
            // hidden.
            holder.nameView.setText(userInfo != null && TextUtils.equals(userInfo.userid, message.getFromAccount())
                    ? userInfo.nickname : UserInfoHelper.getUserName(message.getFromAccount()));
            holder.bodyView.setText(getDisplayText(message));
            holder.bodyView.setTextColor(tip ? Color.GRAY : Color.BLACK);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Uses the same index as items, so it is valid only from 0 to getItemCount() - 1.
         */
        public IMMessage getItem(int position) {
            return items.get(position);
        }
    }

    public static class MsgViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView bodyView;

        MsgViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.message_item_nickname);
            bodyView = itemView.findViewById(R.id.message_item_body);
        }
    }
}
