/*
 * Turns HTML into styled text in two passes. First a regex rewrites each sized font element into a
 * custom tag that carries the size in its name. Then the platform parser runs with a tag handler
 * that marks where that tag opens and, when it closes, replaces the mark with an absolute size
 * span.
 */
package com.solnenia.commonutil;

import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML to styled text. Besides the platform's tags it honours {@code <font size='px'>}.
 */
public class HtmlUtils {
    /**
     * Group 1 holds the size digits and group 2 the inner text. The quotes are optional, DOTALL
     * lets the content span lines, and the reluctant match stops at the nearest closing font tag.
     */
    private static final Pattern FONT_SIZE = Pattern.compile("<font\\s+size\\s*=\\s*['\"]?(\\d+)['\"]?\\s*>(.*?)</font>", Pattern.DOTALL);

    public static SpannableStringBuilder fromHtml(String html) {
        if (html == null) {
            return new SpannableStringBuilder();
        }
        // Sized fonts become a tag of their own that the handler below reads.
        Matcher m = FONT_SIZE.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // For example, <font size='14'>Hi</font> becomes <fsize14>Hi</fsize14>;
            // quoteReplacement keeps any $ or backslash in the text literal.
            m.appendReplacement(sb, Matcher.quoteReplacement("<fsize" + m.group(1) + ">" + m.group(2) + "</fsize" + m.group(1) + ">"));
        }
        m.appendTail(sb);
        Spanned spanned = Html.fromHtml(sb.toString(), null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (!tag.startsWith("fsize")) {
                    return;
                }
                // The size in pixels is read from the tag name itself, the digits after "fsize".
                int size = Integer.parseInt(tag.substring(5));
                if (opening) {
                    // A zero-length mark span records where the sized text begins, since the
                    // closing call has to know the start.
                    output.setSpan(new SizeMark(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                } else {
                    SizeMark[] marks = output.getSpans(0, output.length(), SizeMark.class);
                    if (marks.length > 0) {
                        SizeMark mark = marks[marks.length - 1];
                        int start = output.getSpanStart(mark);
                        output.removeSpan(mark);
                        // The span covers the text from the mark to the current end of output, the
                        // part parsed between the open and close tags.
                        output.setSpan(new AbsoluteSizeSpan(size), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });
        return new SpannableStringBuilder(spanned);
    }

    private static class SizeMark {
    }
}
