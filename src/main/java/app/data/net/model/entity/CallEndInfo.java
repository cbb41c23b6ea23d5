/*
 * Serializable Gson model of the call-end result; durationText is the display form of duration, so
 * 125 seconds shows as 02:05.
 */
package app.data.net.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 通话结束后服务端算出的结果：通话时长与花费
 */
public class CallEndInfo implements Serializable {

    @SerializedName("roomid")
    public String roomId;
    // 通话秒数
    @SerializedName("duration")
    public int duration;
    // 显示用的时长 mm:ss
    @SerializedName("duration_text")
    public String durationText;
    // 每分钟价格（金币）
    @SerializedName("price")
    public int price;
    // 本次花费（金币）
    @SerializedName("cost")
    public int cost;
    @SerializedName("hangup_reason")
    public String hangupReason;
}
