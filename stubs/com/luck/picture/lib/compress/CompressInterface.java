// Stand-in for PictureSelector's CompressInterface, which the served v3.11.1 does not hold (the code names an older API):
// written from VideoRecordActivity's calls, over the served library where it can.
package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片压缩
 */
public interface CompressInterface {

    void compress();

    interface CompressListener {
        void onCompressSuccess(List<LocalMedia> compressImage);

        void onCompressError(List<LocalMedia> compressImage, String msg);
    }
}
