// Stand-in for the recorder's OpenGL image filter (com.syteza.record.gpufilter.basefilter.GPUImageFilter):
// a GPU shader renderer, which does not run here (no GL context under the JVM host): the filter keeps
// its sizes and draws nothing.
package com.syteza.record.gpufilter.basefilter;

public class GPUImageFilter {

    protected int inputWidth, inputHeight, displayWidth, displayHeight;

    public void init() {
    }

    public void destroy() {
    }

    public void onDrawFrame(int textureId) {
    }

    public void onInputSizeChanged(int width, int height) {
        inputWidth = width;
        inputHeight = height;
    }

    public void onDisplaySizeChanged(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }
}
