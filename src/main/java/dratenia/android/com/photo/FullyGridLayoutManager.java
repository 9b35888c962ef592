package dratenia.android.com.photo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout for photo grids inside scrolling forms; the RecyclerView measures all its rows when
 * its height is wrap_content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
