/*
 * Draws a 3 dp thick bar with its percentage label placed in the bar's own flow. The reached part
 * runs from the left padding to a point proportional to progress, the label comes right after it,
 * and the unreached part fills the rest up to the right padding. Height is fixed at 24 dp, and the
 * width is whatever the parent offers. setProgress stores a value and requests a redraw, and
 * onDraw lays everything out again from that value.
 */
package dratenia.android.com.view.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0-100) with the percentage drawn between the reached and the unreached
 * part.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.parseColor("#FF3D7F"));
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#FF3D7F"));
        textPaint.setTextSize(14 * dp);
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are ignored, and the last valid progress stays.
        if (progress >= 0 && progress <= MAX) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (24 * dp));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = 4 * dp;
        float left = getPaddingLeft();
        // The bar length leaves out the label and a gap on each side of it, so at 100% the label
        // still fits before the right padding.
        float barWidth = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        // barWidth is a float, so this is float arithmetic. A 300 px bar at 40 gives reachedEnd =
        // left + 120.
        float reachedEnd = left + barWidth * progress / MAX;
        float centerY = getHeight() / 2f;
        float half = 1.5f * dp;
        if (progress > 0) {
            canvas.drawRect(left, centerY - half, reachedEnd, centerY + half, reachedPaint);
        }
        // Subtracting half of (descent + ascent) centres the glyphs on centerY, since ascent is
        // negative.
        canvas.drawText(text, reachedEnd + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        // At 100%, unreachedStart works out to exactly width minus right padding, so the grey part
        // is skipped.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - half, getWidth() - getPaddingRight(), centerY + half, unreachedPaint);
        }
    }
}
