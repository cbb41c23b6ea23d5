// Stand-in for PictureSelector's CompressImgUtil, which the served v3.11.1 does not hold (the code names an older API):
// written from VideoRecordActivity's calls, over the served library where it can.
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.config.Constants;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.FileOutputStream;
import java.util.List;

/**
 * 把图片压成 JPEG（质量 80），结果写在 compressPath；读不出的图片算失败
 */
public class CompressImgUtil implements CompressInterface {

    private final List<LocalMedia> images;
    private final CompressListener listener;

    private CompressImgUtil(List<LocalMedia> images, CompressListener listener) {
        this.images = images;
        this.listener = listener;
    }

    public static CompressInterface compress(Context context, List<LocalMedia> images, CompressListener listener) {
        return new CompressImgUtil(images, listener);
    }

    @Override
    public void compress() {
        for (LocalMedia media : images) {
            Bitmap bitmap = BitmapFactory.decodeFile(media.getPath());
            if (bitmap == null) {
                listener.onCompressError(images, "无法读取图片 " + media.getPath());
                return;
            }
            String path = Constants.getPath("compress/", System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (Exception e) {
                listener.onCompressError(images, e.getMessage());
                return;
            }
            media.setCompressed(true);
            media.setCompressPath(path);
        }
        listener.onCompressSuccess(images);
    }
}
