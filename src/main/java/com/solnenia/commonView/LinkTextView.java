/*
 * Text view with two looks, switched by selected(): the selected colour with underlined text, or
 * the normal colour without underline. It starts clickable and unselected.
 */
package com.solnenia.commonView;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text that can be marked as the one in use: coloured and underlined while selected.
 */
public class LinkTextView extends AppCompatTextView {
    private static final int SELECTED_COLOR = 0xff616bff;
    private static final int NORMAL_COLOR = 0xff333333;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Applies the unselected look at once, so a new view shows the normal colour before any
        // call.
        selected(false);
    }

    public void selected(boolean selected) {
        setSelected(selected);
        setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        int flags = getPaintFlags();
        // Only the underline bit is set or cleared, so other paint flags the view already has stay
        // as they were.
        setPaintFlags(selected ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }
}
