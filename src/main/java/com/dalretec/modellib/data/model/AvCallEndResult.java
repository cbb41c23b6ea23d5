package com.dalretec.modellib.data.model;

import java.util.List;

import annotation.JsonField;

/**
 * Summary shown when a call ends. Java names differ from JSON keys: statistics fills earnings,
 * recommend_list fills recommends.
 */
public class AvCallEndResult {
    @JsonField("status")
    public String status;

    @JsonField("statistics") /* 通话中收益相关信息 */
    public AvEndEarnings earnings;

    @JsonField("extend_info") /*通话时长相关文案 */
    public AvEndSpeed extend_info;

    @JsonField("popup_content") /* 提示文案 */
    public AvEndPopTip popup_content;

    @JsonField("recommend_list")/* 推荐列表 */
    public List<AvEndRecommend> recommends;

    @JsonField("right_explain_target")
    public String right_explain_target;
}
