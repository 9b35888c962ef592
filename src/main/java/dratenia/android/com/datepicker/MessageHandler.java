/*
 * Maps the message codes sent by the timer tasks to LoopView work on the thread that created this
 * handler: 1000 redraws, 2000 finishes the scroll, 3000 refreshes the selection.
 */
package dratenia.android.com.datepicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler
        extends Handler
{

    final LoopView loopView;

    MessageHandler(LoopView loopView)
    {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what == 1000)
            loopView.invalidate();
        if (msg.what == 2000)
            LoopView.finishScroll(loopView);
        else if (msg.what == 3000)
            loopView.refreshSelect();
        super.handleMessage(msg);
    }
}
