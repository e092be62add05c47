// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header), which no registry serves:
// the header above the list, a drop that grows as the list is pulled down.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class WaterDropHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxRadius;

    public WaterDropHeader(Context context) {
        super(context);
        paint.setColor(0xFFBBBBBB);
        maxRadius = 15 * getResources().getDisplayMetrics().density;
    }

    /**
     * Two plain circles; the library's drop stretches, then shows a spinner while refreshing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The header sits just above the list and moves down with it, so its translation is the
        // part of it that shows.
        float shown = Math.min(getTranslationY(), getHeight());
        if (shown <= 0) {
            return;
        }
        float radius = Math.min(shown / 3, maxRadius);
        float centerY = getHeight() - shown / 2;
        canvas.drawCircle(getWidth() / 2f, centerY, radius, paint);
        // The tail of the drop hangs below it.
        canvas.drawCircle(getWidth() / 2f, centerY + radius, radius / 2, paint);
    }
}
