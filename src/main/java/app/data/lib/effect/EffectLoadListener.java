/*
 * Callbacks for effect loading: SVGA success delivers the parsed entity, frame success a sorted
 * file list with its per-frame delay, and any failure calls onEffectError.
 */
package app.data.lib.effect;

import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.util.List;

/**
 * 礼物特效加载结果
 */
public interface EffectLoadListener {

    void onEffectError();

    void onSVGAnimSuccess(SVGAVideoEntity videoItem);

    /** duration: 每帧毫秒数 */
    void onFrameFileSuccess(List<File> animationDrawable, int duration);
}
