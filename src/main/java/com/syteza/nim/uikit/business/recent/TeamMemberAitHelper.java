/*
 * Marks recent contacts that carry an @-mention. The mark is the KEY_AIT entry in the contact's
 * extension map, and getAitAlertString puts the alert prefix in front of a digest.
 */
package com.syteza.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * 最近会话里的 @ 提醒标记
 */
public class TeamMemberAitHelper {

    public static final String KEY_AIT = "ait";

    public static String getAitAlertString(String content) {
        return "[有人@你] " + content;
    }

    public static boolean hasAitExtension(RecentContact recent) {
        if (recent == null) {
            return false;
        }
        Map<String, Object> ext = recent.getExtension();
        return ext != null && ext.containsKey(KEY_AIT);
    }

    public static void clearRecentContactAited(RecentContact recent) {
        // A null contact or a missing extension map is a no-op. Only the map returned by
        // getExtension is changed, and nothing here saves the contact.
        if (recent == null || recent.getExtension() == null) {
            return;
        }
        recent.getExtension().remove(KEY_AIT);
    }
}
