// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// the answer of a JMessageClient call, given on the main thread. responseCode 0 is success.
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
