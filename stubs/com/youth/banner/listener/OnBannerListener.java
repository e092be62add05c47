// Stand-in for youth Banner 1.x (com.youth.banner), which no registry serves: told which image of
// the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the image in the list given to setImages. */
    void OnBannerClick(int position);
}
