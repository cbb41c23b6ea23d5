// Stand-in for the SVGA animation player (com.opensource.svgaplayer.SVGACallback), not served on
// Maven Central: what SVGAImageView tells about a run.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
