/*
 * Serializable guardian state parsed by Gson. guardscore and remainTime arrive as ints, and
 * shellInfo is the skin taken from the shell key.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 通话双方的守护信息（JoinInfo 带回）：状态、亲密度、剩余守护时间和皮肤
 */
public class Guardian implements Serializable {
    // 1: 已守护
    @SerializedName("status")
    public int guardStatus;
    // 亲密度
    @SerializedName("guardscore")
    public int guardscore;
    // 守护剩余时间（秒）
    @SerializedName("remain_time")
    public int remainTime;
    @SerializedName("shell")
    public ChatShellInfo shellInfo;
}
