// Stand-in for the IM SDK: which team members get a forced push, and its text (held only; no push here).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class MemberPushOption implements Serializable {
    public List<String> forcePushList;
    public String forcePushContent;
    public boolean forcePush;

    public void setForcePushList(List<String> forcePushList) {
        this.forcePushList = forcePushList;
    }

    public void setForcePushContent(String forcePushContent) {
        this.forcePushContent = forcePushContent;
    }

    public void setForcePush(boolean forcePush) {
        this.forcePush = forcePush;
    }
}
