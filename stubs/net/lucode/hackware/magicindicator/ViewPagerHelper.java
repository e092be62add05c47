// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: makes
// the indicator's navigator follow a ViewPager's scrolling and page selection.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /**
     * Call setNavigator on the indicator before bind: this stub calls the navigator directly,
     * whereas the library's MagicIndicator skips these calls while it has no navigator.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.navigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.navigator.onPageScrollStateChanged(state);
            }
        });
        magicIndicator.navigator.onPageSelected(viewPager.getCurrentItem());
    }
}
