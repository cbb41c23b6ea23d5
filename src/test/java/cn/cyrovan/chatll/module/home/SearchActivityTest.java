/*
 * Drives SearchActivity's search button against the signed-in session with three keys in turn:
 * empty, the id 10002, and an unknown word. The results adapter and the failure text are checked
 * after each search. The one hit is clicked to confirm it opens FriendDetailsActivity with the id
 * passed in the "friendid" extra.
 */
package cn.cyrovan.chatll.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.TestSession;

/**
 * 搜索页：空的关键字不发；按 id 找到用户，点击打开她的资料页；找不到时显示失败的文字
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void findsUserByIdAndShowsFailure() throws Exception {
        TestSession.signIn();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View search = activity.findViewById(R.id.btn_do_search);

        search.performClick();
        // The condition never holds, so this waits out the full polling time; any request sent for
        // the empty key would have come back before the asserts.
        TestSession.await(() -> false);
        assertEquals(View.GONE, activity.tv_search_failed.getVisibility());
        assertEquals(0, activity.adapter.getData().size());

        activity.et_search_key.setText("10002");
        search.performClick();
        // Any id lookup is expected to produce exactly one row.
        TestSession.await(() -> activity.adapter.getData().size() == 1);
        assertEquals("阿杰", activity.adapter.getData().get(0).item.realmGet$nickname());
        // A RecyclerView creates no row views until it is measured and laid out; the 1080×1920
        // layout gives row 0 a holder, so the call below does not return null.
        activity.rv_list.measure(0, 0);
        activity.rv_list.layout(0, 0, 1080, 1920);
        activity.rv_list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("friendid"));

        activity.et_search_key.setText("nobody");
        search.performClick();
        TestSession.await(() -> activity.tv_search_failed.getVisibility() == View.VISIBLE);
        assertTrue(activity.tv_search_failed.getText().toString().contains("没有找到该用户"));
        // The failed search also clears the row left by the earlier hit.
        assertEquals(0, activity.adapter.getData().size());
    }
}
