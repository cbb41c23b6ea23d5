package common.base.lib.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import common.base.lib.util.DensityUtil;

/**
 * 图片加载（Glide）：圆角半径除 display(.., int) 外都以 px 传入
 */
public class ImageLoader2 {

    static RequestManager with(View view) {
        return image.ImageLoader.with(view);
    }

    public static void load(Object model, ImageView view) {
        image.ImageLoader.load(model, view);
    }

    public static void load(Object model, ImageView view, ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
        RequestManager rm = with(view);
        if (rm != null) rm.load(model).dontTransform().into(view);
    }

    public static void load(Object model, ImageView view, Transformation<Bitmap> transformation) {
        RequestManager rm = with(view);
        if (rm != null) rm.load(model).transform(transformation).into(view);
    }

    public static void loadImage(Object model, ImageView view) {
        load(model, view);
    }

    public static void display(Object model, ImageView view) {
        load(model, view);
    }

    public static void display(Object model, ImageView view, ImageView.ScaleType scaleType) {
        load(model, view, scaleType);
    }

    /**
     * 圆角图，radius 为 dp
     */
    public static void display(Object model, ImageView view, int radius) {
        loadRounded(model, view, DensityUtil.dp2px(radius));
    }

    public static void loadScaled(Object model, ImageView view, ImageView.ScaleType scaleType) {
        load(model, view, scaleType);
    }

    public static void loadAvatar(Object model, ImageView view) {
        image.ImageLoader.loadAvatar(model, view);
    }

    /**
     * 头像再加一层变换（如描边），先裁圆
     */
    public static void loadAvatar(Object model, ImageView view, Transformation<Bitmap> transformation) {
        RequestManager rm = with(view);
        if (rm != null) rm.load(model).transform(new CircleCrop(), transformation).into(view);
    }

    public static void displayAvatar(Object model, ImageView view) {
        loadAvatar(model, view);
    }

    public static void loadCircle(Object model, ImageView view) {
        loadAvatar(model, view);
    }

    public static void loadHeadImage(Object model, ImageView view) {
        loadAvatar(model, view);
    }

    public static void loadRounded(Object model, View view, int radiusPx) {
        RequestManager rm = with(view);
        if (rm != null && view instanceof ImageView) {
            rm.load(model).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))).into((ImageView) view);
        }
    }

    public static void loadRound(Object model, ImageView view, int radiusPx) {
        loadRounded(model, view, radiusPx);
    }

    public static void loadRoundCorner(Object model, ImageView view, int radiusPx) {
        loadRounded(model, view, radiusPx);
    }

    public static void loadRoundImage(Object model, View view, int radiusPx) {
        loadRounded(model, view, radiusPx);
    }

    /**
     * 图片按给定宽高加载后设为 view 的背景
     */
    public static void loadBackground(Object model, View view, int width, int height) {
        RequestManager rm = with(view);
        if (rm == null) {
            return;
        }
        rm.load(model).override(width, height).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }
}
