/*
 * Runs the message tab: a header of server groups, a list of top contacts and the main
 * recent-contact list. RecentContactPresenter loads the data and answers through the MvpView
 * callbacks, which fill items, topItems and tops and call refresh. The SDK recent-contact observer
 * is registered in initView and removed in onDestroyView. Each change is merged into the current
 * lists and handed back to the presenter for filtering. init uses the presenter created in
 * initView, so initView must run first.
 */
package com.syteza.nim.uikit.business.recent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.syteza.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.syteza.nim.uikit.rabbit.mvp.mvpview.RecentContactMvpView;
import com.syteza.nim.uikit.rabbit.mvp.presenter.RecentContactPresenter;

import cn.cyrovan.chatll.base.BaseMainFragment;
import lib.model.data.db.entity.RecentHeadItem;
import lib.model.data.db.entity.RecentTopContact;
import store.collection.IconInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息标签页：最近会话列表（置顶会话在上），收到新消息时刷新
 */
public class RecentContactsFragment extends BaseMainFragment implements RecentContactMvpView, RecentContactsCallback {

    public TextView tv_clear;
    public TextView tv_create_club;
    public RecyclerView rv_recent_top;
    public RecyclerView recyclerView;
    public View emptyBg;
    public TextView emptyHint;
    public TextView notify_title_tv;
    public TextView notify_tip_tv;
    public View notify_ll;
    // 头部：服务端下发的分组入口与打招呼汇总
    public RecContactsHeadView headView;

    public RecentContactPresenter presenter;
    public RecentContactAdapter adapter;
    public RecentContactAdapter topAdapter;
    /**
     * Both lists are the adapters' backing lists, so they are changed in place with clear and
     * addAll rather than replaced.
     */
    public List<RecentContact> items = new ArrayList<>();
    public List<RecentContact> topItems = new ArrayList<>();
    /**
     * tops is read only by presenter.resetTopUnread when unread messages are counted.
     */
    public List<RecentTopContact> tops = new ArrayList<>();

