/*
 * Fixes the start-up order for every fragment. onAttach stores the host context. onCreateView then
 * inflates the layout, binds the views to it, and calls initView with the view and initData with
 * the stored context.
 */
package com.norrerix.daiyu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment基类: context 在 onAttach 时取得宿主Activity
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        // Binds against the inflated view, since a fragment has no window of its own to search.
        ButterKnife.bind(this, view);
        initView(view);
        // onAttach runs before onCreateView, so context is already set here.
        initData(context);
        return view;
    }

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);
}
