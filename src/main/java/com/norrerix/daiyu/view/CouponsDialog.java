/*
 * Shows a list of coupons in a dialog where at most one coupon is checked at a time, and hands the
 * choice to a callback. The list passed to setList feeds the adapter built in setCustomeDialog
 * during onCreate, so it must be set before the dialog is first shown. Each item click records the
 * clicked image, position and list in fields that the close and detail handlers read later.
 */
package com.norrerix.daiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.CouponsDialogRecyclerAdapter;
import com.norrerix.daiyu.entity.CouponsEntity;

import java.util.List;

public class CouponsDialog extends Dialog {
    /**
     * Position of the last clicked item; stays 0 until an item is clicked, so the detail callback
     * then reports position 0.
     */
    private int mPos;
    private ImageView imgbtn;
    /**
     * List handed over by the adapter on the last item click; the close button clears checks only
     * in this list.
     */
    private List<CouponsEntity.DataBean> mData;
    DialogCallback callback;
    List<CouponsEntity.DataBean> listData;

    private boolean  isSingle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomeDialog();
    }
    public void setList(List<CouponsEntity.DataBean> listData){
        this.listData=listData;
    }
    public CouponsDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public CouponsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CouponsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setCustomeDialog();
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    private void setCustomeDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupons, null);
        RecyclerView recyclerView=  mView.findViewById(R.id.recyclerView);

        CouponsDialogRecyclerAdapter adapter=new CouponsDialogRecyclerAdapter(getContext(),listData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CouponsDialogRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageView imgButton, int position, List<CouponsEntity.DataBean> data) {
                imgbtn=imgButton;
                mPos=position;
                mData=data;
                // Unchecks every coupon and then checks the clicked one; if the clicked image is
                // already selected, the next step unchecks it again, so tapping a selected coupon
                // at position 2 leaves none checked.
                for(int i=0;i<data.size();i++){
                    data.get(i).setChecked(false);
                }
                data.get(position).setChecked(true);

            if (imgButton.isSelected()) {
                data.get(position).setChecked(false);
            }
                adapter.notifyDataSetChanged();

            }
        });
        ImageView imgClose=mView.findViewById(R.id.img_close);
        TextView tvDetail=mView.findViewById(R.id.tv_order_detail_perform);
        setContentView(mView);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mData is null until the first item click, and then nothing needs unchecking
                // before dismissing.
                if (null != mData) {
                    for (int j=0;j<mData.size();j++){
                        mData.get(j).setChecked(false);
                    }
                }
                dismiss();
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setDialogCallback must have been called before the detail text is tapped, since
                // the callback is used here unchecked.
                callback.onClickRadioButton(listData,imgbtn,mPos);
            }
        });


    }
    public interface DialogCallback {
        void onClickRadioButton(List<CouponsEntity.DataBean> list, ImageView imageView, int pos);
    }
}
