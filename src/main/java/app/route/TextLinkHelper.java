/*
 * Turns text containing <tag ...>label</tag> markup into a SpannableString for display. Each tag
 * is replaced by its label, and the label gets a TagSpan that colours it and, when tapped, passes
 * the tag's url to UriRouter. Emoji codes in the rewritten text also become centred image spans.
 * makeLink builds the same kind of clickable span for a single label without any markup.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syteza.nim.uikit.business.session.emoji.EmojiManager;
import com.syteza.nim.uikit.business.session.emoji.ImageSpanAlignCenter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkHelper {

    /**
     * html 格式为：<tag varl>desc</tag>
     */
    public static Pattern TAG_PATTERN = Pattern.compile("<tag.*?>.*?</tag>");

    public static SpannableString buildSpannable(Context context, String html, boolean enableLinkClick) {
        // The default link colour is opaque blue.
        return buildSpannableWithColor(context, html, enableLinkClick, 0xff0000ff);
    }

    public static SpannableString buildSpannableWithColor(Context context, String html, boolean enableLinkClick, int linkColor) {
        ArrayList<TagSpan> spans = new ArrayList<>();
        String formatText = html;


        // Null or empty input yields an empty spannable.
        if (TextUtils.isEmpty(html)) {
            formatText = "";
        }

        // Each round re-matches from the start, replaces the leftmost remaining tag with its
        // label, and records the label's range in the rewritten string. A label is always shorter
        // than the tag it replaces, so the loop ends. Example: Hi <tag url="a">Tom</tag>! becomes
        // Hi Tom!, with a span over 3 to 6 and url a.
        for (Matcher m = TAG_PATTERN.matcher(formatText); m.find(); m = TAG_PATTERN.matcher(formatText)) {
            TagSpan span = parseTag(formatText.substring(m.start(), m.end()), linkColor);
            formatText = formatText.substring(0, m.start()) + span.getText() + formatText.substring(m.end());
            span.setRange(m.start(), m.start() + span.getText().length());
            spans.add(span);
        }

        SpannableString spannableString = new SpannableString(formatText);
        // Emoji are looked up in the rewritten text, so their spans land on final positions. Codes
        // with no drawable stay as plain text.
        Matcher matcher = EmojiManager.getPattern().matcher(formatText);
        while (matcher.find()) {
            int index = matcher.start();
            int endIndex = matcher.end();
            String emoji = formatText.substring(index, endIndex);
            // 0.45 shrinks each emoji to 45% of its intrinsic size; see loadEmojiDrawable.
            Drawable drawable = loadEmojiDrawable(context, emoji, 0.45f);
            if (drawable != null) {
                spannableString.setSpan(new ImageSpanAlignCenter(drawable), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Without link clicks the labels stay plain text. They also lose the link colour, since
        // the same span applies the colour.
        if (enableLinkClick) {
            for (TagSpan span : spans) {
                spannableString.setSpan(span, TagSpan.getStart(span), TagSpan.getEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    /**
     * The url is the text between the first two double quotes, read only when the tag contains url
     * in any letter case; without two quotes it stays null. The label runs from the first '>' to
     * the next '<'. For <tag url="a">Tom</tag> this gives url a and label Tom.
     */
    public static TagSpan parseTag(String tag, int linkColor) {
        String url = null;
        if (tag.toLowerCase().contains("url")) {
            int start = tag.indexOf("\"");
            int end = tag.indexOf("\"", start + 1);

            url = end > start ? tag.substring(start + 1, end) : null;
        }

        String text = null;
        int start = tag.indexOf(">");
        int end = tag.indexOf("<", start);
        if (end > start) {
            text = tag.substring(start + 1, end);
        }

        return new TagSpan(text, url, linkColor);
    }

    public static Drawable loadEmojiDrawable(Context context, String emoji, float scale) {
        Drawable drawable = EmojiManager.getDrawable(context, emoji);
        if (drawable != null) {
            // Bounds are truncated to whole pixels, so a 64 px emoji at 0.45 becomes 28 px (28.8
            // truncated).
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale),
                    (int) (drawable.getIntrinsicHeight() * scale));
        }
        return drawable;
    }

    public static SpannableString makeLink(String linkName, int color, String link) {
        // Returns null rather than an empty spannable for a null or empty name, so callers must
        // check the result.
        if (TextUtils.isEmpty(linkName)) {
            return null;
        }

        SpannableString spannable = new SpannableString(linkName);
        // start and end stay 0 here because only buildSpannableWithColor reads them; this span is
        // placed over the whole name directly.
        TagSpan span = new TagSpan(linkName, link, color);
        spannable.setSpan(span, 0, linkName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public static class TagSpan extends ClickableSpan {
        public String text;
        /**
         * Range of the label in the rewritten text, filled by setRange and read through getStart
         * and getEnd when the span is attached.
         */
        public int start;
        public int end;
        public String url;
        public int color = 0xff0000ff;

        public TagSpan(String text, String url) {
            this.text = text;
            this.url = url;
        }

        public TagSpan(String text, String url, int color) {
            this.text = text;
            this.url = url;
            this.color = color;
        }

        public static int getStart(TagSpan span) {
            return span.start;
        }

        public static int getEnd(TagSpan span) {
            return span.end;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The superclass applies the default link styling first, and the span's own colour
            // then replaces only the colour.
            super.updateDrawState(ds);
            try {
                ds.setColor(color);
            }
            catch (Exception e) {
                ds.setColor(0xff0000ff);
            }
        }

        @Override
        public void onClick(View widget) {
            try {
                // A span without a url still looks like a link but does nothing when tapped.
                if (TextUtils.isEmpty(this.url)) {
                    return;
                }
                // Routing needs an Activity. If the widget's context is not one, the cast throws
                // and the exception is only printed, as are routing errors.
                UriRouter.route((Activity) widget.getContext(), this.url);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        public String getText() {
            return text;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
