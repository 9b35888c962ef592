// Stand-in for the unserved library net.lucode.hackware magicindicator: a page's title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** How far page index is the current one: 1 when it is, 0 when it is not, between while the pager scrolls. */
    void onEnter(int index, int totalCount, float enterPercent);
}
