// Stand-in for the video effect SDK (vcloud): hands out the beauty/filter effect.
package com.netease.vcloud.video.effect;

public class VideoEffectFactory {
    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
