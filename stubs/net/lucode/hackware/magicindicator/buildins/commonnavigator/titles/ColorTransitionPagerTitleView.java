// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// title whose text colour moves from the normal to the selected colour as its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelectFraction(float fraction) {
        setTextColor((Integer) evaluator.evaluate(fraction, normalColor, selectedColor));
    }

    @Override
    public int getContentLeft() {
        return getPaddingLeft() + (textSpace() - textWidth()) / 2;
    }

    @Override
    public int getContentRight() {
        return getContentLeft() + textWidth();
    }

    private int textSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** The text's width, at most the space it has (longer text is cut off with an ellipsis). */
    private int textWidth() {
        return Math.min((int) getPaint().measureText(getText().toString()), textSpace());
    }
}
