// Stand-in for cy FlowLayout (com.cy.cyflowlayoutlibrary, MultiFlowLayout), which no registry
// serves: inflates one item view per list entry into the FlowLayout, lets the subclass fill it in,
// and reports taps on it.
package com.cy.cyflowlayoutlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowLayoutAdapter<T> {

    private final List<T> list;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list) {
        this.list = new ArrayList<>(list);
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T data);

    public abstract void onItemClick(int position, T data);

    public abstract int getItemLayoutID(int position, T data);

    /** Replaces the list and shows the new items. */
    public void clearAddAll(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        if (flowLayout != null) {
            attach(flowLayout);
        }
    }

    void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final T data = list.get(i);
            View itemView = inflater.inflate(getItemLayoutID(position, data), flowLayout, false);
            bindDataToView(new ViewHolder(itemView), position, data);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, data);
                }
            });
            flowLayout.addView(itemView);
        }
    }

    public static class ViewHolder {

        private final View itemView;

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }
    }
}
