// Stand-in for the video effect SDK (vcloud, a device): the beauty/filter pass over camera frames.
// Here no beauty is applied: filterBufferToRGBA only converts the frame to RGBA and TOYUV420 back to I420.
package com.netease.vcloud.video.effect;

import android.content.Context;

public class VideoEffect {

    public enum DataFormat {
        YUV420, NV21, RGBA
    }

    public enum FilterType {
        none, nature
    }

    /** 一帧 I420 数据 */
    public static class YUVData {
        public byte[] data;
        public int width;
        public int height;
    }

    private int beautyLevel;
    private float filterLevel;
    private FilterType filterType = FilterType.none;

    /**
     * Here init and unInit do nothing: no renderer or native library is set up, so there is
     * nothing to release. The real effect SDK prepares its processing in init.
     */
    public void init(Context context, boolean isRecord, boolean isPreview) {
    }

    public void unInit() {
    }

    /**
     * The beauty level, filter level and filter type are only stored. No frame method here reads
     * them, so changing them never changes the output.
     */
    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setFilterLevel(float level) {
        filterLevel = level;
    }

    public void setFilterType(FilterType type) {
        filterType = type;
    }

    /** YUV420(I420) 或 NV21 转为 RGBA */
    public byte[] filterBufferToRGBA(DataFormat format, byte[] data, int width, int height) {
        byte[] rgba = new byte[width * height * 4];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = data[y * width + x] & 0xff;
                int u;
                int v;
                int c = (y / 2) * (width / 2) + x / 2;
                if (format == DataFormat.NV21) {
                    int i = frame + (y / 2) * width + (x / 2) * 2;
                    v = (data[i] & 0xff) - 128;
                    u = (data[i + 1] & 0xff) - 128;
                } else {
                    u = (data[frame + c] & 0xff) - 128;
                    v = (data[frame + frame / 4 + c] & 0xff) - 128;
                }
                int o = (y * width + x) * 4;
                rgba[o] = clamp(lum + 1.402f * v);
                rgba[o + 1] = clamp(lum - 0.344f * u - 0.714f * v);
                rgba[o + 2] = clamp(lum + 1.772f * u);
                rgba[o + 3] = (byte) 0xff;
            }
        }
        return rgba;
    }

    /** RGBA 转为 I420, 尺寸不变 (此处不旋转、不镜像); 双输入时再给一份同样的画面 */
    public YUVData[] TOYUV420(byte[] rgba, DataFormat format, int width, int height, int rotation, int angle,
                              int outWidth, int outHeight, boolean dualInput, boolean mirror) {
        byte[] out = new byte[width * height * 3 / 2];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = (y * width + x) * 4;
                int r = rgba[i] & 0xff;
                int g = rgba[i + 1] & 0xff;
                int b = rgba[i + 2] & 0xff;
                out[y * width + x] = clamp(0.299f * r + 0.587f * g + 0.114f * b);
                if (y % 2 == 0 && x % 2 == 0) {
                    int c = (y / 2) * (width / 2) + x / 2;
                    out[frame + c] = clamp(-0.169f * r - 0.331f * g + 0.5f * b + 128);
                    out[frame + frame / 4 + c] = clamp(0.5f * r - 0.419f * g - 0.081f * b + 128);
                }
            }
        }
        YUVData data = new YUVData();
        data.data = out;
        data.width = width;
        data.height = height;
        return dualInput ? new YUVData[]{data, data} : new YUVData[]{data};
    }

    private static byte clamp(float v) {
        return (byte) Math.max(0, Math.min(255, Math.round(v)));
    }
}
