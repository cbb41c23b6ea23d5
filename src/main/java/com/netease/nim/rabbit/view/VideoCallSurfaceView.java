/*
 * Only declares the DefTouch callback for a successful tap-to-focus.
 */
package com.netease.nim.rabbit.view;

/**
 * 视频通话画面；点按对焦成功时告诉 DefTouch
 */
public class VideoCallSurfaceView {

    public interface DefTouch {
        void focusSuccess();
    }
}
