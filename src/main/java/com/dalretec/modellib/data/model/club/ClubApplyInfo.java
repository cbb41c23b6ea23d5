/*
 * invite_status is a String, so compare it as text against "0", "1" or "2", not as a number.
 */
package com.dalretec.modellib.data.model.club;

import java.util.List;

/**
 * 俱乐部申请/邀请记录：invite_status 为 "0" 待处理、"1" 已同意、"2" 已拒绝
 */
public class ClubApplyInfo {
    public String nickname;
    public String avatar;
    public String describe;
    public String invite_status;
    public List<String> icons;
}
