/*
 * Holds the image engine PictureSelector uses to draw every picture, plus two entry points: a
 * single-image gallery and a full-screen preview, both opened from an Activity. Both chains use
 * the same ENGINE, so thumbnails, album covers and full images all go through ImageLoader.load,
 * with the context and size hints dropped. The gallery answers through forResult's requestCode.
 * The preview has no result.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * 打开图片选择器（PictureSelector v3）与预览；结果经 requestCode 回到 onActivityResult
 */
public class PictureNavigator {

    /** 选择器里的图片由 ImageLoader 加载 */
    public static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(url, imageView);
        }

        // maxWidth and maxHeight are ignored. ImageLoader gets only the url and the view.
        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            ImageLoader.load(url, imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            ImageLoader.load(url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            ImageLoader.load(url, imageView);
        }

        // Left empty, so ImageLoader requests keep running when the selector asks to pause or
        // resume.
        @Override
        public void pauseRequests(Context context) {
        }

        @Override
        public void resumeRequests(Context context) {
        }
    };

    /**
     * 选一张图片；camera 为 true 时列表里带拍照入口，selected 为已选的图片
     */
    public static void openSelector(Activity activity, int requestCode, boolean camera, List<LocalMedia> selected) {
        // At most one image can be picked. Unlike PictureHelper.openSelector, selected is passed
        // on as is, with no empty-list substitute for null.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ENGINE)
                .setMaxSelectNum(1)
                .isDisplayCamera(camera)
                .setSelectedData(selected)
                .forResult(requestCode);
    }

    public static void openPreview(Activity activity, int position, List<LocalMedia> list, boolean delete) {
        // The list is copied into a new ArrayList before it is handed over, so list must not be
        // null. delete goes on as the preview's second argument.
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(ENGINE)
                .startActivityPreview(position, delete, new ArrayList<>(list));
    }
}
