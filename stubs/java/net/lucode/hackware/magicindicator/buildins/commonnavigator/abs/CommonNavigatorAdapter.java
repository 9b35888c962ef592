// Stand-in for the unserved library net.lucode.hackware magicindicator: what a navigator shows.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title of page index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The mark under the current title; it must be a View. */
    public abstract IPagerIndicator getIndicator(Context context);
}
