/*
 * Draws a vertical wheel of text items around the view's centre. positon is the item that rests at
 * the centre, and totalScrollY is the pixel offset from it, so a touch only changes the offset.
 * getSelectItem turns positon and the offset into an item index. Looping wheels wrap that index,
 * and non-looping wheels clamp it. finishScroll rounds the offset to a whole item and reports the
 * index to the LoopListener. setPosition resets the offset and stops any running Timer.
 */
package dratenia.android.com.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Scroll wheel of text items. totalScrollY is the scroll offset from the start item positon;
 * flings (LoopTimerTask) and taps on a neighbour item (MyTimerTask) scroll on a Timer, then the
 * wheel snaps to the nearest item and reports its index to the LoopListener.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;
    final Handler handler = new MessageHandler(this);
    /**
     * Measured in pixels. A positive value moves toward later items, and one item equals
     * itemHeight().
     */
    int totalScrollY;
    boolean isLoop = true;
    int defaultItemHeight;
    float lineSpacingMultiplier = 2.0F;
    int positon;
    List<String> arrayList = new ArrayList<>();
    private LoopListener loopListener;
    private Timer timer;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint;
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#AFAFAF"));
        centerPaint = new Paint(textPaint);
        centerPaint.setColor(Color.parseColor("#313131"));
        linePaint.setColor(Color.parseColor("#D5D5D5"));
        // For example, a scaledDensity of 2 gives 36 px text, so the default height is ceil(43.2)
        // = 44, itemHeight() is 88 and the view is 440 px tall.
        defaultItemHeight = (int) Math.ceil(textPaint.getTextSize() * 1.2F);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Cancelling the Timer on touch-down stops any fling or tap animation still
                // running, so the finger takes over at once.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which scrolls toward later
                // items.
                totalScrollY += (int) distanceY;
                clampScroll();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                timer = new Timer();
                // The fling task runs every 10 ms on the Timer.
                timer.schedule(new LoopTimerTask(LoopView.this, velocityY, timer), 0, 10);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap's distance from the centre into whole items. For example, a tap
                // 88 px below the centre, with an 88 px item, targets the selected item + 1.
                int target = getSelectItem(LoopView.this) + Math.round((e.getY() - getHeight() / 2F) / itemHeight());
                if (!isLoop) {
                    target = Math.max(0, Math.min(arrayList.size() - 1, target));
                }
                timer = new Timer();
                timer.schedule(new MyTimerTask(LoopView.this, target, timer), 0, 10);
                return true;
            }
        });
    }

    void setArrayList(List<String> list) {
        arrayList = list;
        invalidate();
    }

    /** Makes index the selected item without scrolling. */
    void setPosition(int index) {
        cancelTimer();
        positon = index;
        // Zeroing the offset makes index the exact centre item. Without it, the old scroll would
        // shift the new selection.
        totalScrollY = 0;
        invalidate();
    }

    void setListener(LoopListener listener) {
        loopListener = listener;
    }

    private float itemHeight() {
        return defaultItemHeight * lineSpacingMultiplier;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void clampScroll() {
        if (!isLoop) {
            float h = itemHeight();
            // Limits the offset to between the first item (-positon·h) and the last
            // ((size-1-positon)·h). For example, with positon 2, 12 items and h = 88, the range is
            // -176 to 792.
            totalScrollY = Math.max((int) (-positon * h), Math.min((int) ((arrayList.size() - 1 - positon) * h), totalScrollY));
        }
    }

    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        // For example, totalScrollY 130 with h = 88 rounds to 1 (130 / 88 ≈ 1.48), so the result
        // is positon + 1.
        int index = loopView.positon + Math.round(loopView.totalScrollY / loopView.itemHeight());
        // An empty list always reports 0.
        if (size == 0) {
            return 0;
        }
        if (loopView.isLoop) {
            // Double modulo keeps negative indexes in range. For example, -1 with 12 items gives
            // 11.
            return (index % size + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    /** Snaps to the nearest item and reports it. */
    static void finishScroll(LoopView loopView) {
        float h = loopView.itemHeight();
        // For example, an offset of 130 with h = 88 becomes 88, exactly one item.
        loopView.totalScrollY = (int) (Math.round(loopView.totalScrollY / h) * h);
        loopView.clampScroll();
        loopView.invalidate();
        loopView.refreshSelect();
    }

    void refreshSelect() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A release that the detector handled (a fling or a tap) is left to the task it scheduled.
        // A plain drag is snapped here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !handled) {
            finishScroll(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always five items, whatever the parent's height spec allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight() * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        float h = itemHeight();
        float centerY = getHeight() / 2F;
        // floor keeps the offset between 0 and h even when scrolled upward. For example, -30 with
        // h = 88 gives shift -1 and offset 58.
        int shift = (int) Math.floor(totalScrollY / h);
        float offset = totalScrollY - shift * h;
        // k runs from -3 to 3, one row beyond each visible edge, so rows sliding in are drawn
        // before they reach the view.
        for (int k = -VISIBLE_ITEMS / 2 - 1; size > 0 && k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = positon + shift + k;
            if (isLoop) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + k * h - offset;
            // Any row within half an item of the centre uses the dark paint. Every other row uses
            // the grey one.
            Paint paint = Math.abs(y - centerY) < h / 2 ? centerPaint : textPaint;
            // Shifting the baseline by half of (ascent + descent) centres the glyphs vertically on
            // y.
            canvas.drawText(arrayList.get(index), getWidth() / 2F, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
    }
}
