package common.base.lib.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import image.ImageLoader;

/**
 * 等级、勋章等小图标的加载；带宽高时先把 view 设成该尺寸
 */
public class IconLoader {

    public static void load(String url, ImageView view) {
        ImageLoader.load(url, view);
    }

    public static void loadIcon(String url, ImageView view) {
        ImageLoader.load(url, view);
    }

    public static void load(String url, ImageView view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
        ImageLoader.load(url, view);
    }

    public static void loadSized(String url, ImageView view, int width, int height) {
        load(url, view, width, height);
    }
}
