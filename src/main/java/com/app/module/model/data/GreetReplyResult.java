/*
 * Holds the ids of the users whose greetings were replied to.
 */
package com.app.module.model.data;

import java.util.List;

/**
 * 一键回复打招呼的结果：回复成功的用户
 */
public class GreetReplyResult {
    public List<String> userIds;
}
