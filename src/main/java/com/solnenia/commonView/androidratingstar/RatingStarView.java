/*
 * Five-star rating view. setRating clamps to 0–5 and redraws. onDraw splits the width into five
 * square cells and has star() rebuild the one shared path for each cell. It fills the first
 * round(rating) stars in the filled colour and the rest in the empty colour.
 */
package com.solnenia.commonView.androidratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, as many of them filled as the rating.
 */
public class RatingStarView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float rating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cell side is the smaller of a fifth of the width and the full height, so stars stay
        // square. Width 500 and height 60 give 60 px cells, with the stars covering only the left
        // 300 px.
        float cell = Math.min(getWidth() / (float) STARS, getHeight());
        float r = cell / 2;
        for (int i = 0; i < STARS; i++) {
            // Math.round makes 2.5 fill three stars and 2.4 fill two, so no half star is ever
            // drawn.
            paint.setColor(i < Math.round(rating) ? 0xffffaa00 : 0xffdbdbdb);
            star(i * cell + r, getHeight() / 2f, r * 0.9f);
            canvas.drawPath(path, paint);
        }
    }

    private void star(float cx, float cy, float r) {
        path.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points lie 36 degrees apart, starting straight up at -90 degrees. Even points
            // sit on the outer radius and odd ones at 0.4 of it, which forms the inner corners.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
