// Stand-in for JShare (cn.jiguang.share), which no registry serves: the platform a share went to,
// as PlatActionListener receives it.
package cn.jiguang.share.android.api;

public abstract class Platform {

    /** The platform's name, e.g. Wechat.Name. */
    public abstract String getName();
}
