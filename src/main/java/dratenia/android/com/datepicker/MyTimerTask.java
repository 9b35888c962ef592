/*
 * Scrolls a LoopView to a target item as a repeating timer task, moving a fixed 10 px per run.
 * Each move goes through totalScrollY plus a redraw message 1000, and message 2000 is sent once
 * the remaining distance drops below one pixel.
 */
package dratenia.android.com.datepicker;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask
        extends TimerTask
{

    float distance;
    final LoopView loopView;
    float speed;
    final Timer timer;
    final int targetPosition;

    MyTimerTask(LoopView loopView, int targetPosition, Timer timer)
    {
        this.loopView = loopView;
        this.targetPosition = targetPosition;
        this.timer = timer;
        // Marker value that makes the first run compute the distance and direction from the
        // currently selected item.
        distance = 2.147484E09F;
        speed = 0.0F;
    }

    @Override
    public final void run()
    {
        if (distance == 2.147484E09F)
        {
            distance = (targetPosition - LoopView.getSelectItem(loopView)) * loopView.defaultItemHeight * loopView.lineSpacingMultiplier;
            if (targetPosition > LoopView.getSelectItem(loopView))
                speed = -1000F;
            else
                speed = 1000F;
        }
        if (Math.abs(distance) < 1.0F)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else
        {
            // Example: a target two items ahead with a 30 px item height gives a distance of 60
            // and a speed of -1000, so the step is -10. totalScrollY grows by 10 per run and the
            // distance falls 50, 40, … 0, ending after six runs. A shorter remainder is moved
            // exactly so the scroll never overshoots. A target equal to the current item gives a
            // distance of 0 and stops on the first run.
            int step = (int)((speed * 10F) / 1000F);
            int moved = step;
            if (Math.abs(distance) < Math.abs(step))
                moved = (int)(-distance);
            loopView.totalScrollY = loopView.totalScrollY - moved;
            distance = moved + distance;
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}
