/*
 * Contract for a club notice screen, covering its loading state, title, content and footer text,
 * cancelability, notice settings and dismissal.
 */
package club.selnedor;

import app.model.club.ClubNoticeSettings;

public interface ClubNoticeView {

    void setLoading(boolean loading);

    boolean isLoading();

    void setTitle(String content);

    void setTitleAndContent(String title, String content);

    String getTitle();

    void setFooter(String content);

    void setCancelable(boolean cancelable);

    boolean isCancelable();

    ClubNoticeSettings getSettings();

    void dismiss();
}
