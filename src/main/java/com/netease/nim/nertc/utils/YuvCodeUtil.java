/*
 * Turns a raw 4-bytes-per-pixel frame into JPEG bytes at quality 80, optionally mirrored left to
 * right.
 */
package com.netease.nim.nertc.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * 视频帧编码工具
 */
public class YuvCodeUtil {

    /**
     * RGBA 字节转 JPEG；mirror 为 true 时左右翻转
     */
    public static byte[] rgbToJpg(byte[] rgba, int width, int height, boolean mirror) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bytes are copied as-is, so the array must hold at least width*height*4 bytes. For
        // example, 640x480 needs 1228800 bytes, or the copy throws.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba));
        if (mirror) {
            Matrix matrix = new Matrix();
            // A -1 x scale flips horizontally, and createBitmap applies it into a new bitmap of
            // the same size.
            matrix.postScale(-1, 1);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
