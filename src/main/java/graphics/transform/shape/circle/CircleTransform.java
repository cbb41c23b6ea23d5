package graphics.transform.shape.circle;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 圆形裁剪（Glide 变换）
 */
public class CircleTransform extends CircleCrop {
}
