// Stand-in for youth Banner 1.x (com.youth.banner), which no registry serves: page animations for
// Banner.setBannerAnimation.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /** Plain sliding. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages slide in and out as they are, with nothing added.
        }
    }
}
