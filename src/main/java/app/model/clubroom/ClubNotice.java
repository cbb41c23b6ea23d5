/*
 * Gson model of a club notice; both fields map by their own names.
 */
package app.model.clubroom;

/**
 * 俱乐部公告（Gson 解析）：ClubNoticeDialog 显示 title 和 content
 */
public class ClubNotice {
    public String title;
    public String content;
}
