package base.data.model.tracker;

/**
 * 记录用户当前所在的页面（正在和谁聊天、是否在通话），供统计与消息提醒判断
 */
public class PageTracker {

    private static final PageTracker instance = new PageTracker();

    public String page = "none";

    public String chattingId;

    public static PageTracker getInstance() {
        return instance;
    }

    public void setChatting(String page, String chattingId) {
        this.page = page;
        this.chattingId = chattingId;
    }

    public void track(String page, String id) {
        setChatting(page, id);
    }
}
