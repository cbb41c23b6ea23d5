/*
 * Keeps one shared static list of conversations whose last message is a greeting, pulled out of
 * the recent-contact list a caller passes in. addContacts changes the caller's list in place. For
 * each contact it first drops any cached entry, then moves greeting conversations from the list
 * into the cache, and afterwards it tells the one registered listener, if there is one.
 */
package com.syteza.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打招呼会话缓存：最后一条是别人发来的打招呼消息的会话，从私聊列表移到这里
 */
public class NimHelloRecentCache {

    public interface HelloContactsListener {
        void notifyChange();
    }

    /**
     * Shared by all callers without locking; as long as it changes only through addContacts, it
     * holds at most one entry per contact id.
     */
    public static List<RecentContact> helloContacts = new ArrayList<>();

    public static HelloContactsListener helloContactsListener;

    /**
     * 把 contacts 中的打招呼会话取出放入缓存，其余会话移出缓存
     */
    public static void addContacts(List<RecentContact> contacts) {
        if (contacts == null) {
            return;
        }
        Iterator<RecentContact> it = contacts.iterator();
        while (it.hasNext()) {
            RecentContact r = it.next();
            // 会话的旧条目先移出缓存：最后一条已不是打招呼（如自己回了话）的会话留在私聊列表
            removeContact(r.getContactId());
            // Example: a contact whose last attachment is a CommonTextMsg with text_ext GREET
            // leaves the caller's list and enters the cache. A contact whose last message is plain
            // text stays in the list, and after the removal above it is no longer cached.
            if (r.getAttachment() instanceof CommonTextMsg
                    && CommonTextMsg.ExtType.GREET.equals(((CommonTextMsg) r.getAttachment()).text_ext)) {
                it.remove();
                helloContacts.add(r);
            }
        }
        if (helloContactsListener != null) {
            helloContactsListener.notifyChange();
        }
    }

    private static void removeContact(String contactId) {
        Iterator<RecentContact> it = helloContacts.iterator();
        while (it.hasNext()) {
            if (it.next().getContactId().equals(contactId)) {
                it.remove();
            }
        }
    }
}
