package image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import common.base.lib.util.DensityUtil;

/**
 * 图片加载（Glide）：普通图、圆形头像、圆角图、视频首帧
 */
public class ImageLoader {

    /**
     * 页面已销毁时返回 null，不再加载
     */
    public static RequestManager with(android.view.View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return null;
        }
        return Glide.with(view);
    }

    public static void load(Object model, ImageView view) {
        RequestManager rm = with(view);
        if (rm != null) rm.load(model).into(view);
    }

    /**
     * 圆角图，radius 为 dp
     */
    public static void load(Object model, ImageView view, int radius) {
        RequestManager rm = with(view);
        if (rm != null) {
            rm.load(model).transform(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtil.dp2px(radius)))).into(view);
        }
    }

    public static void loadImage(Object model, ImageView view) {
        load(model, view);
    }

    public static void displayImage(Object model, ImageView view) {
        load(model, view);
    }

    public static void loadUrl(Object model, ImageView view) {
        load(model, view);
    }

    public static void loadRes(int resId, ImageView view) {
        load(resId, view);
    }

    public static void loadAvatar(Object model, ImageView view) {
        RequestManager rm = with(view);
        if (rm != null) rm.load(model).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void displayAvatar(Object model, ImageView view) {
        loadAvatar(model, view);
    }

    public static void loadRounded(Object model, ImageView view, int radius) {
        load(model, view, radius);
    }

    public static void loadRoundedImage(Object model, ImageView view, int radius) {
        load(model, view, radius);
    }

    public static void displayRounded(Object model, ImageView view, int radius) {
        load(model, view, radius);
    }

    public static void loadScaled(Object model, ImageView view, ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
        RequestManager rm = with(view);
        if (rm != null) rm.load(model).dontTransform().into(view);
    }

    public static void loadUrlWithScale(Object model, ImageView view, ImageView.ScaleType scaleType) {
        loadScaled(model, view, scaleType);
    }

    /**
     * 视频首帧做封面，取不到时用 fallback 图
     */
    public static void loadVideoThumb(String videoUrl, ImageView view, Context context, Object fallback) {
        RequestManager rm = with(view);
        if (rm != null) {
            rm.load(videoUrl).apply(RequestOptions.frameOf(0)).error(rm.load(fallback)).into(view);
        }
    }
}
