package com.norrerix.daiyu.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;

/** Helpers of the home area's tests. */
public abstract class HomeTest extends AppTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True once Glide has loaded the image view's picture. */
    protected static boolean loaded(View image) {
        // Glide keeps its request in this view tag; no tag means no load has started.
        Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && request.isComplete();
    }

    /** The number of rows in the activity's RecyclerView list. */
    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }
}
