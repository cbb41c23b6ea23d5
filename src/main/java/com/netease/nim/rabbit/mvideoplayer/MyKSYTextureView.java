/*
 * Subclasses the KSY texture player view without adding behaviour; both constructors only pass
 * through to the player's own.
 */
package com.netease.nim.rabbit.mvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.ksyun.media.player.KSYTextureView;

/**
 * 应用里用的视频播放控件（资料页头部视频等）
 */
public class MyKSYTextureView extends KSYTextureView {

    public MyKSYTextureView(Context context) {
        super(context);
    }

    public MyKSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
