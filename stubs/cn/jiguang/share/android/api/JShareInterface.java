// Stand-in for JShare (cn.jiguang.share), which no registry serves. Sharing goes through the WeChat
// app, which this build cannot reach, so every share ends in the listener's onError (on the main
// thread) with error code 40009, "client not installed".
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

public class JShareInterface {

    /** The action code of a share. */
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Platform platform = new Platform() {
                    @Override
                    public String getName() {
                        return platformName;
                    }
                };
                listener.onError(platform, ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
                        new Throwable("微信客户端未安装"));
            }
        });
    }
}
