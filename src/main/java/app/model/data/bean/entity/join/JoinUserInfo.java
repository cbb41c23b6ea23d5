/*
 * Serializable model read from a user's extension JSON; fields map by name, and the flag fields
 * top and deleteLock mean set when they are 1.
 */
package app.model.data.bean.entity.join;

import java.io.Serializable;

/**
 * 用户扩展资料（云信用户 extension 的 JSON）
 */
public class JoinUserInfo implements Serializable {
    // 1 = 会话置顶
    public int top;
    public String internalTag;
    public String nickname;
    public String avatar;
    // 进场动画的等级标签：userType 1 为土豪（财富等级），其他为主播（魅力等级）
    public int userType;
    public String wealthLevel;
    public String charmLevel;
    // 1 = 会话不可删除
    public int deleteLock;
    // 进场用户（群聊）：id、等级与财富等级
    public String userId;
    public String level;
    public String extraLevel;
}
