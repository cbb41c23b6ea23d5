/*
 * Binds one recent contact per row: the name, a digest of the last message and an unread badge.
 * The digest text comes from RecentContactsCallback when one is set.
 */
package com.syteza.nim.uikit.business.recent.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.business.recent.RecentContactsCallback;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import java.util.List;

/**
 * 最近会话列表：昵称、最后一条消息摘要、未读数
 */
public class RecentContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    public RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(R.layout.item_recent_contact, data);
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());
        // Falls back to the contact id when there is no user info or the name is empty.
        helper.setText(R.id.tv_nickname, user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : item.getContactId());
        String digest = item.getContent();
        // With a callback set, the callback decides the digest for any attachment. The
        // CommonTextMsg branch is reached only when no callback is set.
        if (item.getAttachment() != null && callback != null) {
            digest = callback.getDigestOfAttachment(item, item.getAttachment());
        } else if (item.getAttachment() instanceof CommonTextMsg) {
            // 没有回调时（如打招呼会话页）显示自定义文本消息自己的文字
            digest = ((CommonTextMsg) item.getAttachment()).msg;
        }
        // An empty or null digest shows the recent_digest_custom string instead.
        helper.setText(R.id.tv_message, TextUtils.isEmpty(digest) ? helper.itemView.getContext().getString(R.string.recent_digest_custom) : digest);
        int unread = item.getUnreadCount();
        // Counts over 99 read "99+", so 150 shows as "99+". A count of zero hides the badge.
        helper.setText(R.id.unread_number_tip, unread > 99 ? "99+" : String.valueOf(unread));
        helper.getView(R.id.unread_number_tip).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
