/*
 * Draws five dots of a fixed size in a row, the first `rating` of them with the fill drawable and
 * the rest with the empty one. Touches set the rating. The constructor turns dp into pixels once
 * from the density. onMeasure reports a fixed size built from those pixels, onDraw places each
 * star one step of starSize + starGap apart, and onTouchEvent maps x back to a star by the same
 * step. The view redraws and notifies the listener only when the rating actually changes.
 */
package dratenia.android.com.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars rated in whole stars (1-5, starting at 3) by touching them; each change is
 * reported to the OnRatingChangeListener.
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;
    /**
     * Pixel sizes from 30 dp and 10 dp times the density, truncated to int.
     */
    private final int starSize;
    private final int starGap;
    private int rating = 3;
    /**
     * The default stars are plain oval shapes; the setters below can swap in any drawable, which
     * onDraw sizes to the star square.
     */
    private Drawable starEmptyDrawable = dot(Color.parseColor("#DDDDDD"));
    private Drawable starFillDrawable = dot(Color.parseColor("#FFA900"));
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        /**
         * Gets the new whole-star rating passed as a float, always between 1 and 5.
         */
        void onRatingChange(MyRatingBar bar, float ratingCount);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        starSize = (int) (30 * dp);
        starGap = (int) (10 * dp);
    }

    private static Drawable dot(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmptyDrawable = drawable;
        invalidate();
    }

    public void setStarFillDrawable(Drawable drawable) {
        starFillDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. At density 2 with no padding, the width is 5*60 + 4*20 =
        // 380 px and the height is 60 px.
        setMeasuredDimension(STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap + getPaddingLeft() + getPaddingRight(),
                starSize + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            Drawable d = i < rating ? starFillDrawable : starEmptyDrawable;
            int left = getPaddingLeft() + i * (starSize + starGap);
            d.setBounds(left, getPaddingTop(), left + starSize, getPaddingTop() + starSize);
            d.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Each star takes one step of starSize + starGap, so the gap after a star counts
            // toward it. At density 2 the step is 80: a touch at x=170 gives int(170/80) = 2, plus
            // 1, so star 3.
            int star = (int) ((event.getX() - getPaddingLeft()) / (starSize + starGap)) + 1;
            // Clamps touches left of the padding or past the last star, so the rating never leaves
            // the range 1 to 5.
            star = Math.max(1, Math.min(STAR_COUNT, star));
            if (star != rating) {
                rating = star;
                invalidate();
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(this, rating);
                }
            }
        }
        // Consuming every event, DOWN included, is what keeps the MOVE events coming so the user
        // can drag across the stars.
        return true;
    }
}
