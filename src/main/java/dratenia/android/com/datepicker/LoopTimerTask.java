/*
 * Animates a fling on a LoopView as a repeating timer task. Each run moves the view's totalScrollY
 * by one step of the current velocity. It then asks the view's handler to redraw with message 1000
 * and slows the velocity by 20. Once the velocity is small enough, it cancels the timer and sends
 * message 2000. It reads and writes the view's fields directly, so the view and this task share
 * the scroll state.
 */
package dratenia.android.com.datepicker;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask
        extends TimerTask
{
    float velocity;
    final float initialVelocity;
    final LoopView loopView;
    final Timer timer;

    LoopTimerTask(LoopView loopView, float initialVelocity, Timer timer)
    {
        this.loopView = loopView;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
        // Marker value: run compares against it to detect its first call and only then loads the
        // clamped initial velocity.
        velocity = 2.147484E09F;
    }

    @Override
    public final void run()
    {
        if (velocity == 2.147484E09F)
            if (Math.abs(initialVelocity) > 2000F)
            {
                if (initialVelocity > 0.0F)
                    velocity = 2000F;
                else
                    velocity = -2000F;
            }
            else
            {
                velocity = initialVelocity;
            }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else
        {
            // The step is velocity/100 pixels, so 2000 moves 20 px per run; starting from 2000,
            // the decay of 20 per run gives 99 moving runs before the stop check fires.
            int step = (int)((velocity * 10F) / 1000F);
            loopView.totalScrollY = loopView.totalScrollY - step;
            if (!loopView.isLoop)
            {
                float itemHeight = loopView.defaultItemHeight * loopView.lineSpacingMultiplier;
                // When looping is off, the scroll is pinned at the first or last item and the
                // velocity is set to ±40, which the decay below cuts to ±20, so the next run ends
                // the fling.
                if (loopView.totalScrollY <= (int)(-loopView.positon * itemHeight))
                {
                    velocity = 40F;
                    loopView.totalScrollY = (int)(-loopView.positon * itemHeight);
                } else
                if (loopView.totalScrollY >= (int)((loopView.arrayList.size() - 1 - loopView.positon) * itemHeight))
                {
                    loopView.totalScrollY = (int)((loopView.arrayList.size() - 1 - loopView.positon) * itemHeight);
                    velocity = -40F;
                }
            }
            if (velocity < 0.0F)
                velocity = velocity + 20F;
            else
                velocity = velocity - 20F;
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}
