/*
 * Builds the recent-contacts list from server metadata and the NIM SDK. requestHeadData fetches
 * the top and header lists, gathers their account ids into recentTopId, then queries the newest 20
 * local recent contacts. filterRecentContact removes system, top and team sessions before handing
 * the rest to the view, and requestRecentMsg(RecentContact) pages further with the same filter.
 * recentTopId must be set before filtering, or top contacts stay in the main list. comp orders
 * contacts, and resetTopUnread and resetHeaderUnread fold SDK unread counts into the server items.
 */
package com.syteza.nim.uikit.rabbit.mvp.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.business.recent.RecentContactsCallback;
import com.syteza.nim.uikit.business.recent.TeamMemberAitHelper;
import com.syteza.nim.uikit.business.team.helper.TeamHelper;
import com.syteza.nim.uikit.impl.cache.NimHelloRecentCache;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.syteza.nim.uikit.rabbit.mvp.mvpview.RecentContactMvpView;

import lib.common.core.ui.mvp.base.BasePresenter;
import shared.baselib.core.util.CollectionUtil;
import lib.model.data.repo.MessageRepository;
import lib.model.data.db.entity.RecentHeadItem;
import lib.model.data.db.entity.RecentTopContact;
import lib.model.data.db.entity.RecentContactsInfo;
import app.model.data.bean.entity.join.JoinUserInfo;
import app.http.rx.ToastSubscriber;

