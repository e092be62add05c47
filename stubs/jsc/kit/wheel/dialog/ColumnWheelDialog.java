// Stand-in for jsc wheel (jsc.kit.wheel, wheel-view), which no registry serves. The project uses a
// two-column form (upstream's has one or five columns): a dialog with a title, two wheels
// (NumberPickers) and cancel / OK buttons. A button passes the two selected items to its callback;
// the dialog then closes, unless the callback returns true.
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.WheelItem;

public class ColumnWheelDialog extends Dialog {

    private final TextView titleView;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final Button cancelButton;
    private final Button okButton;
    private WheelItem[] items1;
    private WheelItem[] items2;
    private OnClickCallBack<WheelItem, WheelItem> cancelCallBack;
    private OnClickCallBack<WheelItem, WheelItem> okCallBack;

    public ColumnWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        root.addView(titleView);

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        okButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, cancelCallBack);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, okCallBack);
            }
        });
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<WheelItem, WheelItem> callBack) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        cancelCallBack = callBack;
    }

    public void setOKButton(CharSequence text, OnClickCallBack<WheelItem, WheelItem> callBack) {
        okButton.setText(text);
        okButton.setVisibility(View.VISIBLE);
        okCallBack = callBack;
    }

    public void setItems(WheelItem[] items1, WheelItem[] items2) {
        this.items1 = items1;
        this.items2 = items2;
        fill(wheel1, items1);
        fill(wheel2, items2);
    }

    /** Turns the wheels to these indexes into the items. */
    public void setSelected(int index1, int index2) {
        wheel1.setValue(index1);
        wheel2.setValue(index2);
    }

    private void fill(NumberPicker wheel, WheelItem[] items) {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = items[i].getShowText();
        }
        // The old texts go first, so that a longer list never meets a shorter text array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(texts);
    }

    private void onButton(View button, OnClickCallBack<WheelItem, WheelItem> callBack) {
        WheelItem item1 = items1 == null ? null : items1[wheel1.getValue()];
        WheelItem item2 = items2 == null ? null : items2[wheel2.getValue()];
        if (callBack == null || !callBack.callBack(button, item1, item2)) {
            dismiss();
        }
    }

    public interface OnClickCallBack<A, B> {
        /** Returns true to keep the dialog open. */
        boolean callBack(View v, @Nullable A item1, @Nullable B item2);
    }
}
