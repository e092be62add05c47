// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a layout
// around one scrolling child (a RecyclerView here), with the header above it and the footer below
// it. Pulling down at the top of the child past the header's height calls onRefresh (if refresh is
// enabled). Scrolling the RecyclerView to its end, or pulling up at the bottom past the footer's
// height, calls onLoadMore, unless finishLoadMoreWithNoMoreData was called since the last refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The finger moves twice as far as the content. */
    private static final float DRAG_RATE = 0.5f;

    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private View content;
    private WaterDropHeader header;
    private ClassicsFooter footer;
    private boolean enableRefresh = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    /** 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int pull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setRefreshHeader(WaterDropHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header);
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer);
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The success flag is not read in this stub, and the content goes back at once, while the
     * library animates the header away and uses the flag for the finished state it shows.
     */
    @Override
    public void finishRefresh(boolean success) {
        refreshing = false;
        setOffset(0);
    }

    /**
     * The success flag is not read in this stub, and the footer is hidden at once, while the
     * library animates it back and uses the flag for the finished state it shows.
     */
    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
        setOffset(0);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        setOffset(0);
    }

    private void startRefresh() {
        refreshing = true;
        noMoreData = false;
        setOffset(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (noMoreData || loading || refreshing) {
            return;
        }
        loading = true;
        setOffset(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /** Moves the content, header and footer together; down is positive. */
    private void setOffset(int offset) {
        // Each offset is set at once in this stub, with no animation between the values, while the
        // library animates the content, header and footer into place on release and when a refresh
        // or load-more ends.
        content.setTranslationY(offset);
        if (header != null) {
            header.setTranslationY(offset);
            header.invalidate();
        }
        if (footer != null) {
            footer.setTranslationY(offset);
            if (noMoreData) {
                footer.setText("没有更多数据了");
            } else if (loading) {
                footer.setText("加载中…");
            } else if (-offset >= footerHeight) {
                footer.setText("释放立即加载");
            } else {
                footer.setText("上拉加载更多");
            }
        }
    }

    /** Starts a pull once the finger has moved past the touch slop where the content cannot scroll. */
    private void checkPull(float y) {
        if (refreshing || loading) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            pull = 1;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            pull = -1;
        }
    }

    private int pulledOffset(float y) {
        int moved = (int) ((y - downY) * DRAG_RATE);
        return pull > 0 ? Math.max(0, moved) : Math.min(0, moved);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    checkPull(ev.getY());
                }
                break;
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    checkPull(ev.getY());
                }
                if (pull != 0) {
                    setOffset(pulledOffset(ev.getY()));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull == 0) {
                    checkPull(ev.getY());
                }
                if (pull > 0 && pulledOffset(ev.getY()) >= headerHeight) {
                    startRefresh();
                } else if (pull < 0 && -pulledOffset(ev.getY()) >= footerHeight && !noMoreData) {
                    startLoadMore();
                } else if (pull != 0) {
                    setOffset(0);
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    setOffset(0);
                }
                pull = 0;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (header != null) {
            header.measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        content.layout(0, 0, width, height);
        // Header and footer lie outside the layout's bounds, so they show only while the content
        // is moved.
        if (header != null) {
            header.layout(0, -headerHeight, width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + footerHeight);
        }
    }
}
