/*
 * Static helpers for the GL calls that draw into textures. The caller creates textures, binds a
 * framebuffer to one of them, draws, and then unbinds. They must run on a thread with a current GL
 * context.
 */
package com.syteza.record.utils;

import android.opengl.GLES20;

/**
 * OpenGL 帧缓冲与纹理的常用操作（须在 GL 线程调用）
 */
public class EasyGlUtils {

    /** 生成 size 个纹理，并按 width x height 分配空间 */
    public static void genTexturesWithParameter(int size, int[] textures, int start, int gl_format, int width, int height) {
        // Writes size new names into textures[start] to textures[start + size - 1], so the array
        // needs that much room.
        GLES20.glGenTextures(size, textures, start);
        for (int i = 0; i < size; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[start + i]);
            // Passing null data allocates width x height storage without uploading pixels; the
            // contents stay undefined until something is drawn into them.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, gl_format, width, height, 0, gl_format, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge wrapping together with no mipmaps is what lets OpenGL ES 2.0 use
            // texture sizes that are not powers of two.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // Unbinds at the end so that later texture calls do not change the last texture created
        // here.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** 之后的绘制画到 textureId 上 */
    public static void bindFrameTexture(int frameBufferId, int textureId) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        // The texture becomes color attachment 0, so draws go into it until unBindFrameBuffer
        // restores the default framebuffer. The binding is left active when this returns.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
    }

    public static void unBindFrameBuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
