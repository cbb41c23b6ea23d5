/*
 * Robolectric tests for how other modules reach dialogs through the bridge the app registers. The
 * first test raises the quick-charge dialog from the public module and follows its first button to
 * ChargeCoinActivity. It then feeds a 207 custom notification through MsgServiceImpl and follows
 * the error dialog's button tag to FeedbackActivity. The second test sends a real follow request
 * from a profile screen and checks that its 207 answer shows the same dialog on that screen.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.cyrovan.chatll.TestSession;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.syteza.apppublicmodule.FastChargeUtils;
import com.syteza.apppublicmodule.module.mine.ChargeCoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.dialog.ErrorCode207Dialog;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.module.home.FriendDetailsActivity;
import cn.cyrovan.chatll.module.mine.FeedbackActivity;

/**
 * 其它模块经 App 注册的桥弹出 207 弹窗：聊币不足去充值，207 通知的按钮按 tag 跳转
 */
@RunWith(RobolectricTestRunner.class)
public class MainModuleBridgeTest {

    /**
     * Reads the index-th child of ll_207_buttons. Both dialogs in these tests use this container.
     */
    private static TextView button(Dialog dialog, int index) {
        return (TextView) ((ViewGroup) dialog.findViewById(R.id.ll_207_buttons)).getChildAt(index);
    }

    @Test
    public void chargeAndErrorDialogsShowThroughTheBridge() {
        // MainActivity is set up first because started activities are read from its shadow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // 公共模块：聊币不足
        FastChargeUtils.getInstance().showFastChargeListDialog("x", "sendgift", "call");
        // getLatestDialog finds the charge dialog because it was the last Dialog shown.
        Dialog charge = ShadowDialog.getLatestDialog();
        assertTrue(charge.isShowing());
        // One click on the first button both closes the dialog and starts ChargeCoinActivity.
        button(charge, 0).performClick();
        assertFalse(charge.isShowing());
        assertEquals(ChargeCoinActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 207 通知：主页经桥弹出错误弹窗
        CustomNotification n = new CustomNotification();
        // Code 207 and data_err sit under info, next to cmd CUSTOM_BOX. data_err supplies the
        // content text and the button's text and tag.
        n.setContent("{\"info\":{\"cmd\":\"CUSTOM_BOX\",\"code\":\"207\",\"data_err\":{\"content\":\"请先完善资料\","
                + "\"buttons\":[{\"text\":\"去反馈\",\"tag\":\"mimilive://feedback\"}]}}}");
        MsgServiceImpl.receiveCustomNotification(n);
        // Idling runs the posted work that adds the dialog fragment.
        ShadowLooper.idleMainLooper();
        ErrorCode207Dialog error = null;
        // The dialog is a fragment, so it is found among MainActivity's fragments rather than
        // through ShadowDialog. The last match is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ErrorCode207Dialog) error = (ErrorCode207Dialog) f;
        }
        Dialog dialog = error.getDialog();
        assertEquals("请先完善资料", ((TextView) dialog.findViewById(R.id.tv_207_content)).getText().toString());
        button(dialog, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void code207AnswerShowsTheDialogOnTheCurrentScreen() throws Exception {
        // Signed in, so loading the profile and following can succeed.
        TestSession.signIn();
        // Only the setup side effect matters here. The activity instance is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class).putExtra("friendid", "10002");
        FriendDetailsActivity profile = Robolectric.buildActivity(FriendDetailsActivity.class, intent).setup().get();
        // Waits up to 100 rounds of 50 ms for friendInfo to load before the follow button is
        // clicked.
        for (int i = 0; i < 100 && profile.friendInfo == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        // 10002 只接受好友关注：后端回 207，主页面登记的 handler 在资料页上弹出 207 弹窗
        profile.mBtnFollow.performClick();
        ErrorCode207Dialog error = null;
        // The 207 answer arrives asynchronously. The loop searches the profile screen's fragments,
        // not MainActivity's, because the dialog appears on the current screen.
        for (int i = 0; i < 100 && error == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                if (f instanceof ErrorCode207Dialog) error = (ErrorCode207Dialog) f;
            }
        }
        assertEquals("阿杰 只接受好友关注",
                ((TextView) error.getDialog().findViewById(R.id.tv_207_content)).getText().toString());
    }
}
