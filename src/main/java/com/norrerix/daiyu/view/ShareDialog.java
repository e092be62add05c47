/*
 * Builds a bottom sheet from the dialog_share layout in onCreate and sends each of its two taps to
 * the callback stored by setDialogCallback. The dialog is dismissed before the callback runs.
 * setDialogCallback must have been called before a button is tapped, because each listener calls
 * the stored field directly.
 */
package com.norrerix.daiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrerix.daiyu.R;

/**
 * Bottom dialog with two share targets: 微信好友 and 朋友圈. A tap closes the dialog and calls the
 * matching callback method with the tapped button.
 */
public class ShareDialog extends Dialog {
    /**
     * Read at tap time rather than in onCreate, so it may be set or replaced after show.
     */
    private DialogCallback callback;

    public ShareDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        final TextView tvWX = view.findViewById(R.id.tv_share_wx);
        final TextView tvPYQ = view.findViewById(R.id.tv_share_pyq);
        tvWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the callback can open another screen or dialog without
                // this one still showing.
                dismiss();
                callback.onClickWXButton(tvWX);
            }
        });
        tvPYQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onClickPYQButton(tvPYQ);
            }
        });
        setContentView(view);
    }

    public interface DialogCallback {
        void onClickWXButton(TextView wxButton);

        void onClickPYQButton(TextView pyqButton);
    }
}
