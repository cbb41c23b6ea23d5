package e.base.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import common.base.lib.util.DensityUtil;

/**
 * 圆形头像加描边，borderWidth 为 dp
 */
public class ImageBorderTransform extends BitmapTransformation {

    private final float borderWidth;
    private final int borderColor;

    public ImageBorderTransform(Context context, int borderWidth, int borderColor) {
        this.borderWidth = DensityUtil.dp2px(context, borderWidth);
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float r = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, r - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("ImageBorderTransform" + borderWidth + borderColor).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageBorderTransform && ((ImageBorderTransform) o).borderWidth == borderWidth
                && ((ImageBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ("ImageBorderTransform" + borderWidth + borderColor).hashCode();
    }
}
