/*
 * Gson model for one user in the manager dialog: id, nickname and avatar.
 */
package lib.model.data.domain.entity;

/**
 * 管理弹窗（ManagerDialog）列出的一个用户（Gson 解析）
 */
public class ManagerItem {
    public String userid;
    public String nickname;
    public String avatar;
}
