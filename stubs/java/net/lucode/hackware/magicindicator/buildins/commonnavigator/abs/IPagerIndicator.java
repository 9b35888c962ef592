// Stand-in for the unserved library net.lucode.hackware magicindicator: the mark of the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {

    /** The pager shows page position, moved positionOffset (0..1) towards the next one; titles holds the title views. */
    void onPageScrolled(LinearLayout titles, int position, float positionOffset);
}
