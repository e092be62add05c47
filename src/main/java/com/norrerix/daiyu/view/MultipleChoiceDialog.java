package com.norrerix.daiyu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrerix.daiyu.R;
import com.norrerix.daiyu.adapter.InsurGridViewAdapter;
import com.norrerix.daiyu.entity.InsurEntity;

import java.util.List;

/**
 * Bottom dialog showing InsurEntity chips in a grid. A tap selects the chip (single choice clears
 * the others first; multiple choice toggles it). Confirm passes the list, with its select flags, to
 * the callback; cancel only closes. Call setList before show, because the grid is built in
 * onCreate.
 */
public class MultipleChoiceDialog extends Dialog {
    private List<InsurEntity> mList;
    private int mColumns;
    private boolean mSingle;
    /**
     * Set by the caller before showing; the dialog's behaviour does not depend on it.
     */
    private boolean mTag;
    private DialogCallback callback;

    public MultipleChoiceDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public void setList(List<InsurEntity> list, int columns, boolean single) {
        mList = list;
        mColumns = columns;
        mSingle = single;
    }

    public void setTag(boolean tag) {
        mTag = tag;
    }

    public void setDialogCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_multiple_choice, null);
        GridView gridView = view.findViewById(R.id.gv_choice);
        gridView.setNumColumns(mColumns);
        final InsurGridViewAdapter adapter = new InsurGridViewAdapter(getContext(), mList, mSingle);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mSingle) {
                    // Single choice: tapping the selected chip keeps it selected, and there is no
                    // way to clear every chip.
                    for (InsurEntity entity : mList) {
                        entity.setSelect(false);
                    }
                    mList.get(position).setSelect(true);
                } else {
                    // Multiple choice: each tap toggles the chip, so any number of chips can end
                    // up selected, including none.
                    mList.get(position).setSelect(!mList.get(position).isSelect());
                }
                adapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.tv_choice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the flags as they were tapped. The list is changed in place and
                // not restored.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_choice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDialogCallback must have been called. Confirm does not close the dialog, and
                // isConfirm is always true.
                callback.onClickRadioButton(mList, true);
            }
        });
        setContentView(view);
    }

    public interface DialogCallback {
        void onClickRadioButton(List<InsurEntity> list, boolean isConfirm);
    }
}
