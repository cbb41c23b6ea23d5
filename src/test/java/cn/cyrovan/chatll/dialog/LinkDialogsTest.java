/*
 * Robolectric checks of three dialogs shown over a plain AppCompatActivity: the anti-fraud notice,
 * the permission prompt and HintDialog. The first two are shown through the activity's fragment
 * manager. The main looper is idled after showing them, so their views exist, and after each
 * click, so the dismissal has landed. HintDialog is checked straight after its calls.
 */
package cn.cyrovan.chatll.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pingan.baselibs.widget.CommonPermissionDialog;
import com.syteza.apppublicmodule.widget.HintDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.cyrovan.chatll.R;

@RunWith(RobolectricTestRunner.class)
public class LinkDialogsTest {

    AppCompatActivity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh activity, so a dialog left open by one test never sits in the
        // next one's fragment manager.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void antiFraudShowsTextsAndCloseDismisses() {
        AntiFraudDialog dialog = new AntiFraudDialog();
        Bundle args = new Bundle();
        args.putString("title", "防骗提醒");
        // The argument holds a literal backslash followed by n. The assertion below expects a real
        // line break, so the dialog turns the two-character sequence into a newline.
        args.putString("content", "不要转账\\n谨防诈骗");
        dialog.setArguments(args);
        final boolean[] dismissed = {false};
        // A one-element array lets the lambda flip the flag while the variable itself stays
        // effectively final.
        dialog.setDismissListener(() -> dismissed[0] = true);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("防骗提醒", dialog.tvAntiFraudTitle.getText().toString());
        assertEquals("不要转账\n谨防诈骗", dialog.tvAntiFraudContent.getText().toString());
        // 没给 tip 时用内置的提醒
        assertEquals("我只出现一次，自己要多注意哦~", dialog.tvAntiFraudTip.getText().toString());

        // The close button is reached through the dialog's view because the test holds no field
        // for it.
        dialog.getView().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void permissionDialogButtonsCallTheListenerAndDismiss() {
        final List<String> calls = new ArrayList<>();
        // The listener records calls in order. The final check expects exactly one click from the
        // first dialog followed by one cancel from the second.
        CommonPermissionDialog.PermissionListener listener = new CommonPermissionDialog.PermissionListener() {
            @Override
            public void onClick() {
                calls.add("click");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        CommonPermissionDialog confirm = show("定位权限", "去设置", listener);
        assertEquals("定位权限", confirm.title_tv.getText().toString());
        assertEquals("去设置", confirm.btn_tv.getText().toString());
        // Not cancelable means back presses and outside touches do not close it; only its buttons
        // do.
        assertFalse(confirm.isCancelable());
        confirm.btn_tv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getDialog returns null once the dismissal has been processed, which is why the looper is
        // idled first.
        assertEquals(null, confirm.getDialog());

        CommonPermissionDialog cancel = show("", "", listener);
        // 空标题保留布局里的文字
        assertEquals("权限说明", cancel.title_tv.getText().toString());
        cancel.cancel_tv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, cancel.getDialog());
        assertEquals("[click, cancel]", calls.toString());
    }

    /**
     * Shows a permission dialog with the given texts under the title and button_text keys and
     * idles the looper, so the dialog's views are bound before it is returned.
     */
    private CommonPermissionDialog show(String title, String button, CommonPermissionDialog.PermissionListener listener) {
        CommonPermissionDialog dialog = new CommonPermissionDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("button_text", button);
        dialog.setArguments(args);
        dialog.setListener(listener);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void hintDialogOptionRunsItsListenerAndDismissCloses() {
        final boolean[] option = {false};
        // With null passed as setOption's second argument, the option button still reads 确定, as
        // checked below.
        HintDialog hint = new HintDialog(activity).setTitle("提示").setContent("今日次数已用完")
                .setOption(v -> option[0] = true, null).showDismiss();
        hint.show();
        assertTrue(hint.dialog.isShowing());
        assertEquals("确定", hint.tvOption.getText().toString());
        assertEquals(View.VISIBLE, hint.tvTitle.getVisibility());

        hint.tvOption.performClick();
        assertTrue(option[0]);
        // The option click above only runs its listener. Closing is left to the dismiss view,
        // after which the dialog reports not showing.
        hint.tvDismiss.performClick();
        assertFalse(hint.dialog.isShowing());
        // 关闭后再 show 不再显示
        hint.show();
        assertFalse(hint.dialog.isShowing());
    }
}
