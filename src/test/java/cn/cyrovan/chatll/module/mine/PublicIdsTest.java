/*
 * Checks that integer resource ids the app uses as literals still resolve to the expected
 * type/name pairs, so resources renumbered in a rebuild fail here instead of at run time. A few
 * are also loaded as a string, a drawable or a layout to show they point at usable resources.
 */
package cn.cyrovan.chatll.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The numbers the code uses for resources resolve to the resources public.xml pins.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicIdsTest {

    @Test
    public void numericIdsResolve() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each pair is {number as text, type/name}; getResourceName returns "package:type/name",
        // hence the package prefix in the check.
        String[][] pinned = {
                {"2131296499", "id/ll_add_word"}, {"2131296542", "id/btn_feedback"},
                {"2131297222", "id/tv_constellation"}, {"2131428423", "viewid/tv_shell"},
                {"2131492969", "layout/act_teenagermode_open"},
                {"2131492970", "layout/act_teenagermode_set_password"},
                {"2131493602", "layout/layout_real_verify_tip_item"},
                {"2131623994", "mipmap/icon_black_back"}, {"2131755625", "title/privacy_set_up"},
                {"2131821802", "string/teenager_mode_title_close_password"},
                {"2131821803", "string/teenager_mode_title_set_password"},
                {"2131821804", "string/teenager_mode_title_open"}};
        for (String[] p : pinned) {
            assertEquals("cn.cyrovan.chatll:" + p[1], res.getResourceName(Integer.parseInt(p[0])));
        }
        // MineMenuAdapter and the title bars read these as text
        assertEquals("隐私设置", res.getString(2131755625));
        // Comparing with the generated R constant shows that the literal and the symbol name the
        // same string.
        assertEquals(res.getString(cn.cyrovan.chatll.R.string.teenager_mode_title_set_password), res.getString(2131821803));
        // getDrawable and getLayout throw Resources.NotFoundException for an id that does not
        // resolve, which fails the test.
        assertNotNull(res.getDrawable(2131623994, null));
        assertNotNull(res.getLayout(2131493602));
    }
}
