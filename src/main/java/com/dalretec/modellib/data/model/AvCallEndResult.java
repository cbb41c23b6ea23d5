/*
 * Gson target for the result of an ended call, grouping earnings, duration texts, a popup tip and
 * recommended users in one object.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AvCallEndResult {
    @SerializedName("status")
    public String status;

    @SerializedName("statistics") /* 通话中收益相关信息 */
    public AvEndEarnings earnings;

    @SerializedName("extend_info") /*通话时长相关文案 */
    public AvEndSpeed extend_info;

    @SerializedName("popup_content") /* 提示文案 */
    public AvEndPopTip popup_content;

    /**
     * No default list is assigned, so this stays null rather than empty when recommend_list is
     * missing.
     */
    @SerializedName("recommend_list")/* 推荐列表 */
    public List<AvEndRecommend> recommends;

    @SerializedName("right_explain_target")
    public String right_explain_target;
}
