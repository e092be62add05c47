// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// line along the bottom under the current page's title, as wide as the title or (MODE_WRAP_CONTENT)
// as its text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private List<Integer> colors;
    private float lineHeight;
    private float lineLeft;
    private float lineRight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** One colour per page in turn. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPositionChanged(int position, float left, float right, float contentLeft, float contentRight) {
        if (mode == MODE_WRAP_CONTENT) {
            lineLeft = contentLeft;
            lineRight = contentRight;
        } else {
            lineLeft = left;
            lineRight = right;
        }
        if (colors != null) {
            // The colour changes in one step when the position changes; the library's indicator
            // blends toward the next page's colour while the pager scrolls.
            paint.setColor(colors.get(position % colors.size()));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineLeft, getHeight() - lineHeight, lineRight, getHeight(), paint);
    }
}
