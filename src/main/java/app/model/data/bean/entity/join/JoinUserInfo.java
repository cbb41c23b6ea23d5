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
}
