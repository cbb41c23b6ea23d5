// Stand-in for the SVGA animation player (com.opensource.svgaplayer.SVGAImageView), not served on
// Maven Central. A plain stand-in: it draws no frames. A started run of n loops reports n-1
// repeats and then onFinished on the next main-thread turn; loops <= 0 plays forever (no finish).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * All repeats come in one main-thread turn, and onStep and onPause are never called here. The
     * real player calls onStep for each frame it draws.
     */
    private final Runnable finishRun = new Runnable() {
        @Override
        public void run() {
            if (!animating) return;
            for (int i = 1; i < loops && callback != null; i++) callback.onRepeat();
            animating = false;
            if (callback != null) callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) return;
        handler.removeCallbacks(finishRun);
        animating = true;
        if (loops > 0) handler.post(finishRun);
    }

    public void stopAnimation() {
        handler.removeCallbacks(finishRun);
        animating = false;
    }
}
