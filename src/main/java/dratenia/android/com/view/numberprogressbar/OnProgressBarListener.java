package dratenia.android.com.view.numberprogressbar;

/**
 * Listener notified when the progress changes.
 */
public interface OnProgressBarListener {
    /**
     * Receives the new progress with its maximum, so current/max gives the completed fraction.
     */
    void onProgressChange(int current, int max);
}
