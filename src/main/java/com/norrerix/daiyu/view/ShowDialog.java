/*
 * Builds and shows a one-off confirmation dialog. show2 inflates dialog_show into a new Dialog
 * styled FullDialog, fills its four texts and wires both buttons to the listener. Each call
 * creates a fresh Dialog and view, and the instance keeps no state, so one ShowDialog can serve
 * any number of prompts.
 */
package com.norrerix.daiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrerix.daiyu.R;

/**
 * Confirmation dialog with a title, a message and two buttons. The left button calls negative()
 * and the right one positive(); either closes the dialog first.
 */
public class ShowDialog {

    public void show2(Context context, String title, String message, String leftText, String rightText,
                      final OnBottomClickListener listener) {
        // Final so the click listeners can dismiss it. The caller gets no handle to the dialog, so
        // only a button tap closes it from code.
        final Dialog dialog = new Dialog(context, R.style.FullDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show, null);
        TextView tvTitle = view.findViewById(R.id.tv_show_title);
        TextView tvMessage = view.findViewById(R.id.tv_show_message);
        TextView tvLeft = view.findViewById(R.id.tv_show_left);
        TextView tvRight = view.findViewById(R.id.tv_show_right);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // listener is used only at tap time and must be non-null by then.
                listener.negative();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.positive();
            }
        });
        // The content is set before show so the texts and listeners are in place when the dialog
        // appears.
        dialog.setContentView(view);
        dialog.show();
    }

    public interface OnBottomClickListener {
        void positive();

        void negative();
    }
}
