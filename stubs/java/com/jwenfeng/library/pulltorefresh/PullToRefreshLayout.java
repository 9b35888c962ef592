// Stand-in for the unserved library com.jwenfeng pulltorefresh: a layout around one list that refreshes on a pull.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one child (the list). A vertical drag that starts with the list at its top pulls down,
 * one with the list at its end pulls up; released past PULL_DP the listener's refresh() or
 * loadMore() runs, and a line of text at the top or bottom shows the state until finishRefresh()
 * or finishLoadMore().
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int PULL_DP = 60;

    private BaseRefreshListener refreshListener;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int pullDistance;
    private View content;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DP * getResources().getDisplayMetrics().density);
        header = status(context);
        footer = status(context);
    }

    private TextView status(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pullDistance / 4, 0, pullDistance / 4);
        text.setBackgroundColor(0xFFEEEEEE);
        text.setVisibility(GONE);
        return text;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && pullsDown() || -dy > touchSlop && pullsUp();
        }
        return false;
    }

    private boolean pullsDown() {
        return !refreshing && !loading && content != null && !content.canScrollVertically(-1);
    }

    private boolean pullsUp() {
        return canLoadMore && !refreshing && !loading && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the status text changes while pulling; the list stays in place, unlike the
                // library's layout, which moves the list along with the finger.
                if (dy > touchSlop && pullsDown()) {
                    show(header, dy > pullDistance ? "释放立即刷新" : "下拉刷新");
                } else if (-dy > touchSlop && pullsUp()) {
                    show(footer, -dy > pullDistance ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dy > pullDistance && pullsDown()) {
                    refreshing = true;
                    show(header, "正在刷新...");
                    if (refreshListener != null) {
                        refreshListener.refresh();
                    }
                } else if (-dy > pullDistance && pullsUp()) {
                    loading = true;
                    show(footer, "正在加载...");
                    if (refreshListener != null) {
                        refreshListener.loadMore();
                    }
                }
                // fall through: a short pull just hides its text
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
                if (!loading) {
                    footer.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void show(TextView text, String state) {
        text.setText(state);
        text.setVisibility(VISIBLE);
    }
}
