/*
 * A full-width notice bar pinned to the top of the screen. It keeps title, content, footer and
 * loading state in fields and copies them into its views through refresh. Setters may be called
 * before the views exist: refresh skips until init has found the views, then applies everything at
 * once. onDismiss records the dismissal so a caller can check isDismiss before updating a closed
 * bar.
 */
package cn.cyrovan.chatll.module.club;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pingan.baselibs.base.BaseDialogFragment;

import app.model.club.ClubNoticeSettings;
import app.model.clubroom.ClubNotice;
import club.selnedor.ClubNoticeView;
import cn.cyrovan.chatll.R;

/**
 * 俱乐部公告条：ClubNoticeManager 显示、更新和关闭它
 */
public class ClubNoticeDialog extends BaseDialogFragment implements ClubNoticeView {

    public ClubNotice notice;
    /**
     * Never assigned in this class, so getSettings returns null unless a caller sets the public
     * field.
     */
    public ClubNoticeSettings settings;
    public String title;
    public String content;
    public String footer;
    public boolean loading;
    public boolean dismissed;

    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvFooter;
    public ProgressBar pbLoading;

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_club_notice;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected void init() {
        tvTitle = rootView.findViewById(R.id.tv_notice_title);
        tvContent = rootView.findViewById(R.id.tv_notice_content);
        tvFooter = rootView.findViewById(R.id.tv_notice_footer);
        pbLoading = rootView.findViewById(R.id.pb_notice_loading);
        refresh();
    }

    public void setNotice(ClubNotice notice) {
        this.notice = notice;
        // A null notice throws here, because its title is read directly.
        setTitleAndContent(notice.title, notice.content);
    }

    public void updateNotice(ClubNotice notice) {
        // The bar's text is replaced by the new notice, not merged with the old one.
        setNotice(notice);
    }

    public boolean isDismiss() {
        return dismissed;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        refresh();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setTitle(String content) {
        // Only the title changes; content and footer keep their values.
        this.title = content;
        refresh();
    }

    @Override
    public void setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
        refresh();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setFooter(String content) {
        this.footer = content;
        refresh();
    }

    @Override
    public ClubNoticeSettings getSettings() {
        return settings;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is set before super.onDismiss, so isDismiss is already true for anything that
        // runs during the dismissal.
        dismissed = true;
        super.onDismiss(dialog);
    }

    // 视图建好之前只记下文字，init 时再显示
    private void refresh() {
        // tvTitle is checked on behalf of all four views, since init assigns them together before
        // it calls refresh.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        tvFooter.setText(footer);
        // An empty or null footer hides the footer line instead of leaving a blank row.
        tvFooter.setVisibility(TextUtils.isEmpty(footer) ? View.GONE : View.VISIBLE);
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
