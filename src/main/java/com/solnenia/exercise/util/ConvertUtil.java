package com.solnenia.exercise.util;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public class ConvertUtil {

    /**
     * Replaces each URLSpan with the given span over the same range and flags, changing spanString
     * in place and returning it. A span object marks one range only, so each link after the first
     * gets its own span that passes on to the given one.
     */
    public static SpannableStringBuilder urlSpan2ClickSpan(SpannableStringBuilder spanString, final ClickableSpan span) {
        URLSpan[] urlSpans = spanString.getSpans(0, spanString.length(), URLSpan.class);
        for (int i = 0; i < urlSpans.length; i++) {
            int start = spanString.getSpanStart(urlSpans[i]);
            int end = spanString.getSpanEnd(urlSpans[i]);
            int flags = spanString.getSpanFlags(urlSpans[i]);
            spanString.removeSpan(urlSpans[i]);
            spanString.setSpan(i == 0 ? span : new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    span.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    span.updateDrawState(ds);
                }
            }, start, end, flags);
        }
        return spanString;
    }

}
