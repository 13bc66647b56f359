package com.solnenia.exercise.util;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;

public class ConvertUtil {

    /**
     * Replaces each URLSpan with the given span over the same range and flags, changing spanString
     * in place and returning it.
     */
    public static SpannableStringBuilder urlSpan2ClickSpan(SpannableStringBuilder spanString, ClickableSpan span) {
        URLSpan[] urlSpans = spanString.getSpans(0, spanString.length(), URLSpan.class);
        for (int i = 0; i < urlSpans.length; i++) {
            int start = spanString.getSpanStart(urlSpans[i]);
            int end = spanString.getSpanEnd(urlSpans[i]);
            int flags = spanString.getSpanFlags(urlSpans[i]);
            spanString.removeSpan(urlSpans[i]);
            spanString.setSpan(span, start, end, flags);
        }
        return spanString;
    }

}
