// Stand-in for youth Banner 1.x (com.youth.banner), which no registry serves: where the banner's
// page dots sit.
package com.youth.banner;

public class BannerConfig {
    /** Dots centred along the bottom. */
    public static final int CENTER = 6;
}
