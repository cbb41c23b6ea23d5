// Stand-in for the recorder's camera preview (com.syteza.record.widget.CameraView): the camera, its
// OpenGL preview, beauty and filter rendering and the MP4 recorder are devices that do not run here.
// The view keeps the state the screen sets (camera, filter, beauty level, save path, recording), hands
// the filter to the preview's ChangeGpuFilter (which would draw with it on a GL thread) and tells the
// filter listener when the filter changes; it shows no picture and writes no file.
package com.syteza.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syteza.record.gpufilter.ChangeGpuFilter;
import com.syteza.record.gpufilter.SlideGpuFilterGroup;
import com.syteza.record.gpufilter.helper.MagicFilterType;

public class CameraView extends View {

    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int beautyLevel;
    public final ChangeGpuFilter changeFilter = new ChangeGpuFilter();
    private String savePath;
    private boolean recording;
    private boolean paused;
    private SlideGpuFilterGroup.OnFilterChangeListener onFilterChangeListener;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public int getCameraId() {
        return cameraId;
    }

    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void changeBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setFilterType(MagicFilterType type) {
        changeFilter.setFilterType(type);
        if (onFilterChangeListener != null) {
            onFilterChangeListener.onFilterChange(type);
        }
    }

    public void setOnFilterChangeListener(SlideGpuFilterGroup.OnFilterChangeListener listener) {
        onFilterChangeListener = listener;
    }

    public void setSavePath(String path) {
        savePath = path;
    }

    /** type 0 录视频，1 录一小段取帧拍照 */
    public void startRecord(int type) {
        recording = true;
        paused = false;
    }

    public void stopRecord() {
        recording = false;
    }

    public void pause(boolean auto) {
        paused = true;
    }

    public void resume(boolean auto) {
        paused = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        recording = false;
    }

    public void onTouch(MotionEvent event) {
    }

    /**
     * Here the callback is never called, since no camera focuses. With a real camera,
     * Camera.autoFocus reports through it when focusing ends, so code that waits for it would wait
     * forever here.
     */
    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
    }
}
