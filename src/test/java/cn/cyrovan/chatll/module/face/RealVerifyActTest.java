/*
 * Simulates the picture picker by passing a PictureSelector result intent straight to
 * onActivityResult. It then polls until actionButton becomes selected, which is the screen's
 * finished state. Finally it checks that BackendServer's profile avatar holds a URL built from the
 * file name and that the success toast was shown.
 */
package cn.cyrovan.chatll.module.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.cyrovan.chatll.TestSession;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import server.BackendServer;

/**
 * 真人认证：选好的头像经后端上传并设为头像，页面显示上传结果
 */
@RunWith(RobolectricTestRunner.class)
public class RealVerifyActTest {

    @Test
    public void pickedPhotoIsUploadedAndShown() throws Exception {
        TestSession.signIn();
        RealVerifyAct activity = Robolectric.buildActivity(RealVerifyAct.class).setup().get();
        assertTrue(!activity.actionButton.isSelected());

        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
        // The cut path points at the same file as the original, so whichever path the screen
        // uploads, the file name and URL are the same.
        media.setCutPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        activity.onActivityResult(1, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The test uses its own loop of up to 100 rounds of 50 ms instead of TestSession.await.
        // There is no final idle, and the assertions below catch a timeout.
        for (int i = 0; i < 100 && !activity.actionButton.isSelected(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Reads the avatar the backend stored for the signed-in profile, which proves the upload
        // result was also saved as the avatar.
        assertEquals("https://img.example/upload/" + photo.getName(), BackendServer.profile.get("avatar"));
        assertEquals(RuntimeEnvironment.getApplication().getString(cn.cyrovan.chatll.R.string.upload_success),
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.actionButton.isSelected());
    }
}
