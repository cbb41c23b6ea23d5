// Stand-in for the IM SDK: a user's IM profile; the extension is the app's own JSON.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
    String getExtension();
}
