package com.norrerix.daiyu.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrerix.daiyu.server.AppServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the app" outside a test suite: starts the app server's replacement (stubs/server) on a free
 * loopback port and points the app at it, then launches the launcher activity (or -Dlaunch.activity=FQCN)
 * under Robolectric, prints the visible text of its screen and writes a PNG (-Dlaunch.screenshot, default target/screen.png).
 * Run as a JUnit class (mvn test -Dtest=AppLauncher) or through main() (exec:java / exec:exec / java -cp).
 * Not matched by surefire's default includes, so plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Runs only launch() through JUnit, so the Robolectric runner sets up the app. Any failure
     * exits with 1.
     */
    public static void main(String[] args) {
        // A value given on the command line is kept.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        AppServer.start();
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            if (ri == null) throw new IllegalStateException("no launcher activity in AndroidManifest.xml");
            name = ri.activityInfo.name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Lets the work posted during start-up run before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The qualifiers on the class give a 360×640 dp xhdpi screen, which is 720×1280 px.
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        dump(decor, "");

        File out = new File(System.getProperty("launch.screenshot", "target/screen.png"));
        // getParentFile() is null for a bare file name, which is then written to the working
        // directory.
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        // createBitmap throws if the decor has a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels only because the class sets the NATIVE graphics mode.
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // A hidden view drops its whole subtree. The indent never grows, so the texts print flat
        // in drawing order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }
}
