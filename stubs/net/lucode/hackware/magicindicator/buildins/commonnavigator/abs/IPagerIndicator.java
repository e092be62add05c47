// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// view drawn over CommonNavigator's row that marks the current page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {

    /**
     * The current page's title bounds in the navigator, moved part of the way to the next title
     * while the pager scrolls: left/right of the whole title and of its text.
     */
    void onPositionChanged(int position, float left, float right, float contentLeft, float contentRight);
}
