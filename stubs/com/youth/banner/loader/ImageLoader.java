// Stand-in for the banner library 1.x (com.youth.banner.loader.ImageLoader), not served on Maven
// Central: the app says how one banner item is shown in an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
