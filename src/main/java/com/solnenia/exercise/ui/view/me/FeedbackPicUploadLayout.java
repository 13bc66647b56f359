/*
 * Lays out children as a grid with a fixed number of columns. onMeasure splits the width left
 * after padding and the gaps between columns equally among colNum cells. It measures each child as
 * a square no wider than one cell and adds up the row heights and verGap into the measured height.
 * onLayout repeats the same row and column arithmetic to place each visible child at the top-left
 * of its cell. GONE children take no cell, so the children after them move forward. The setters
 * change state but do not request a new layout.
 */
package com.solnenia.exercise.ui.view.me;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FeedbackPicUploadLayout extends ViewGroup {
    /**
     * setColNum ignores values of zero or below, so the divisions by colNum never divide by zero.
     */
    private int colNum = 1;
    private int horGap = 0;
    private int verGap = 0;


    public FeedbackPicUploadLayout(Context context) {
        super(context);
    }

    public FeedbackPicUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackPicUploadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColNum(int colNum) {
        if (colNum <= 0) return;
        this.colNum = colNum;
    }

    public void setHorGap(int horGap) {
        this.horGap = horGap;
    }

    public void setVerGap(int verGap) {
        this.verGap = verGap;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingStart = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        // Example: width 500, padding 10 on each side, colNum 5 and horGap 5 give (500 - 20 - 20)
        // / 5 = 92 per cell.
        final int childWidth = (r - l - paddingStart - getPaddingRight() - ((this.colNum - 1) * this.horGap)) / this.colNum;
        int y = paddingTop;
        int rowTop = paddingTop;
        int row = -1;
        int count = 0;
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            final int cw = Math.min(child.getMeasuredWidth(), childWidth);
            final int ch = child.getMeasuredHeight();

            // count advances only for visible children, so the row and column come from the
            // visible position, not the child index.
            int curRow = count / this.colNum;
            if (curRow > row) {
                row = curRow;
                if (curRow > 0) {
                    // verGap is added once at each row boundary and never above the first row.
                    y += verGap;
                }

                rowTop = y;
            }
            final int cb = rowTop + ch;
            // y tracks the bottom of the tallest child so far, so the next row starts below it.
            y = Math.max(y, cb);

            // Example: with a cell of 92, horGap 5 and left padding 10, the eighth visible child
            // (count 7) is in column 2 of row 1, at x = 10 + 2 * 97 = 204.
            int x = paddingStart + (count % this.colNum) * (childWidth + this.horGap);
            child.layout(x, rowTop, x + cw, cb);
            count++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with a wanted size of 0 takes the spec size for EXACTLY and AT_MOST, and
        // gives 0 for UNSPECIFIED.
        final int wantedWidth = resolveSize(0, widthMeasureSpec);
        final int paddingStart = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingEnd = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        final int childWidth = (wantedWidth - paddingStart - paddingEnd - ((this.colNum - 1) * this.horGap)) / this.colNum;

        int y = 0;
        int rowTop = 0;
        int count = 0;
        int row = -1;
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // The child's spec comes from the parent spec minus the horizontal padding and the
            // child's own width request. Its mode is then reused for both dimensions.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, paddingStart + paddingEnd, lp.width);
            int mode = MeasureSpec.getMode(childWidthSpec);
            //计算子视图真实宽度=子视图可用宽高/列数
            final int cw = Math.min(childWidth, MeasureSpec.getSize(childWidthSpec));
            // The height spec equals the width spec, so every child is measured as a square. This
            // is why ch below is cw rather than the measured height.
            child.measure(MeasureSpec.makeMeasureSpec(cw, mode), MeasureSpec.makeMeasureSpec(cw, mode));
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int curRow = count / this.colNum;
            if (curRow > row) {
                row = curRow;
                if (curRow > 0) {
                    y += verGap;
                }
                rowTop = y;
            }
            final int ch = cw;
            final int cb = rowTop + ch;
            y = Math.max(y, cb);
            count++;
        }
        y = Math.max(y, rowTop);
        // Example: cell 92, verGap 5, padding 10 at top and bottom, and six visible children in
        // five columns. Row 0 ends at 92 and row 1 spans 97 to 189, giving 189 + 20 = 209 before
        // resolveSize applies the height spec.
        int height = y + paddingTop + paddingBottom;
        setMeasuredDimension(wantedWidth, resolveSize(height, heightMeasureSpec));
    }
}
