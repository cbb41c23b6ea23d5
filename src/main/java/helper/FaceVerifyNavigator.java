package helper;

import android.app.Activity;

import java.util.ArrayList;

import utils.PictureNavigator;

/**
 * 真人认证选头像：选一张图片，结果以 requestCode 1 回到 onActivityResult
 */
public class FaceVerifyNavigator {

    public static void openPicker(Activity activity, boolean camera) {
        PictureNavigator.openSelector(activity, 1, camera, new ArrayList<>());
    }
}