import store.collection.IconInfoList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class RecentContactPresenter extends BasePresenter<RecentContactMvpView> {

    /**
     * Orders contacts descending by three keys in turn. The first is the top value read from the
     * user's JSON extension as JoinUserInfo.top, then the SDK tag, then the time.
     */
    public static Comparator<RecentContact> comp = new Comparator<RecentContact>() {

        // A null contact, an unknown user or an unparsable extension all give 0, so these sort as
        // not on top.
        private int getTop(RecentContact r1) {
            if (r1 == null) {
                return 0;
            }

            NimUserInfo user =
                    (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(r1.getContactId());
            if (user == null) {
                return 0;
            }

            JoinUserInfo info = CollectionUtil.fromJson(user.getExtension(), JoinUserInfo.class);
            return info != null ? info.top : 0;
        }

        /**
         * 置顶优先，其次按 tag，再按时间倒序排列
         */
        public int compare(final RecentContact o1, final RecentContact o2) {
            // top排序
            long top1 = getTop(o1);
            long top2 = getTop(o2);
            // Example: top1=2 and top2=0 give tm=2, which returns -1, so o1 comes first; higher
            // top values lead.
            long tm = top1 - top2;
            if (tm != 0) {
                return tm <= 0 ? 1 : -1;
            }

            // tag排序
            tm = o1.getTag() - o2.getTag();
            if (tm != 0) {
                return tm <= 0 ? 1 : -1;
            }

            // 时间排序
            tm = o1.getTime() - o2.getTime();
            return tm == 0 ? 0 : (tm <= 0 ? 1 : -1);
        }
    };
    /**
     * Account ids of the server top contacts and header accounts. filterRecentContact reads it to
     * pull those sessions out of the main list. It starts empty and is replaced only by
     * requestRecentMsg(TreeSet).
     */
    public TreeSet<String> recentTopId = new TreeSet<String>();


    public RecentContactPresenter(RecentContactMvpView mvpView) {
        super(mvpView);
    }

    /**
     * Sorts in place with comp; an empty list returns at once.
     */
    public void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }

        Collections.sort(list, comp);
    }

    /**
     * Only a header that wraps a single account and has no alias gets a generated subtitle, in the
     * form "name  digest". The digest comes from the callback when one is given, otherwise from
     * the raw content.
     */
    public void dealSubtitle(RecentHeadItem item, RecentContact recent, RecentContactsCallback callback) {
        if (item.accounts.size() == 1 && TextUtils.isEmpty(item.alias)) {
            String str;
            if (callback != null) {
                str = callback.getDigestOfAttachment(recent, recent.getAttachment());
            } else {
                str = recent.getContent();
            }
            String contactId = recent.getContactId();
            String fromAccount = recent.getFromAccount();
            // The sender's team display name is prefixed only when the message came from another
            // account and is neither a notification nor a TipsTextMsg. Example: a sender shown as
            // "Ann" and content "hi" give "Ann: hi".
            if (!TextUtils.isEmpty(fromAccount) && !fromAccount.equals(
                    NimUIKit.getAccount()) && !(recent.getAttachment() instanceof NotificationAttachment) && !(recent.getAttachment() instanceof TipsTextMsg)) {
                str = TeamHelper.getTeamMemberDisplayName(contactId,
                        fromAccount) + ": " + str;
                // A read @-mention has its flag cleared on the contact. An unread one has the
                // alert wording wrapped around the text.
                if (TeamMemberAitHelper.hasAitExtension(recent)) {
                    if (recent.getUnreadCount() == 0) {
                        TeamMemberAitHelper.clearRecentContactAited(recent);
                    } else {
                        str = TeamMemberAitHelper.getAitAlertString(str);
                    }
                }
            }
            item.subtitle = String.format("%s  %s", item.name, str);
        }
    }

    /**
     * Skips the query when the new id set joins to the same string as the current one, so a
     * repeated identical header result does not reload the list. Otherwise it stores the set and
     * loads the first page.
     */
    private void requestRecentMsg(TreeSet<String> recentIds) {
        String old = CollectionUtil.join(recentIds);
        String newStr = CollectionUtil.join(this.recentTopId);
        if (old.equals(newStr)) {
            return;
        }
        this.recentTopId = recentIds;

        // new Handler() binds to the calling thread's Looper, and post runs the query on a later
        // turn of that loop.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 查询最近联系人列表数据
                NIMClient.getService(MsgService.class).queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, 20).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // The view may have been detached before the SDK answers.
                        // filterRecentContact calls mView without checking it, so the check must
                        // happen here.
                        if (mView != null) {
                            if (code == ResponseCode.RES_SUCCESS && recents != null) {
                                filterRecentContact(recents, true);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Deletes every contact and its history except the sessions with 10000 and 10001. Removal goes
     * through the iterator, so the loop never modifies data directly.
     */
    public void clearAllRecent(List<RecentContact> data) {
        Iterator<RecentContact> it;
        if (data != null && data.size() > 0) {
            it = data.iterator();
            while (it.hasNext()) {
                RecentContact recent = it.next();
                if (!"10000".equals(recent.getContactId()) && !"10001".equals(recent.getContactId())) {
                    NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                    NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                    // Removing through the iterator keeps the caller's list in step with the
                    // sessions deleted in the SDK.
                    it.remove();
                }
            }
        }

    }

    /**
     * Sums unread counts for the top list. Mode "1" copies the SDK unread count of the matching
     * contact into the item; any other mode counts fallbackCount. Example: a mode "1" item whose
     * contact has 3 unread plus a mode "0" item with fallbackCount 2 gives 5. A mode "1" item with
     * no matching contact keeps its previous unreadCount.
     */
    public int resetTopUnread(List<RecentContact> items, List<RecentTopContact> tops) {
        if (items == null || tops == null) {
            return 0;
        }
        int unread = 0;
        for (int k = 0; k < tops.size(); k++) {
            RecentTopContact h = tops.get(k);
            if (h == null) {
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                RecentContact r = items.get(j);
                if (h.accountId.equals(r.getContactId())) {
                    if ("1".equals(h.mode)) {
                        h.unreadCount = r.getUnreadCount();
                    }
                }
            }
            unread += "1".equals(h.mode) ? h.unreadCount : h.fallbackCount;
        }

        return unread;
    }

    /**
     * Works on a copy, so data itself is left untouched. Each contact lands in at most one bucket,
     * because every match ends with continue: system, then top, then team.
     */
    public List<RecentContact> filterRecentContact(List<RecentContact> data, boolean showLocal) {
        if (data == null) {
            return null;
        }

        List<RecentContact> l = new ArrayList<>();
        l.addAll(data);
        List<RecentContact> sysmsg = new ArrayList<RecentContact>();
        List<RecentContact> team = new ArrayList<RecentContact>();
        List<RecentContact> top = new ArrayList<RecentContact>();

        for (RecentContact r : l) {
            // Sessions with ids "1000" and "10003" are removed from the list. Their recent entries
            // and history are deleted further down.
            if ("1000".equals(r.getContactId()) || "10003".equals(r.getContactId())) {
                sysmsg.add(r);
                continue;
            }

            // Any contact whose id appears in the server top or header lists goes to top instead
            // of the main list.
            if (recentTopId != null && recentTopId.contains(r.getContactId())) {
                top.add(r);
                continue;
            }

            // Team sessions are dropped from the returned list entirely.
            if (r.getSessionType() == SessionTypeEnum.Team) {
                team.add(r);
            }
        }

        if (!team.isEmpty()) {
            l.removeAll(team);
            for (int j = 0; j < team.size(); j++) {
                if (top.contains(team.get(j))) {
                    NIMClient.getService(MsgService.class).deleteRecentContact(team.get(j));
                }
            }
        }
        if (!top.isEmpty()) {
            l.removeAll(top);
        }

        //add hello contact
        NimHelloRecentCache.addContacts(l);
        mView.notifyHelloTop();

        // The two system sessions are deleted by id, so both deletions run whenever either id was
        // present.
        if (!sysmsg.isEmpty()) {
            l.removeAll(sysmsg);
            NIMClient.getService(MsgService.class).deleteRecentContact2("1000", SessionTypeEnum.P2P);
            NIMClient.getService(MsgService.class).clearChattingHistory("1000", SessionTypeEnum.P2P);
            NIMClient.getService(MsgService.class).deleteRecentContact2("10003", SessionTypeEnum.P2P);
            NIMClient.getService(MsgService.class).clearChattingHistory("10003", SessionTypeEnum.P2P);
        }

        // Top sessions are reported separately, and only when there are any.
        if (!top.isEmpty()) {
            mView.onTopAllRecentContact(top);
        }

        // The first page (showLocal true) is pushed to the view here. Paging passes false and uses
        // the return value instead.
        if (showLocal) {
            mView.onLoadLocalResult(l);// 刷新界面
        }
        return l;
    }


    /**
     * Sums unread counts for header items. A header without accounts is matched by teamId and, in
     * mode "1", takes that contact's SDK count. For account headers, the subtitle and lastTime
     * follow the last matching contact in items order. Example: a mode "1" header with accounts A
     * (2 unread) and B (5 unread) totals 7.
     */
    public int resetHeaderUnread(List<RecentContact> items, List<RecentHeadItem> headers, RecentContactsCallback callback) {
        int unread = 0;
        if (items == null || headers == null) {
            return unread;
        }

        for (int k = 0; k < headers.size(); k++) {
            RecentHeadItem h = headers.get(k);
            if (h == null) {
                continue;
            }

            boolean counted = false;
            for (int j = 0; j < items.size(); j++) {
                RecentContact r = items.get(j);

                if (h.accounts == null || h.accounts.isEmpty()) {
                    if (h.teamId != null && h.teamId.equals(r.getContactId())) {
                        if ("1".equals(h.mode)) {
                            h.unreadCount = r.getUnreadCount();
                        }
                    }
                    continue;
                }

                // The count is reset at the first matching contact and then summed over all of
                // them. Mode "1" adds the SDK unread count; other modes add fallbackCount.
                if (h.accounts.contains(r.getContactId())) {
                    if (!counted) {
                        h.unreadCount = 0;
                        counted = true;
                    }
                    // An id listed twice in accounts is added once per listing.
                    for (int m = 0; m < h.accounts.size(); m++) {
                        if (r.getContactId().equals(h.accounts.get(m))) {
                            dealSubtitle(h, r, callback);
                            h.lastTime = r.getTime();

                            if ("1".equals(h.mode)) {
                                h.unreadCount += r.getUnreadCount();
                            } else {
                                h.unreadCount += h.fallbackCount;
                            }
                        }
                    }
                }
            }
            // A header with no matching contact keeps its previous unreadCount. Non-"1" modes
            // always contribute fallbackCount, however many contacts matched.
            unread += "1".equals(h.mode) ? h.unreadCount : h.fallbackCount;
        }

        return unread;
    }

    /**
     * Fetches the server top and header data, then always goes on to load the first page of recent
     * contacts, whether the request succeeds or fails.
     */
    public void requestHeadData() {
        addSubscribe(MessageRepository.getRecentHeadData().
                subscribeWith(
                        new ToastSubscriber<RecentContactsInfo>() {
                            @Override
                            public void onError(String message) {
                                super.onError(message);
                                mView.requestHeadFail();
                                // The cast selects the TreeSet overload; a bare null would match
                                // both requestRecentMsg methods and not compile.
                                requestRecentMsg((TreeSet<String>) null);
                            }

                            @Override
                            public void onSafeNext(RecentContactsInfo info) {
                                super.onSafeNext(info);
                                TreeSet<String> recentIds = new TreeSet<String>();
                                // When info is null the view gets neither list, but the first page
                                // is still loaded with an empty id set.
                                if (info != null) {
                                    IconInfoList<RecentTopContact> list = new IconInfoList<RecentTopContact>();
                                    if (info.tops != null) {
                                        for (int j = 0; j < info.tops.size(); j++) {
                                            RecentTopContact recent = info.tops.get(j);
                                            if (recent != null) {
                                                recentIds.add(recent.accountId);
                                            }
                                        }
                                    }
                                    // A missing tops list is replaced by an empty IconInfoList, so
                                    // the view never receives null.
                                    mView.onTopListResult(info.tops != null ? info.tops : list);

                                    IconInfoList<RecentHeadItem> heads = new IconInfoList<RecentHeadItem>();
                                    if (info.headers != null) {
                                        for (int k = 0; k < info.headers.size(); k++) {
                                            RecentHeadItem item = info.headers.get(k);
                                            // Only non-empty account lists contribute ids;
                                            // team-only headers add nothing to recentTopId.
                                            if (item != null && item.accounts != null && !item.accounts.isEmpty()) {
                                                recentIds.addAll(item.accounts);
                                            }
                                        }
                                    }
                                    mView.onHeaderListResult(info.headers != null ? info.headers : heads);
                                }
                                requestRecentMsg(recentIds);
                            }
                        }));
    }

    /**
     * Loads the next 20 contacts older than r. It runs the same filtering without pushing a local
     * result, then passes the filtered page to loadMoreFinish.
     */
    public void requestRecentMsg(RecentContact r) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 查询最近联系人列表数据
                NIMClient.getService(MsgService.class).queryRecentContacts(r, QueryDirectionEnum.QUERY_OLD, 20).setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (mView != null) {
                            if (code == ResponseCode.RES_SUCCESS && recents != null) {
                                List<RecentContact> l = filterRecentContact(recents, false);
                                mView.loadMoreFinish(l);// 刷新界面
                            }
                        }
                    }
                });
            }
        });
    }

}
