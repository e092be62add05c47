// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// title view in CommonNavigator's row.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** 1 when this title's page is selected, 0 when another is; in between while the pager moves. */
    void onSelectFraction(float fraction);

    /** Left edge of the title's text, in the title view's coordinates. */
    int getContentLeft();

    /** Right edge of the title's text, in the title view's coordinates. */
    int getContentRight();
}
