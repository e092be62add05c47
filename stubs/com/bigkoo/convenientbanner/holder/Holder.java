// Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which no registry serves:
// only the members the app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of a ConvenientBanner: initView runs once when the holder is made, updateUI for each datum shown.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
