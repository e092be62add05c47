/*
 * Holds the steps the my-tab tests share on top of AppTest: permission setup, view lookup, touch
 * delivery, the choice and picture dialogs, and answers to screens started for a result. Before
 * each test, all three permissions are granted; tests that need refusals deny them afterwards and
 * answer each request with answerPermissions. A screen started for a result is always answered in
 * the same order: take its intent from the caller, start it, act on it, then hand its result code
 * and data back. The album helper writes a real MediaStore row and file, so the screen under test
 * can load what it is given.
 */
package com.norrerix.daiyu.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norrerix.daiyu.AppTest;
import com.norrerix.daiyu.R;
import com.norrerix.daiyu.entity.InsurEntity;
import com.norrerix.daiyu.entity.LoginEntity;
import com.norrerix.daiyu.util.SPUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Steps shared by the my-tab tests: the choice dialogs, the album and result screens. */
abstract class MyAreaTest extends AppTest {
    /**
     * Counts album pictures across the whole run; it is static and never reset, so each inserted
     * MediaStore row gets a different display name.
     */
    private static int albums;

    @Before
    public void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads the login object the app stores under "loginData"; tests poll it to see what a screen
     * has saved after the server answered.
     */
    static LoginEntity.DataBean loginData() {
        return (LoginEntity.DataBean) SPUtil.readObject(RuntimeEnvironment.getApplication(), "loginData");
    }

    /**
     * Walks the tree depth first, root before children, children in index order, so
     * PIMActivityTest can take the wheel columns and buttons by position; an empty list means no
     * match.
     */
    static <V extends View> List<V> find(View root, Class<V> cls) {
        List<V> found = new ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), cls));
        }
        return found;
    }

    /** A finger's tap on the child, delivered through the given ancestor as the window would. */
    static void tap(View ancestor, View child) {
        // Delivered through the ancestor rather than by performClick, so an ancestor that
        // intercepts touches gets the chance to swallow them. Example: ancestor at (0, 100), child
        // at (20, 300) and 40×20 in size give x = 20 + 20 = 40 and y = 200 + 10 = 210.
        int[] a = new int[2];
        int[] c = new int[2];
        ancestor.getLocationInWindow(a);
        child.getLocationInWindow(c);
        float x = c[0] - a[0] + child.getWidth() / 2f, y = c[1] - a[1] + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up fall at one point 50 ms apart, so the gesture reads as a plain tap.
        ancestor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ancestor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap queued on the main looper, such as a dialog opening, before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open MultipleChoiceDialog, taps the named chips (once the list has come) and confirms. */
    static void choose(String... names) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.gv_choice);
        // The chips arrive after the dialog opens, so the search waits until the adapter holds at
        // least one item.
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        for (String name : names) {
            int position = -1;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // The scan keeps the last index whose name matches; if no name matches, position
                // stays -1 and the assertion below fails with the missing name.
                position = name.equals(((InsurEntity) grid.getAdapter().getItem(i)).getName()) ? i : position;
            }
            assertTrue(name + " not offered", position >= 0);
            grid.performItemClick(null, position, position);
        }
        dialog.findViewById(R.id.tv_choice_confirm).performClick();
    }

    /** Chooses 相册 in the open GetHeadIcon dialog; the album answers with a picture of the MediaStore. */
    static void pickFromAlbum(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues values = new ContentValues();
        // A new display name for each call keeps the inserted rows from clashing.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "album" + (++albums) + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column gives the file path behind the new row; png writes a picture there, so
        // the screen finds a readable file at the uri it gets back.
        try (Cursor row = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            png(new File(row.getString(0)));
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Answers the permission request the screen has just made: the given permissions granted, the others denied. */
    static void answerPermissions(Activity activity, String... granted) {
        // Fails unless the next started intent is the permission request, so it must be called
        // right after the action that asks.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            // Each name the screen asked for is granted only if listed in granted; with nothing
            // listed, every name is refused.
            results[i] = Arrays.asList(granted).contains(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // The grant is also recorded on the application, so later permission checks by the screen
        // agree with the answer just given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Runs the screen the given one started for a result, lets the user act on it, and hands its answer back. */
    static <T extends Activity> void answer(Activity from, Class<T> cls, Consumer<T> act) {
        Intent request = nextStarted(from, cls);
        T screen = start(cls, request);
        act.accept(screen);
        // The page must have finished itself; otherwise its result code and data are not its final
        // answer.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
