// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
// refresh layout as its listeners see it, so they can end a refresh or a load-more.
package com.scwang.smartrefresh.layout.api;

/**
 * Only three of the library's methods.
 */
public interface RefreshLayout {

    /** Ends the running refresh and hides the header. */
    void finishRefresh(boolean success);

    /** Ends the running load-more and hides the footer. */
    void finishLoadMore(boolean success);

    /** Ends the running load-more; no further load-more runs until the next refresh. */
    void finishLoadMoreWithNoMoreData();
}
