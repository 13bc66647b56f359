/*
 * Bottom-bar tab drawn as a text label at the bottom centre with a filled circle above it.
 * setBarEnable marks the view selected or not and switches the label and the circle together
 * between the enabled and disabled colours. Each tab starts disabled.
 */
package com.solnenia.commonView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A tab of the bottom bar: its label under a dot, both coloured while it is the current tab.
 */
public class MainBottomBarItemView extends AppCompatTextView {
    private static final int ENABLED_COLOR = 0xff616bff;
    private static final int DISABLED_COLOR = 0xff999999;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MainBottomBarItemView(Context context) {
        this(context, null);
    }

    public MainBottomBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The bottom padding is 6 dp converted with the display density, so 12 px at density 2,
        // and it lifts the label off the lower edge.
        setPadding(0, 0, 0, (int) (6 * getResources().getDisplayMetrics().density));
        setClickable(true);
        setBarEnable(false);
    }

    public void setBarEnable(boolean enable) {
        setSelected(enable);
        setTextColor(enable ? ENABLED_COLOR : DISABLED_COLOR);
        paint.setColor(enable ? ENABLED_COLOR : DISABLED_COLOR);
        // The circle's colour is held in the paint and not in view state, so a redraw has to be
        // requested for the change to show.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // The circle is centred across the width, its centre 16 dp from the top with a 9 dp
        // radius. At density 3 that is y 48 px and radius 27 px.
        canvas.drawCircle(getWidth() / 2f, 16 * density, 9 * density, paint);
    }
}
