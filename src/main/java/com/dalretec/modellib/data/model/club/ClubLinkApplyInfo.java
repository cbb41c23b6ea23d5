/*
 * Both connect_type and location are Strings, so a seat number arrives as text, not as an int.
 */
package com.dalretec.modellib.data.model.club;

/**
 * 连麦申请：connect_type 为 "vip_audio" 时是贵宾席，location 为座位号
 */
public class ClubLinkApplyInfo {
    public String userid;
    public String nickname;
    public String avatar;
    public String connect_type;
    public String location;
}
