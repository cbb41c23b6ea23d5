/*
 * Matches bracketed emoji names in text and maps a matched name to a drawable through the static
 * EMOJI_RES table. A name that is not in the table gives null.
 */
package com.syteza.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 表情：文字里的 [名字] 换成表情图。这个版本不带表情图，表里没有的表情原样显示为文字
 */
public class EmojiManager {

    /**
     * Matches one pair of brackets with no bracket inside. For example, "[smile]" matches, "[[a]"
     * matches only "[a]", and "[]" never matches.
     */
    private static final Pattern PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * 表情文字 -> 图片资源
     */
    public static final Map<String, Integer> EMOJI_RES = new HashMap<>();

    public static Pattern getPattern() {
        return PATTERN;
    }

    public static Drawable getDrawable(Context context, String text) {
        Integer res = EMOJI_RES.get(text);
        return res == null ? null : context.getResources().getDrawable(res);
    }
}
