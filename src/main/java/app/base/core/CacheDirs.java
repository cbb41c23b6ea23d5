/*
 * Creates cache subfolders under the app cache directory when the class loads, so AppContext.init
 * must have run before the first use.
 */
package app.base.core;

import java.io.File;

import app.AppContext;

/**
 * 应用缓存目录
 */
public class CacheDirs {

    /** 礼物特效（svga、帧动画）缓存目录 */
    public static File effectDir = dir("effect");

    private static File dir(String name) {
        File dir = new File(AppContext.getContext().getCacheDir(), name);
        dir.mkdirs();
        return dir;
    }
}
