/*
 * Lists a user's blog entries from the profile as plain text rows, one TextView each, with an
 * empty hint when there are none. setUser rebuilds the list from scratch every time.
 * onActivityResult requests the profile again, as self or as another user according to the flag
 * setUser stored, and passes the result back into setUser.
 */
package cn.cyrovan.chatll.module.blogs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import java.util.List;

import app.data.net.api.AccountManager;
import app.http.rx.BaseSingleObserver;
import app.modellib.data.model.entity.CallUserInfo;
import cn.cyrovan.chatll.R;

/**
 * 资料页的“动态”一页：该用户最近发布的动态（资料里的 blog_info），没有时显示空提示
 */
public class FriendBlogView extends FrameLayout {

    public LinearLayout llBlogs;
    public TextView tvEmpty;
    public CallUserInfo user;
    public boolean isSelf;

    public FriendBlogView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_friend_blog, this, true);
        llBlogs = findViewById(R.id.ll_blogs);
        tvEmpty = findViewById(R.id.tv_empty);
    }

    public void setUser(CallUserInfo info, boolean isSelf) {
        this.user = info;
        this.isSelf = isSelf;
        llBlogs.removeAllViews();
        // A missing blog_info or a missing blog list shows the empty hint; an empty list shows it
        // too, and the loop then adds nothing.
        List<DynamicModel> blogs = info.getBlogInfo() == null ? null : info.getBlogInfo().getBlogs();
        tvEmpty.setVisibility(blogs == null || blogs.isEmpty() ? View.VISIBLE : View.GONE);
        if (blogs == null) {
            return;
        }
        for (DynamicModel blog : blogs) {
            TextView tv = new TextView(getContext());
            // 文字在前，发布时间在后
            String time = blog.realmGet$lasttime();
            // With no time the row is just the description; otherwise two spaces separate the two,
            // e.g. "hi" and "10:00" give "hi  10:00".
            tv.setText(TextUtils.isEmpty(time) ? blog.realmGet$description() : blog.realmGet$description() + "  " + time);
            tv.setTextColor(getResources().getColor(R.color.black));
            // 20 pixels of bottom padding keep the rows apart.
            tv.setPadding(0, 0, 0, 20);
            llBlogs.addView(tv);
        }
    }

    /**
     * 动态详情（请求码 101）返回且有改动时，重新取该用户的资料刷新动态
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before setUser there is no user id to request, so nothing happens. The three arguments
        // are not read here, so every call reloads the profile.
        if (user == null) {
            return;
        }
        (isSelf ? AccountManager.requestSelfInfo(user.getUserId()) : AccountManager.requestUserInfo(user.getUserId()))
                .subscribe(new BaseSingleObserver<CallUserInfo>() {
                    @Override
                    public void onSuccess(CallUserInfo info) {
                        setUser(info, isSelf);
                    }

                    // Failures are ignored and the current list stays on screen.
                    @Override
                    public void onError(String msg) {
                    }
                });
    }
}
