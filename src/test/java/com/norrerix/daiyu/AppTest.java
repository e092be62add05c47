package com.norrerix.daiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.norrerix.daiyu.activity.HomeActivity;
import com.norrerix.daiyu.activity.LoginActivity;
import com.norrerix.daiyu.server.AppServer;
import com.norrerix.daiyu.server.Store;

import cn.jpush.im.android.api.JMessageClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Base of the app's tests: the server replacement runs in-process (started before net.Api is first
 * read) and is put back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server and store serve every test of a class. resetServer puts the store back before
     * each test.
     */
    protected static Store store;
    private static int pictures;

    @BeforeClass
    public static void startServer() {
        // This runs once per test class, before any test reads the server address.
        store = AppServer.start().store();
    }

    /**
     * The server goes back to its seed. Statics outlive a test in the shared sandbox: screens left open by
     * earlier tests get no events, and the camera's FileProvider root is this test's cache.
     */
    @Before
    public void resetServer() throws ReflectiveOperationException {
        store.reset();
        // Nulling the default instance makes the next EventBus.getDefault() build a new bus with
        // no subscribers left over from earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider caches its path roots per authority. Clearing the cache makes the roots
        // resolve again against this test's directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The wait is capped at 10 seconds. The looper is idled before each check, so a condition
        // that already holds still runs pending main-thread work once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The latest toast is named because the screens report server errors as toasts,
                // which makes it the likeliest hint.
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // Sleeping lets the network threads deliver their answers between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idleUntilToast(String text) {
        // Only the latest toast counts. A matching toast that was followed by another one is never
        // seen.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the given one started, asserted to be of the given class. */
    protected static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity consumes the intent, so each call returns the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Signs in through the password login screen, as a user would; the session is stored as the app stores it. */
    protected static void signIn(String phone) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        // Every sign-in uses abc12345, the same password Orders.token sends for the seeded
        // accounts.
        type(login, R.id.et_pass, "abc12345");
        click(login, R.id.tv_login);
        // The login screen finishes only after the server answers.
        idleUntil(login::isFinishing);
        nextStarted(login, HomeActivity.class);
    }

    /** Signs in and opens the home screen with its lists loaded; a 网红 or merchant is then signed in to chat too. */
    protected static ActivityController<HomeActivity> home(String phone) {
        signIn(phone);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ListView online = home.get().findViewById(R.id.noScrollView_online);
        ListView merchants = home.get().findViewById(R.id.noScrollView_merchants);
        String userId = String.valueOf(store.user(phone).id);
        String nickName = store.user(phone).nickName;
        // Accounts of userType 0 are not signed in to chat, so the chat check is skipped for them.
        boolean chats = store.user(phone).userType != 0;
        // Waits until both lists have rows. For chat accounts it also waits until JMessageClient
        // reports this user's id as user name and this user's nickname.
        idleUntil(() -> online.getChildCount() > 0 && merchants.getChildCount() > 0
                && (!chats || JMessageClient.getMyInfo() != null && userId.equals(JMessageClient.getMyInfo().getUserName())
                && nickName.equals(JMessageClient.getMyInfo().getNickname())));
        return home;
    }

    /** Signs in, opens the home screen on its 我的 tab and waits for the role the server answers. */
    protected static ActivityController<HomeActivity> openMyTab(String phone, String role) {
        signIn(phone);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get(), R.id.layout_my);
        waitForRole(home.get(), role);
        return home;
    }

    protected static void waitForRole(Activity home, String role) {
        idleUntil(() -> home.findViewById(R.id.tv_my_enter) != null && role.equals(Orders.screen(home, R.id.tv_my_enter)));
    }

    /** A real PNG at the place, by default in the shared Pictures folder (where an album finds it). */
    protected static File png(File... at) {
        // With no argument, the files are named pic1.png, pic2.png and so on. The counter is
        // static, so names never repeat within one run.
        File file = at.length > 0 ? at[0] : new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "pic" + (++pictures) + ".png");
        file.getParentFile().mkdirs();
        try {
            // The image is a 40 x 30 RGB image. A new BufferedImage is all black.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Chooses 拍照 in the open picture dialog; the camera writes a photo where asked and answers OK. */
    protected static void takePhoto(Activity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must lie under the app's fileprovider authority in the camera root. The next
        // line writes the file at cacheDir/camera/<name>, which matches that root.
        assertEquals("content://com.norrerix.daiyu.fileprovider/camera/" + output.getLastPathSegment(), output.toString());
        png(new File(new File(activity.getCacheDir(), "camera"), output.getLastPathSegment()));
        // The result carries no data, so the app must read the photo from the output Uri it
        // passed.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
