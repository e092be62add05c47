package com.norrerix.daiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrerix.daiyu.R;

/**
 * Bottom dialog for wallet payment. It only shows which phone the verification code goes to
 * (middle four digits masked) and makes no request. Call setData before show.
 */
public class PaymentDialog extends Dialog {
    private String phone;

    public PaymentDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public void setData(String phone) {
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_payment, null);
        TextView tvPhone = view.findViewById(R.id.tv_payment_phone);
        // setData must have been called before show, because a null phone throws here. Exactly 11
        // digits are masked: 13812345678 becomes 138****5678. Any other text is shown unchanged.
        tvPhone.setText("验证码将发送至 " + phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2"));
        view.findViewById(R.id.tv_payment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