    /**
     * Called by the SDK with the contacts that changed. It is unregistered in onDestroyView.
     */
    public Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recents) {
            onRecentContactChanged(recents);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recent_contacts;
    }

    @Override
    public void initView() {
        presenter = new RecentContactPresenter(this);
        adapter = new RecentContactAdapter(recyclerView, items);
        adapter.setCallback(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                RecentContactsFragment.this.onItemClick((RecentContact) a.getItem(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        topAdapter = new RecentContactAdapter(rv_recent_top, topItems);
        topAdapter.setCallback(this);
        rv_recent_top.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_recent_top.setAdapter(topAdapter);
        headView = new RecContactsHeadView(getContext());
        // The header goes into rv_recent_top's parent at rv_recent_top's index, so it sits
        // directly above the top list.
        ViewGroup parent = (ViewGroup) rv_recent_top.getParent();
        parent.addView(headView, parent.indexOfChild(rv_recent_top));
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    public void init() {
        // 先取本地会话第一页，再取服务端的置顶与头部数据
        presenter.requestRecentMsg((RecentContact) null);
        presenter.requestHeadData();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        presenter.detachView();
        super.onDestroyView();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clear) {
            // clearAllRecent receives the live items list, and refresh then redraws whatever that
            // list still holds.
            presenter.clearAllRecent(items);
            refresh();
        } else if (id == R.id.tv_create_club) {
            // The bridge may be null, in which case the tap does nothing.
            MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
            if (bridge != null) {
                bridge.jumpToClubCreate(getActivity());
            }
        } else if (id == R.id.close_notify_iv || id == R.id.open_notify_tv) {
            notify_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 会话变化：替换已有的、加入新的，再排序过滤
     */
    public void onRecentContactChanged(List<RecentContact> recents) {
        // Works on a merged copy of both lists. A changed contact that matches on contact id and
        // session type removes every older copy, and then the new one is appended. For example,
        // items [A], topItems [B] and recents [A2 for A] give [B, A2].
        List<RecentContact> all = new ArrayList<>(items);
        all.addAll(topItems);
        for (RecentContact r : recents) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getContactId().equals(r.getContactId()) && all.get(i).getSessionType() == r.getSessionType()) {
                    all.remove(i);
                }
            }
            all.add(r);
        }
        // topItems is emptied before filtering and is refilled only through onTopAllRecentContact.
        topItems.clear();
        presenter.filterRecentContact(all, true);
    }

    public List<RecentContact> getRecentContactItem() {
        return items;
    }

    private void refresh() {
        // Sorts items only; topItems is sorted in onTopAllRecentContact.
        presenter.sortRecentContacts(items);
        adapter.notifyDataSetChanged();
        topAdapter.notifyDataSetChanged();
        // The empty background shows only when both lists are empty.
        emptyBg.setVisibility(items.isEmpty() && topItems.isEmpty() ? View.VISIBLE : View.GONE);
        onUnreadCountChange(getUnreadCount());
    }

    public int getUnreadCount() {
        // Starts from the count that resetTopUnread returns for the top contacts, then adds the
        // unread count of every main-list contact.
        int unread = presenter.resetTopUnread(topItems, tops);
        for (RecentContact r : items) {
            unread += r.getUnreadCount();
        }
        return unread;
    }

    @Override
    public void onTopAllRecentContact(List<RecentContact> topList) {
        topItems.clear();
        // topItems remains the top adapter's list, and the adapter is redrawn at the next refresh.
        topItems.addAll(topList);
        presenter.sortRecentContacts(topItems);
    }

    @Override
    public void notifyHelloTop() {
        headView.notifyHelloRecenter();
    }

    @Override
    public void loadMoreFinish(List<RecentContact> loadRecent) {
        // A null page adds nothing but still triggers a refresh.
        if (loadRecent != null) {
            items.addAll(loadRecent);
        }
        refresh();
    }

    @Override
    public void onLoadLocalResult(List<RecentContact> loadLocal) {
        // Replaces the whole main list, unlike loadMoreFinish, which appends a page.
        items.clear();
        items.addAll(loadLocal);
        refresh();
    }

    @Override
    public void onTopListResult(IconInfoList<RecentTopContact> topList) {
        // Replaces the reference; the new list is read at the next unread count.
        tops = topList;
    }

    @Override
    public void onHeaderListResult(IconInfoList<RecentHeadItem> headerList) {
        headView.setNewData(headerList);
    }

    @Override
    public void onTipMsg(String msg) {
        notify_tip_tv.setText(msg);
        notify_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestHeadFail() {
    }

    @Override
    public void onRecentContactsLoaded() {
    }

    @Override
    public void onUnreadCountChange(int unreadCount) {
    }

    @Override
    public void onUnreadHeaderCountChange(int unreadCount) {
    }

    @Override
    public void onItemClick(RecentContact recent) {
        // Only P2P sessions open. The unread count is cleared in the SDK before the chat starts,
        // and other session types do nothing on tap.
        if (recent.getSessionType() == SessionTypeEnum.P2P) {
            NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
            NimUIKit.startP2PSession(getActivity(), recent.getContactId());
        }
    }

    @Override
    public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
        if (attachment instanceof TipsTextMsg) {
            return ((TipsTextMsg) attachment).msg;
        } else if (attachment instanceof CommonTextMsg) {
            return ((CommonTextMsg) attachment).msg;
        } else if (attachment instanceof GiftChatMsg) {
            GiftChatMsg gift = (GiftChatMsg) attachment;
            // A gift named "Rose" reads "[礼物] Rose". A gift without info or without a gift object
            // reads "[礼物]".
            return gift.info != null && gift.info.gift != null ? "[礼物] " + gift.info.gift.name : "[礼物]";
        }
        // Any other attachment falls back to the contact's stored content.
        return recentContact.getContent();
    }

    @Override
    public String getDigestOfTipMsg(RecentContact recent) {
        return recent.getContent();
    }
}
