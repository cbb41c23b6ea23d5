/*
 * Keeps one eagerly created shared list of release actions; onDestroy runs each in order then
 * empties the list, so a repeat call does nothing.
 */
package com.netease.nim.rabbit.mvideoplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表里的视频播放统一管理：页面销毁时把登记的播放器全部释放
 */
public class SingleVideoManager {

    private static final SingleVideoManager INSTANCE = new SingleVideoManager();

    private final List<Runnable> releasers = new ArrayList<>();

    public static SingleVideoManager getInstance() {
        return INSTANCE;
    }

    public void onDestroy() {
        for (Runnable r : releasers) {
            r.run();
        }
        releasers.clear();
    }
}
