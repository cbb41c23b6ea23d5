/*
 * Entry points for badges and icons that all forward unchanged to ImageLoader.load, so load,
 * loadIcon and loadBadge behave identically.
 */
package util;

import android.widget.ImageView;

import image.ImageLoader;

/**
 * 角标、小图标加载
 */
public class ImageBadgeLoader {

    public static void load(String url, ImageView view) {
        ImageLoader.load(url, view);
    }

    public static void loadIcon(String url, ImageView view) {
        ImageLoader.load(url, view);
    }

    public static void loadBadge(String url, ImageView view) {
        ImageLoader.load(url, view);
    }
}
