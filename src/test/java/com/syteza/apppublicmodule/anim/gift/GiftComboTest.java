/*
 * Drives GiftComboLayout with repeated sends of one gift from one sender. The first add creates a
 * path view holding a combo item, and idling 1.5 s lets its number animation reach the target. Two
 * more adds of the same gift check that the model keeps the larger combo count and that the number
 * grows to two digits.
 */
package com.syteza.apppublicmodule.anim.gift;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.module.data.chat.msg.gift.GiftModel;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GiftComboTest {

    /**
     * Only comboNum varies, so every call describes the same gift, sender and anchor, which the
     * layout joins into one path.
     */
    private static GiftModel gift(int comboNum) {
        GiftModel m = new GiftModel();
        m.userId = "u1";
        m.anchorId = "a1";
        m.giftId = "rose";
        m.nickname = "小明";
        m.descText = "玫瑰";
        m.comboNum = comboNum;
        return m;
    }

    @Test
    public void comboShowsGiftAndAddsUpCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftComboLayout layout = new GiftComboLayout(activity);
        // A 1080x1920 size gives the layout room to measure and place its children.
        activity.setContentView(layout, new FrameLayout.LayoutParams(1080, 1920));

        layout.addNewAnim(gift(3));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        GiftComboPathView path = (GiftComboPathView) layout.getChildAt(0);
        GiftSimpleComboAnimView item = (GiftSimpleComboAnimView) path.getChildAt(0);
        assertEquals("小明", item.tvNick.getText().toString());
        // 数到目标后停在显示的数字上（一位数一张图）
        assertEquals(3, item.tvNum.untilNum);
        assertEquals(1, item.tvNum.getChildCount());

        // 同一礼物再连击：计数取较大值并数到新值，迟到的小计数不会让它变小
        layout.addNewAnim(gift(12));
        // 8 arrives after 12 and is smaller, so both comboNum and untilNum stay at 12.
        layout.addNewAnim(gift(8));
        assertEquals(12, path.getModel().comboNum);
        assertEquals(12, item.tvNum.untilNum);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // 12 has two digits, so the counter holds two children once its animation has run.
        assertEquals(2, item.tvNum.getChildCount());
        layout.clear();
    }
}
