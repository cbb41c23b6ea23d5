/*
 * A single shared instance holds the current page name and chat partner; callers write them
 * through setChatting or track and read them through shouldFloat and isSoundMuted.
 */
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

    public static PageTracker instance() {
        return instance;
    }

    /**
     * 新消息用悬浮窗提醒：正在和发消息的人聊天时不浮出
     */
    public boolean shouldFloat(String account) {
        // Example: page "p2p" with chattingId "a" gives false for "a" and true for "b"; a null
        // account always floats.
        return !("p2p".equals(page) && account != null && account.equals(chattingId));
    }

    /**
     * 通话中（"av" 开头的页面）不响新消息提示音
     */
    public boolean isSoundMuted() {
        return page != null && page.startsWith("av");
    }

    public void setChatting(String page, String chattingId) {
        this.page = page;
        this.chattingId = chattingId;
    }

    public void track(String page, String id) {
        setChatting(page, id);
    }
}
