// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves:
// only the members the app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the page holders of a ConvenientBanner from the inflated page layout.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
