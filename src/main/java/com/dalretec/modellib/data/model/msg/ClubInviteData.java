/*
 * Party invite payload. All three fields are plain Strings read from the message.
 */
package com.dalretec.modellib.data.model.msg;

import java.io.Serializable;

/**
 * 派对邀请（text_ext = invite_club）
 */
public class ClubInviteData implements Serializable {
    public String roomid;
    public String title;
    public String avatar;
}
