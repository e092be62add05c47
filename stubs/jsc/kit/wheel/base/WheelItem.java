// Stand-in for jsc wheel (jsc.kit.wheel, wheel-view), which no registry serves: one entry of a
// wheel, shown by its text.
package jsc.kit.wheel.base;

public class WheelItem {

    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
