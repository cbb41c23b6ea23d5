/*
 * Sets a birth date and then a zodiac sign on BirthDayActivity through its picker dialogs, each
 * confirmed by clicking the dialog's 确定 text. The checks are the age shown, computed in the test
 * from today's date, and the sign name shown. clickText and find locate the button by its exact
 * text with a depth-first walk.
 */
package cn.cyrovan.chatll.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * 生日页：选日期后显示周岁，选星座后显示所选的星座
 */
@RunWith(RobolectricTestRunner.class)
public class BirthDayActivityTest {

    @Test
    public void pickingDateShowsAgeAndPickingSignShowsSign() {
        BirthDayActivity activity = Robolectric.buildActivity(BirthDayActivity.class).setup().get();
        activity.findViewById(cn.cyrovan.chatll.R.id.tv_birthday).performClick();
        // Sets the wheel to year 1995, month 3, day 7; the age check below treats 3 as a 1-based
        // month.
        activity.datePicker.getWheelLayout().setDefaultValue(1995, 3, 7);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 puts it on the picker's 1-based scale.
        int month = today.get(Calendar.MONTH) + 1;
        // Age is the year difference, minus one while this year's 7 March is still ahead: on 6
        // March the age is one less than on 7 March.
        int age = today.get(Calendar.YEAR) - 1995 - (month < 3 || (month == 3 && today.get(Calendar.DAY_OF_MONTH) < 7) ? 1 : 0);
        assertEquals(age + "岁", activity.ageView.getText().toString());

        activity.findViewById(cn.cyrovan.chatll.R.id.tv_constellation).performClick();
        // Position 2 is expected to show as Aries.
        activity.optionPicker.getWheelLayout().setDefaultPosition(2);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("Aries", activity.constellationView.getText().toString());
    }

    static void clickText(Dialog dialog, String text) {
        // When no view has the text, find returns null and performClick throws
        // NullPointerException.
        View found = find(dialog.getWindow().getDecorView(), text);
        found.performClick();
    }

    /**
     * Returns the first TextView in depth-first child order whose characters equal text, or null
     * when the tree has none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
