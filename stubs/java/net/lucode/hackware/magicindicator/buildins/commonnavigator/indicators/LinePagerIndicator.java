// Stand-in for the unserved library net.lucode.hackware magicindicator: a line under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws a bar 3 dp high along the bottom that slides between the edges of the current and next
 * titles; for example, edges 0–100 and 100–180 at offset 0.25 give a bar from 25 to 120.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the title's text (otherwise the whole title). */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    private LinearLayout titles;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * Any value is kept here, while the library's LinePagerIndicator throws for a value that is
     * not one of its modes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The line's colour (the first one given). */
    public void setColors(int... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageScrolled(LinearLayout titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) {
            return;
        }
        float[] from = edges(titles.getChildAt(position));
        float[] to = position + 1 < titles.getChildCount() ? edges(titles.getChildAt(position + 1)) : from;
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    private float[] edges(View title) {
        View text = title;
        while (text instanceof ViewGroup && ((ViewGroup) text).getChildCount() > 0) {
            text = ((ViewGroup) text).getChildAt(0);
        }
        if (mode == MODE_WRAP_CONTENT && text instanceof TextView) {
            TextView textView = (TextView) text;
            float half = textView.getPaint().measureText(textView.getText().toString()) / 2;
            float center = title.getLeft() + title.getWidth() / 2f;
            return new float[]{center - half, center + half};
        }
        return new float[]{title.getLeft(), title.getRight()};
    }
}
