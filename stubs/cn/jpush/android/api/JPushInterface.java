// Stand-in for JPush (cn.jpush.android.api), which no registry serves; the push service itself
// cannot be had, so nothing is ever pushed. It keeps the alias the app sets (in SharedPreferences)
// so that it can be read back, and logs its calls in debug mode.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: no push service in this build, nothing will be received");
        }
    }

    /**
     * Unlike JPush, no result ever reaches a JPushMessageReceiver here.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "setAlias " + sequence + ": " + alias);
        }
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("alias", null);
    }
}
