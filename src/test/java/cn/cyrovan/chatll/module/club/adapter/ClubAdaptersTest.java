/*
 * Binds ClubConnectAppliesAdapter rows directly, without a RecyclerView, and reads the resulting
 * views. The adapter is built with a manager flag and the viewer's user id. Each row's type label,
 * seat number and action button change with the viewer's role and with whose application the row
 * is.
 */
package cn.cyrovan.chatll.module.club.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubLinkApplyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.cyrovan.chatll.R;

@RunWith(RobolectricTestRunner.class)
public class ClubAdaptersTest {

    /**
     * Builds an application row; the nickname is derived from the id, connect_type picks the label
     * and location the seat number.
     */
    private static ClubLinkApplyInfo apply(String userid, String type, String location) {
        ClubLinkApplyInfo info = new ClubLinkApplyInfo();
        info.userid = userid;
        info.nickname = "用户" + userid;
        info.connect_type = type;
        info.location = location;
        return info;
    }

    /**
     * The FrameLayout exists only as the inflation parent. Calling the create and bind methods by
     * hand gives the bound row synchronously, with view type 0.
     */
    private static View bind(ClubConnectAppliesAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void connectAppliesShowSeatAndTheRightButton() {
        // A plain member viewing as user 1. Row 0 is their own audio application at location 3,
        // shown as 座位号：3 with a 取消 button. Row 1 is someone else's vip_audio application.
        ClubConnectAppliesAdapter member = new ClubConnectAppliesAdapter(false, "1");
        member.setNewData(Arrays.asList(apply("1", "audio", "3"), apply("2", "vip_audio", "5")));
        View own = bind(member, 0);
        assertEquals("语音连麦", text(own, R.id.tv_type));
        assertEquals("座位号：3", text(own, R.id.tv_num));
        assertEquals("取消", text(own, R.id.tv_cancel));
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_cancel).getVisibility());
        // 别人的贵宾席申请：无座位号，普通成员不能操作
        View other = bind(member, 1);
        assertEquals("贵宾席连麦", text(other, R.id.tv_type));
        assertEquals(View.GONE, other.findViewById(R.id.tv_num).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.tv_cancel).getVisibility());

        // A manager sees someone else's plain audio application with an empty location; its button
        // becomes 同意 and stays visible.
        ClubConnectAppliesAdapter manager = new ClubConnectAppliesAdapter(true, "1");
        manager.setNewData(Arrays.asList(apply("2", "audio", "")));
        View managed = bind(manager, 0);
        assertEquals("同意", text(managed, R.id.tv_cancel));
        assertEquals(View.VISIBLE, managed.findViewById(R.id.tv_cancel).getVisibility());
    }
}
