package app.model;

import com.app.module.model.data.GreetReplyResult;

/**
 * 一键回复打招呼的结果（one_click_reply）：回复到的用户，字段同 GreetReplyResult
 */
public class OneClickReply extends GreetReplyResult {
}
