/*
 * A text view that renders an HTML string through HtmlUtils.fromHtml.
 */
package com.solnenia.exercise.ui.view.common.richtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solnenia.commonutil.HtmlUtils;

/**
 * TextView that shows the server's HTML (question titles, options, answers, analysis).
 */
public class RichText extends AppCompatTextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null html shows empty text instead of reaching fromHtml; any other string is converted and
     * then shown.
     */
    public void setRichText(String html) {
        setText(html == null ? "" : HtmlUtils.fromHtml(html));
    }
}
