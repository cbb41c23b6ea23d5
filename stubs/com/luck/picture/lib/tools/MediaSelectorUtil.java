// Stand-in for PictureSelector's MediaSelectorUtil, which the served v3.11.1 does not hold (the code names an older API):
// written from VideoRecordActivity's calls, over the served library where it can.
package com.luck.picture.lib.tools;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import utils.PictureNavigator;

/**
 * 从相册选视频（结果回到 requestCode 2）或图片（requestCode 1），PictureSelector v3
 */
public class MediaSelectorUtil {

    public static void selectVideo(Activity activity, int maxSelectNum, boolean camera) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(PictureNavigator.ENGINE)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(camera)
                .forResult(2);
    }

    public static void selectImg(Activity activity, int maxSelectNum, boolean camera, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureNavigator.ENGINE)
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(camera)
                .setSelectedData(selected == null ? new ArrayList<LocalMedia>() : selected)
                .forResult(1);
    }
}
