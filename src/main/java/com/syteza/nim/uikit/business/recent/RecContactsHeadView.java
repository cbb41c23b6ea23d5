/*
 * Header shown above the private chat list, rendering RecentHeadItem rows in a vertical
 * RecyclerView. A click on a row with a url hands that url to the main-module bridge and clears
 * the row's unread count. A click on a type 1 row opens the greeting chat. setNewData and
 * notifyHelloRecenter keep a type 1 greeting summary row at index 0, built from
 * NimHelloRecentCache.helloContacts, but only for users whose status is not 1. The touch overrides
 * stop this view from intercepting touches or blocking its parents from intercepting them.
 */
package com.syteza.nim.uikit.business.recent;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.business.recent.adapter.RecentHeadAdapter;
import com.syteza.nim.uikit.business.session.activity.GreetChatActivity;
import com.syteza.nim.uikit.impl.cache.NimHelloRecentCache;

import app.data.net.api.AccountManager;
import app.modellib.data.model.entity.CallUserInfo;
import lib.model.data.db.entity.RecentHeadItem;
import shared.modellib.core.stats.StatisticsHelper;

import java.util.List;

/**
 * 私聊列表头部控件
 */

public class RecContactsHeadView extends FrameLayout {

    public RecyclerView rv_header;

    public RecentHeadAdapter headAdapter;
    /**
     * Read once at construction, so a later status change is not seen by setNewData or
     * notifyHelloRecenter.
     */
    public CallUserInfo userInfo;

    public RecContactsHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RecContactsHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecContactsHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        userInfo = AccountManager.getCurrentUser();
        // Passing this as the root attaches the layout directly under this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_rec_contacts_header, this);
        rv_header = (RecyclerView) rootView.findViewById(R.id.rv_header);
        rv_header.setFocusableInTouchMode(false);
        //防止列表闪动
        final SimpleItemAnimator sa = (SimpleItemAnimator) rv_header.getItemAnimator();
        sa.setSupportsChangeAnimations(false);

        rv_header.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A zero change duration, with change animations turned off, makes in-place row updates
        // redraw without a cross-fade.
        rv_header.getItemAnimator().setChangeDuration(0);//防止item数据更新时的动画
        ((SimpleItemAnimator) rv_header.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_header.setNestedScrollingEnabled(false);

        headAdapter = new RecentHeadAdapter();
        headAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecentHeadItem recentHeadItem = (RecentHeadItem) adapter.getItem(position);
                //跳转自定义h5页面 或 打开聊天界面
                MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                // The url route needs a bridge, an Activity context and a non-empty url. Failing
                // any of these, only a type 1 item falls through to the greeting chat.
                if (bridge != null && getContext() instanceof Activity && recentHeadItem != null && !TextUtils.isEmpty(recentHeadItem.url)) {
                    addEvent(recentHeadItem.url);
                    bridge.setInternalTag((Activity) getContext(), recentHeadItem.url);

                    // Resets the unread count locally and redraws only this row.
                    recentHeadItem.unreadCount = 0;
                    headAdapter.notifyItemChanged(position);
                } else if (recentHeadItem != null && recentHeadItem.getItemType() == 1) {
                    GreetChatActivity.startByGreetData(getContext());
                }
            }
        });
        rv_header.setAdapter(headAdapter);
    }

    /**
     * Logs a chat-room click statistic only when the url's host is exactly "sendgroupmsg"; a url
     * without a host gives null and logs nothing.
     */
    public void addEvent(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if ("sendgroupmsg".equals(host)) {
            StatisticsHelper.sendEvent(getContext(), "MessagesList_ChatRoom_Click");
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Always forwards false, so a child cannot stop ancestors from intercepting its touch
        // stream.
        super.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so every touch reaches the child RecyclerView.
        return false;
    }

    public void setNewData(List<RecentHeadItem> newData) {
        if (rv_header != null && headAdapter != null) {
            // A null or empty list gets no summary row and is passed to the adapter as is.
            if (userInfo.status != 1 && newData != null && newData.size() > 0) {
                // The summary row is added only if index 0 is not already type 1, which stops
                // repeated calls from stacking headers.
                if (newData.get(0).getItemType() != 1) {
                    RecentHeadItem headItem = new RecentHeadItem();
                    headItem.setItemType(1);
                    int unReadTotal = 0;
                    for (RecentContact contact : NimHelloRecentCache.helloContacts) {
                        if (contact.getUnreadCount() > 0) {
                            unReadTotal++;
                        }
                    }
                    // The text count is the number of hello contacts with any unread message. For
                    // unread counts 3, 0 and 2 it is 2, while setUnRedNum stores the sum, 5.
                    headItem.content = getContext().getString(R.string.msg_hello_num, unReadTotal);
                    setUnRedNum(headItem);
                    // Inserts into the caller's list, so that list must be mutable.
                    newData.add(0, headItem);
                }
            }
            headAdapter.setNewData(newData);
        }
    }

    /**
     * Sums unread counts over all cached hello contacts into unreadTotal.
     */
    public void setUnRedNum(RecentHeadItem item) {
        int unReadTotal = 0;
        for (RecentContact contact : NimHelloRecentCache.helloContacts) {
            unReadTotal += contact.getUnreadCount();
        }
        item.unreadTotal = unReadTotal;
    }

    public void notifyHelloRecenter() {
        if (userInfo.status == 1) return;

        List<RecentHeadItem> data = headAdapter.getData();
        if (data.size() > 0 && data.get(0).getItemType() == 1) {
            int unReadTotal = 0;
            for (RecentContact contact : NimHelloRecentCache.helloContacts) {
                if (contact.getUnreadCount() > 0) {
                    unReadTotal++;
                }
            }
            data.get(0).content = getContext().getString(R.string.msg_hello_num, unReadTotal);
            setUnRedNum(data.get(0));
        }
        // Runs even when index 0 is not a summary row.
        headAdapter.notifyDataSetChanged();
    }
}
