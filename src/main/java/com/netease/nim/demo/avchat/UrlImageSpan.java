/*
 * Draws a remote image inline in a TextView's text. The span starts as an empty square one text
 * size wide. Glide then loads the bitmap, which is scaled to the text size in height and keeps its
 * aspect ratio. Finally the TextView re-sets its own text so layout picks up the new width.
 */
package com.netease.nim.demo.avchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 文字中按 url 显示的图标：先占一个字高的空位，图片加载好后按字高缩放画上，并刷新 TextView
 */
public class UrlImageSpan extends ImageSpan {

    public UrlImageSpan(Context context, String url, final TextView textView) {
        super(new UrlDrawable());
        final UrlDrawable urlDrawable = (UrlDrawable) getDrawable();
        // The text size in pixels becomes both the placeholder size and the final image height.
        final int height = (int) textView.getTextSize();
        urlDrawable.setBounds(0, 0, height, height);
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable drawable = new BitmapDrawable(textView.getResources(), resource);
                // Keeps the aspect ratio at text height. For example, a 200x100 bitmap with 40px
                // text gives 200*40/100 = 80px wide. A zero-height bitmap falls back to a square
                // to avoid dividing by zero.
                int width = resource.getHeight() == 0 ? height : resource.getWidth() * height / resource.getHeight();
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again forces a relayout, so the span is measured with its
                // new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until the loaded bitmap arrives, leaving an empty gap of the
            // placeholder's size.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
