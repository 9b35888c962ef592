// Stand-in for the unserved library net.lucode.hackware magicindicator: a frame around a title, room for a badge.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView inner;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /** The title shown (a View), filling the frame. */
    public void setInnerPagerTitleView(IPagerTitleView inner) {
        removeAllViews();
        this.inner = inner;
        addView((View) inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        if (inner != null) {
            inner.onEnter(index, totalCount, enterPercent);
        }
    }
}
