package com.norrerix.daiyu.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;

import com.bumptech.glide.request.Request;
import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.activity.HomeActivity;

/** Helpers of the home area's tests. */
public abstract class HomeTest extends AppTest {

    /** Signs in and opens the home screen with its lists loaded; a 网红 or merchant is then logged in to chat too. */
    protected static HomeActivity home(String phone) {
        signIn(phone);
        HomeActivity home = start(HomeActivity.class);
        ListView online = home.findViewById(R.id.noScrollView_online);
        ListView merchants = home.findViewById(R.id.noScrollView_merchants);
        String userId = String.valueOf(store.user(phone).id);
        String nickName = store.user(phone).nickName;
        boolean chats = store.user(phone).userType != 0;
        idleUntil(() -> online.getChildCount() > 0 && merchants.getChildCount() > 0
                && (!chats || JMessageClient.getMyInfo() != null && userId.equals(JMessageClient.getMyInfo().getUserName())
                && nickName.equals(JMessageClient.getMyInfo().getNickname())));
        return home;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** True once Glide has loaded the image view's picture. */
    protected static boolean loaded(View image) {
        Request request = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request != null && request.isComplete();
    }

    /** The number of rows in the activity's RecyclerView list. */
    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }
}
