/*
 * Opens the PictureSelector gallery from a Fragment and previews media from an Activity. Both use
 * PictureNavigator.ENGINE, so images load through ImageLoader. Preview is handed straight to
 * PictureNavigator.openPreview.
 */
package utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 从页面（Fragment）打开图片选择器（PictureSelector v3），结果以 requestCode 回到它的 onActivityResult；
 * 裁剪与压缩在这里没有引擎，crop / compress 不起作用
 */
public class PictureHelper {

    public static void openSelector(Fragment fragment, int mimeType, int maxSelectNum, int requestCode, boolean camera,
                                    boolean crop, boolean compress, List<LocalMedia> selected) {
        // mimeType and maxSelectNum go to the selector unchanged. A null selected list becomes an
        // empty one, so nothing is preselected. The result returns under requestCode.
        PictureSelector.create(fragment)
                .openGallery(mimeType)
                .setImageEngine(PictureNavigator.ENGINE)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(camera)
                .setSelectedData(selected == null ? new ArrayList<LocalMedia>() : selected)
                .forResult(requestCode);
    }

    public static void previewMedia(Activity activity, int position, List<LocalMedia> list, boolean delete) {
        PictureNavigator.openPreview(activity, position, list, delete);
    }
}
