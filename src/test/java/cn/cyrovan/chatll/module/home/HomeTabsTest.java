/*
 * Robolectric tests that sign in, start MainActivity and check that the home and card tabs show
 * users from the BackendServer test data. The home pager must offer two list fragments. The first
 * shows the "hot" list, and a row click opens FriendDetailsActivity with that user's id; the
 * second loads the "new" list once selected. The card tab shows the first four users, and paging
 * past them empties the view. Helpers find fragments, read the backend's names and the displayed
 * names, and poll the main looper until a condition holds.
 */
package cn.cyrovan.chatll.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyrovan.chatll.TestSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.module.home.adapter.FriendList1Adapter;
import com.dalretec.modellib.data.model.Friend;
import cn.cyrovan.chatll.sign.CardHomeFragment;
import server.BackendServer;

/**
 * 首页与卡片标签页：从程序的启动进入，列出后端的用户，点击用户打开资料页
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    MainActivity activity;

    /**
     * Runs before each test: signs in first, then builds MainActivity fully through setup(), so
     * every test starts from the created, resumed home screen.
     */
    @Before
    public void start() throws Exception {
        TestSession.signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeTabsListTheirUsersAndAClickOpensTheProfile() throws Exception {
        HomeFragment home = fragment(HomeFragment.class);
        waitFor(() -> home.pagerAdapter.getCount() == 2);
        FriendListFragment first = (FriendListFragment) home.pagerAdapter.getItem(0);
        assertTrue(first instanceof NewFriendListFragment);
        waitFor(() -> first.rv_list.getChildCount() == 2);
        assertEquals(nicknames("hot"), shownNames(first.rv_list, R.id.tv_name));

        // Clicks the second row (position 1), so the expected friendid is element 1 of the "hot"
        // id list.
        first.rv_list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BackendServer.homeLists.get("hot").get(1).getAsString(), started.getStringExtra("friendid"));

        // 另一个标签在选中时才加载自己类型的用户
        home.viewPager.setCurrentItem(1);
        FriendListFragment second = (FriendListFragment) home.pagerAdapter.getItem(1);
        waitFor(() -> second.rv_list.getChildCount() == 1);
        assertEquals(nicknames("new"), shownNames(second.rv_list, R.id.tv_name));
    }

    @Test
    public void cardTabShowsTheUsersAsCardsAndPagesOn() throws Exception {
        activity.findViewById(R.id.tab_card).performClick();
        CardHomeFragment card = fragment(CardHomeFragment.class);
        waitFor(() -> card.content_rv.getChildCount() > 0);
        List<String> expected = new ArrayList<>();
        for (JsonObject user : BackendServer.users.values()) {
            // Only the first four users, in the map's iteration order, are expected on the first
            // card page.
            if (expected.size() < 4) expected.add(user.get("nickname").getAsString());
        }
        assertEquals(expected, shownNames(card.content_rv, R.id.tv_name));

        // 换一批：从第 4 条往后取，后端没有更多用户时显示空页并收起按钮
        card.change_tv.performClick();
        waitFor(() -> card.empty_view.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.change_tv.getVisibility());
        // After one change click, the card fragment's page counter is expected to be 8, and the
        // empty view shows because nothing more comes back.
        assertEquals(8, card.page);
    }

    @Test
    public void friendListAdapterShowsItsRowsInAList() {
        FriendList1Adapter adapter = new FriendList1Adapter();
        adapter.displayMode = 1;
        Friend friend = new Friend();
        friend.realmSet$nickname("小鹿");
        adapter.setNewData(Collections.singletonList(friend));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measuring and laying out by hand creates the rows without a window, so the list has
        // children to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(Collections.singletonList("小鹿"), shownNames(list, R.id.tv_name));
    }

    <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the given type among those added to the activity's own
        // fragment manager; child fragments such as the pager's are not searched here.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<String> nicknames(String type) {
        List<String> names = new ArrayList<>();
        // Maps each id in the backend's list for the type to that user's nickname, keeping the
        // list's order.
        for (JsonElement id : BackendServer.homeLists.get(type)) {
            names.add(BackendServer.users.get(id.getAsString()).get("nickname").getAsString());
        }
        return names;
    }

    static List<String> shownNames(RecyclerView rv, int nameId) {
        List<String> names = new ArrayList<>();
        // Reads only rows that are laid out as children, in child order, so rows outside the
        // laid-out area are not counted.
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 100 times, idling the main looper and sleeping 50 ms between checks, so at
        // most about 5 seconds. This lets background work post its results to the main thread; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
