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
